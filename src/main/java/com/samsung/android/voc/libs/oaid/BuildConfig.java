package com.samsung.android.voc.libs.oaid;

public final class BuildConfig {
}
