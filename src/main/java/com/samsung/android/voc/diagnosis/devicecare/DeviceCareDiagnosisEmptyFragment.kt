package com.samsung.android.voc.diagnosis.devicecare
