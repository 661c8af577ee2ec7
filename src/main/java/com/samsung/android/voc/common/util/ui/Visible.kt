/*
 * Declares an empty marker interface that has no members to implement.
 */
package com.samsung.android.voc.common.util.ui

interface Visible
