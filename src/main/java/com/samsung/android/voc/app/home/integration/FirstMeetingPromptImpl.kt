/*
 * Implements the marker interface with one mutable promptShown flag, initially false.
 */
package com.samsung.android.voc.app.home.integration

class FirstMeetingPromptImpl : FirstMeetingPrompt {
    var promptShown = false
}
