/*
 * Lets callers set or clear the ParameterInjection that LinkCenter consults.
 */
package com.samsung.android.voc.common.actionlink

interface LogParameterInject {
    fun setParameterInjection(injection: LinkCenter.ParameterInjection?)
}
