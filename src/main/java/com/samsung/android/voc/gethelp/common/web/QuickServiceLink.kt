package com.samsung.android.voc.gethelp.common.web
