/*
 * A video's start and end playback offsets, each paired with a switch that enables it.
 */
package com.ixdatec.alarmob.model

interface HasStartEndOffsets {
    val startOffset: Float

    val startOffsetEnabled: Boolean

    val endOffset: Float

    val endOffsetEnabled: Boolean

    companion object {
        const val NO_OFFSET = -1.0F
    }
}
