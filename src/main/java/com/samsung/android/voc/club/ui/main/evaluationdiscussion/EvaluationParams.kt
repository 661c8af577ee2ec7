/*
 * An empty class with no members or behavior of its own.
 */
package com.samsung.android.voc.club.ui.main.evaluationdiscussion

class EvaluationParams
