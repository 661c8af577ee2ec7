package com.samsung.android.voc.common.hidden
