/*
 * Declares an empty class that has no members of any kind.
 */
package com.sec.android.voc.router.common

class DefaultPlaceholderClass
