/*
 * Declares an empty interface for the home menu provider.
 */
package com.samsung.android.voc.app.home.integration

interface HomeMenuProvider
