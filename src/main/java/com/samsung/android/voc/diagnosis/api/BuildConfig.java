package com.samsung.android.voc.diagnosis.api;

public final class BuildConfig {

}
