package com.samsung.android.voc.club.ui.main.home
