package unnamed

import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionContentLikeResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionDetailResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.UserContentLikeList

/** Where the solution detail's view model reads a solution, its likes and the user's like, and saves the like. */
interface SolutionDetailDataSource {
    suspend fun loadSolutionDetail(id: String): ResultWrapper<SolutionDetailResponse>

    suspend fun loadContentLike(id: String): ResultWrapper<SolutionContentLikeResponse>

    suspend fun loadContentLikeState(id: String): ResultWrapper<UserContentLikeList>

    suspend fun setContentLike(request: UserContentLikeList): ResultWrapper<SolutionResponse>
}
