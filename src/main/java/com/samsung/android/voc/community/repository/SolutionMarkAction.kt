/*
 * Lists the two solution mark actions, each holding its lowercase apiValue string.
 */
package com.samsung.android.voc.community.repository

enum class SolutionMarkAction(val apiValue: String) {
    MARK("mark"),
    UNMARK("unmark")
}
