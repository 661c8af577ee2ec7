package com.samsung.android.voc.common.cross
