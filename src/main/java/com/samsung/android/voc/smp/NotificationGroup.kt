package com.samsung.android.voc.smp

enum class NotificationGroup(val id: String) {
  EXPLORE("2000_SamsungMembers_group_explore"),
  GET_HELP("3001_SamsungMembers_group_get_help"),
  REWARDS("4000_SamsungMembers_group_rewards"),
  /**
   * OTHERS keeps an empty id, unlike the named groups.
   */
  OTHERS("")
}
