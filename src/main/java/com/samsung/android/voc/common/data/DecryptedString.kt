package com.samsung.android.voc.common.data
