/*
 * Declares an empty marker interface with no members.
 */
package com.samsung.android.voc.app.home.integration

interface FirstMeetingPrompt
