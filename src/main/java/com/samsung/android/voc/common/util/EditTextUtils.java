package com.samsung.android.voc.common.util;

public class EditTextUtils {
}
