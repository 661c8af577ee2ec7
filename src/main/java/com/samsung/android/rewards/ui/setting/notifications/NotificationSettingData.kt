/*
 * Holds one notification setting row: an id plus its title and description.
 */
package com.samsung.android.rewards.ui.setting.notifications

class NotificationSettingData constructor(val id: Int, val title: String, val description: String)
