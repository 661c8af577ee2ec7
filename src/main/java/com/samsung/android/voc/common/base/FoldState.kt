package com.samsung.android.voc.common.base

interface FoldState
