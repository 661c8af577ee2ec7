/*
 * Hands out reusable elements from a bounded pool, building new ones until poolLimitSize is
 * reached and then recycling the stored ones in round-robin order.
 */
package com.sec.android.voc.router

abstract class AbsPool<E: AbsPool.AbsElement>(private val poolLimitSize: Int) {

    interface AbsElement {

        fun reset()
    }

    private val elements = ArrayList<E>(poolLimitSize)
    private var nextIndex = -1

    fun getElement(initial: E.() -> Unit): E {
        val element: E
        if (poolLimitSize > elements.size) {
            element = newPoolInstance()
            element.initial()
            elements.add(element)
        } else {
            // With a limit of 5, the sixth call reuses elements[0] and the seventh reuses
            // elements[1], so a caller must be done with an element before that many more requests
            // arrive.
            element = elements[nextIndex()]
            element.reset()
            element.initial()
        }
        return element
    }

    private fun nextIndex(): Int {
        nextIndex = (nextIndex + 1) % poolLimitSize
        return nextIndex
    }

    abstract fun newPoolInstance(): E
}
