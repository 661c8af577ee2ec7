package com.samsung.android.voc.diagnosis;

public final class BuildConfig {

}
