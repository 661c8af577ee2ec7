package com.samsung.android.voc.report;

public final class BuildConfig {
}
