package com.samsung.android.voc.diagnosis.common.util;

/**
 * launch type related constants/definition class
 */
public class LaunchType {
}
