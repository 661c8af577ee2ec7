package com.samsung.android.voc.common.extension
