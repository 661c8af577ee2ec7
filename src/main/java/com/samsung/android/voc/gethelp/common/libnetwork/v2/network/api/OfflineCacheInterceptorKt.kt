package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api
