package com.samsung.android.voc.common.ui.compose.util
