/*
 * Declares an empty interface for the child-mode menu provider.
 */
package com.samsung.android.voc.app.home.integration

interface HomeChildModeMenuProvider
