package unnamed

import com.samsung.android.rewards.common.model.user.MemberCheckResponse
import com.samsung.android.rewards.common.model.user.PointBalanceResponse
import com.samsung.android.rewards.common.model.user.RegisterInfoResponse
import com.samsung.android.rewards.common.model.user.UpdateUserCiResponse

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

    /** The member's point balance, as the server holds it now. */
    suspend fun getPointBalance(): Result<PointBalanceResponse>

    /**
     * Has the server take the account's verified identity (CI) again; [useAccountWhenDuplicatedCI]
     * keeps this account where another member holds the same identity.
     */
    suspend fun updateUserCi(useAccountWhenDuplicatedCI: Boolean): Result<UpdateUserCiResponse>

    /** Signs this device's member out of the rewards server. */
    suspend fun deviceLogOut(): Result<Unit>
}
