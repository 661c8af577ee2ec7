package unnamed

import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.util.handleErrorResponse

/**
 * Turns a failed call's throwable into the ErrorResponse the screens show, as
 * handleErrorResponse does; a missing throwable gives its default ("common") response.
 */
object ErrorMapper {
    @JvmStatic
    fun toErrorResponse(throwable: Throwable?): ErrorResponse = handleErrorResponse(throwable ?: Throwable())

    @JvmStatic
    fun fromNullableThrowable(throwable: Throwable?): ErrorResponse = toErrorResponse(throwable)

    @JvmStatic
    fun fromFailure(throwable: Throwable?): ErrorResponse = toErrorResponse(throwable)

    @JvmStatic
    fun fromThrowable(throwable: Throwable?): ErrorResponse = toErrorResponse(throwable)

    @JvmStatic
    fun format(throwable: Throwable): ErrorResponse = handleErrorResponse(throwable)
}

/** A failed result's throwable as the ErrorResponse the screens show (see ErrorMapper). */
fun Throwable?.toErrorResponse(): ErrorResponse = ErrorMapper.toErrorResponse(this)

/** The same, for a result whose throwable may be missing. */
fun Throwable?.nullableToErrorResponse(): ErrorResponse = ErrorMapper.toErrorResponse(this)

/** A failed result's throwable as the ErrorResponse the screens show (see ErrorMapper). */
fun parseErrorResponse(throwable: Throwable?): ErrorResponse = ErrorMapper.toErrorResponse(throwable)
