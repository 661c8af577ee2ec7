package com.samsung.android.voc.app.home.gethelp
