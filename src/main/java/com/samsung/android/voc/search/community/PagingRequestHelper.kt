package com.samsung.android.voc.search.community

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps the paging requests of a boundary callback apart by type (initial, before, after): a
 * request runs only while none of its type runs, each type keeps its status and last error, and
 * every change is reported to the listeners.
 */
class PagingRequestHelper {
    enum class RequestType { INITIAL, BEFORE, AFTER }

    enum class Status { RUNNING, SUCCESS, FAILED }

    fun interface Listener {
        fun onStatusChange(report: StatusReport)
    }

    fun interface Request {
        fun run(callback: Callback)

        /** Ends its request once: the first of recordSuccess/recordFailure counts. */
        class Callback internal constructor(private val helper: PagingRequestHelper, private val type: RequestType) {
            private val called = AtomicBoolean()

            fun recordSuccess() {
                if (called.compareAndSet(false, true)) helper.record(type, Status.SUCCESS, null)
            }

            fun recordFailure(throwable: Throwable) {
                if (called.compareAndSet(false, true)) helper.record(type, Status.FAILED, throwable)
            }
        }
    }

    /** The status of each request type (null before its first request) and their errors. */
    data class StatusReport(
        val initial: Status?,
        val before: Status?,
        val after: Status?,
        private val errors: Map<RequestType, Throwable>
    ) {
        fun hasRunning(): Boolean = Status.RUNNING in listOf(initial, before, after)

        fun hasError(): Boolean = Status.FAILED in listOf(initial, before, after)

        fun getErrorFor(type: RequestType): Throwable? = errors[type]
    }

    private val statuses = HashMap<RequestType, Status>()
    private val errors = HashMap<RequestType, Throwable>()
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener): Boolean = listeners.add(listener)

    /** Runs the request unless one of the same type is running; returns whether it ran. */
    fun runIfNotRunning(type: RequestType, request: Request): Boolean {
        val report = synchronized(this) {
            if (statuses[type] == Status.RUNNING) return false
            statuses[type] = Status.RUNNING
            errors.remove(type)
            report()
        }
        dispatch(report)
        request.run(Request.Callback(this, type))
        return true
    }

    private fun record(type: RequestType, status: Status, error: Throwable?) {
        val report = synchronized(this) {
            statuses[type] = status
            if (error != null) errors[type] = error else errors.remove(type)
            report()
        }
        dispatch(report)
    }

    private fun report() = StatusReport(
        statuses[RequestType.INITIAL], statuses[RequestType.BEFORE], statuses[RequestType.AFTER], HashMap(errors)
    )

    private fun dispatch(report: StatusReport) = listeners.forEach { it.onStatusChange(report) }
}
