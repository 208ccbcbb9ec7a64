package com.ixdatec.alarmob.model;

public interface HasStartEndOffsets {
    /**
     * -1 means the offset has no value; Video starts with this.
     */
    float NO_OFFSET = -1.0F;
    Companion COMPANION = Companion.$$INSTANCE;
    float getStartOffset();

    boolean getStartOffsetEnabled();

    float getEndOffset();

    boolean getEndOffsetEnabled();

    final class Companion {
        public static final float NO_OFFSET = -1.0F;
        public static final Companion $$INSTANCE = new Companion();
        private Companion() {}
    }
}
