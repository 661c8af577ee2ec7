package com.samsung.android.voc.gethelp.common.ui

import com.samsung.android.voc.gethelp.common.account.AccountCheckActivity

/**
 * Base of the get-help screens. The account check, toolbar (setActionBar), single-fragment hosting
 * (attachFragmentAsSingle, popFragment) and the main-thread handler come from AccountCheckActivity
 * and its base.
 */
abstract class BaseGethelpActivity : AccountCheckActivity()
