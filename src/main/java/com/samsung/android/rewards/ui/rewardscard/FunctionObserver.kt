/*
 * Wraps a one-argument function as an observer that forwards each value to it; equality and hash
 * use the wrapped function, so wrappers of one function match.
 */
package com.samsung.android.rewards.ui.rewardscard

import unnamed.pk6
import unnamed.ru3
import unnamed.xu3

class FunctionObserver(private val function: Function1<Any?, Unit>) : pk6, xu3 {
    override fun d(): ru3<*> {
        return function
    }

    override fun e(obj: Any?) {
        function.invoke(obj)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is pk6 || other !is xu3) {
            return false
        }
        return this.d() == other.d()
    }

    override fun hashCode(): Int {
        return d().hashCode()
    }
}
