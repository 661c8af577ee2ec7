/*
 * Holds a route target string and its needCheckValid flag, compared by value.
 */
package com.samsung.android.voc.myproduct.iprovider

data class RouteElement (val target: String, val needCheckValid: Boolean)
