package com.samsung.android.voc.diagnosis.wearable.repository
