package com.samsung.android.voc.diagnosis.hardware.util
