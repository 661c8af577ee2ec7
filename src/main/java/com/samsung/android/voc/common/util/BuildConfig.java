package com.samsung.android.voc.common.util;

public final class BuildConfig {
}
