package com.samsung.android.voc.gethelp.common;

public final class BuildConfig {
}
