/*
 * Pairs a query string with its mutable answer as a value type, where equality and hash both
 * depend on the two fields together.
 */
package com.samsung.android.voc.report.feedback.askandreport

internal class Answer(private val query: String, var answer: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Answer) {
            return false
        }
        if (query != other.query) {
            return false
        }
        return if (answer != other.answer) {
            false
        } else true
    }

    override fun hashCode(): Int {
        val result: Int = query.hashCode()
        // With field hashes q and a, the result is 31*q + a, so changing answer after insertion
        // into a hash set changes its bucket.
        return 31 * result + answer.hashCode()
    }

    override fun toString(): String {
        return "Answer(query=$query, answer=$answer)"
    }
}
