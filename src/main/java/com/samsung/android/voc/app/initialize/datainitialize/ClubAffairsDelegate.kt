package com.samsung.android.voc.app.initialize.datainitialize

/**
 * 论坛数据
 */
interface ClubAffairsDelegate {
}
