package com.samsung.android.voc.gethelp.common.network.retrofit
