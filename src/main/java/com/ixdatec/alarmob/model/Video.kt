/*
 * Base for stored videos. The start offset is off by default, and concrete subclasses supply
 * videoId, the end offset and parceling.
 */
package com.ixdatec.alarmob.model

import android.os.Parcelable

abstract class Video : HasStartEndOffsets, Parcelable {
    // Starts as NO_OFFSET; startOffsetEnabled starts false.
    override val startOffset: Float = HasStartEndOffsets.NO_OFFSET

    override val startOffsetEnabled: Boolean = false

    abstract val videoId: String
}
