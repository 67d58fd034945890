package com.fenletix.android.exchange;

public final class R {

    private R() {
    }
}
