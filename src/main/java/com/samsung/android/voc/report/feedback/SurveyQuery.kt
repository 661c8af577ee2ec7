package com.samsung.android.voc.report.feedback

/**
 * Has no members, so equality is identity and instances carry no state.
 */
class SurveyQuery
