package com.samsung.android.voc.contract;

public final class BuildConfig {
}
