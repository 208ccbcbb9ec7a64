package com.ixdatec.alarmob.model;

public final class R {
    private R() {
    }
}
