package com.samsung.android.voc.common.widget
