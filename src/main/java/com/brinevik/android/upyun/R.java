package com.brinevik.android.upyun;

public final class R {
}
