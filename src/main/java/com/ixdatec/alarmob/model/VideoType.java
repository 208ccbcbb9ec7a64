/*
 * Enumerates video kinds, each with a lowercase string value; YouTube is the only one.
 */
package com.ixdatec.alarmob.model;

public enum VideoType {
    YOUTUBE("youtube");

    private final String value;

    VideoType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
