package com.samsung.sec.get_icd_result;

public final class BuildConfig {
}
