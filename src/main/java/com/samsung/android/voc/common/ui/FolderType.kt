/*
 * Empty singleton object in the ui package that declares no members.
 */
package com.samsung.android.voc.common.ui

object FolderType
