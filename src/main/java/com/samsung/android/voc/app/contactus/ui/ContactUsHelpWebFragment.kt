package com.samsung.android.voc.app.contactus.ui
