package com.samsung.android.voc.app.setting.provider
