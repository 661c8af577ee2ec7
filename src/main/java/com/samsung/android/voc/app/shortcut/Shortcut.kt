/*
 * Describes the app's launcher shortcuts as a sealed hierarchy. The base class fixes the view
 * action, launcher activity and category shared by all shortcuts. Each subclass supplies its id,
 * rank, icon, label resources, beta rule and a deep-link intent. VocShortcutManager turns these
 * values into ShortcutInfo objects.
 */
package com.samsung.android.voc.app.shortcut

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.net.Uri
import com.samsung.android.voc.R

/**
 * SHORTCUT_CATEGORY_CONVERSATION needs API 25, which the caller guards with its TargetApi
 * annotation.
 */
@SuppressLint("NewApi")
sealed class Shortcut constructor() {
    val intentAction: String = Intent.ACTION_VIEW
    val intentTargetPkg: String = "com.samsung.android.voc"
    val intentTargetClz: String = "com.samsung.android.voc.app.LauncherActivity"
    val categories: String = ShortcutInfo.SHORTCUT_CATEGORY_CONVERSATION

    private var enabled: Boolean = true

    /**
     * Passed to setRank when the shortcut is built, so it orders the shortcuts among themselves.
     */
    abstract val order: Int
    abstract val id: String
    abstract val icon: Int
    /**
     * Label and message fields hold string resource ids, resolved to text by the manager.
     */
    abstract val shortLabel: Int
    abstract val longLabel: Int
    abstract val disableMessage: Int
    /**
     * When true, the manager publishes the shortcut whether or not the OS is a beta build.
     */
    abstract val enabledOnBeta: Boolean
    abstract val intent: Intent

    class Error : Shortcut() {
        override val order: Int = 1

        override val enabledOnBeta: Boolean = true

        override val id: String = "composer_error_dynamically"

        override val icon: Int = R.drawable.appicon_error

        override val shortLabel: Int = R.string.short_shortcutname_problem_desc

        override val longLabel: Int = R.string.short_shortcutname_problem_desc

        override val disableMessage: Int = R.string.short_shortcutname_problem_desc

        val intentData: Uri = Uri.parse("voc://view/appShortcut/gateError")

        /**
         * The base-class fields used here are set during the superclass construction, which runs
         * before this initializer, so they are never null here.
         */
        override val intent: Intent = Intent(intentAction).setData(intentData).setClassName(intentTargetPkg, intentTargetClz)
    }

    class Diagnosis : Shortcut() {
        override val order: Int = 4

        override val enabledOnBeta: Boolean = true

        override val id: String = "diagnosis_dynamically"

        override val icon: Int = R.drawable.appicon_diagnosis

        override val shortLabel: Int = R.string.quick_self_diagnosis_expert

        override val longLabel: Int = R.string.quick_self_diagnosis_expert

        override val disableMessage: Int = R.string.quick_self_diagnosis_expert

        val intentData: Uri = Uri.parse("voc://view/appShortcut/diagnosisGate")

        /**
         * Same target activity as Error; only the URI data differs, so the activity tells the two
         * apart by its data.
         */
        override val intent: Intent = Intent(intentAction).setData(intentData).setClassName(intentTargetPkg, intentTargetClz)
    }

}
