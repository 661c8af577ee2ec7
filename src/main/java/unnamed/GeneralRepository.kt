package unnamed

import com.samsung.android.rewards.common.model.general.CountryResponse

/** The rewards service's general requests the start-up makes. */
interface GeneralRepository {
    /** Fails while the service is closed. */
    suspend fun checkServiceStatus(): Result<Unit>

    /** The country the rewards server serves this member in. */
    suspend fun getCountry(): Result<CountryResponse>
}
