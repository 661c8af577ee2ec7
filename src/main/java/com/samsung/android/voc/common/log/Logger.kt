package com.samsung.android.voc.common.log
