package com.samsung.android.voc.report.api;

public final class BuildConfig {
}
