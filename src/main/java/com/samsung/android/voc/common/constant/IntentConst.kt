package com.samsung.android.voc.common.constant
