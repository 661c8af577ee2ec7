package com.samsung.android.voc.faq;

public final class BuildConfig {
}
