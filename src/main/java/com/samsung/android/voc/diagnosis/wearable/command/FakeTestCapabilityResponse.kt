package com.samsung.android.voc.diagnosis.wearable.command
