package unnamed

import com.samsung.android.rewards.common.model.user.MemberCheckResponse
import com.samsung.android.rewards.common.model.user.RegisterInfoResponse

/** The rewards member's requests the start-up makes. */
interface UserRepository {
    suspend fun memberCheck(country: String): Result<MemberCheckResponse>

    suspend fun registerUserInfo(
        fetchCI: Boolean,
        activateIfDuplicatedCI: Boolean,
        country: String
    ): Result<RegisterInfoResponse>

    /** Brings an already joined member's membership up to date. */
    suspend fun sync(): Result<Unit>
}
