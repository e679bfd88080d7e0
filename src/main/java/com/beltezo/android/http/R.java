package com.beltezo.android.http;

public final class R {

    public static final class raw {
        public static final int shuttle = 0x7f080002;
    }

}
