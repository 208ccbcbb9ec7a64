package com.ixdatec.alarmob.model;

import android.os.Parcelable;

import internal.ConstructorMarker;

public abstract class Video implements HasStartEndOffsets, Parcelable {
    private boolean startOffsetEnabled;
    private final float startOffset;

    @Override
    public float getStartOffset() {
        return this.startOffset;
    }

    @Override
    public boolean getStartOffsetEnabled() {
        return this.startOffsetEnabled;
    }

    public abstract String getVideoId();

    private Video() {
        // Starts as NO_OFFSET and, being final, never changes; startOffsetEnabled starts false.
        this.startOffset = -1.0f;
    }

    /**
     * Subclasses must go through this constructor, since the no-argument one is private.
     */
    public Video(ConstructorMarker defaultConstructorMarker) {
        this();
    }
}
