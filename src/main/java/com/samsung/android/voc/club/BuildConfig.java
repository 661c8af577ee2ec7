package com.samsung.android.voc.club;

public final class BuildConfig {
}
