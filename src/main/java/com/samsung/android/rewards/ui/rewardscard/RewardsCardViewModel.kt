/*
 * Turns the repository's point-balance result into display data for a rewards card and handles
 * taps on the card. cardData maps each Result in the shared pointBalance LiveData: a success
 * yields a retailer card with the formatted balance, and a failure yields a join card.
 * refreshPoints feeds that stream in one of two ways: when signed in, it launches a user refresh
 * on the IO dispatcher; when not, it posts a failure directly. Cards other than CARD_STATE_NONE
 * get openRewards as their action, which logs the tap, checks the network and starts the rewards
 * screen for a result.
 */
package com.samsung.android.rewards.ui.rewardscard

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.user.PointBalanceResponse
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import kotlinx.coroutines.launch
import java.util.Locale
import unnamed.ActivityUtil
import unnamed.AccountProvider
import unnamed.AppDispatchers
import unnamed.AppLog
import unnamed.CardData
import unnamed.NetworkDialogs
import unnamed.NetworkUtil
import unnamed.RewardsIntents
import unnamed.RewardsStrings
import unnamed.UsabilityLogger
import unnamed.UserRepository

class RewardsCardViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val dispatchers: AppDispatchers,
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "RewardsCardViewModel"
        private const val CARD_STATE_NONE = 0
        private const val CARD_STATE_JOIN = 1
        private const val CARD_STATE_RETAILER = 2
        private const val OPEN_REWARDS_REQUEST_CODE = 1004
    }

    /**
     * This holds the repository's own MutableLiveData instance, so a failure posted here reaches
     * every observer of it.
     */
    private val pointBalance: MutableLiveData<Result<PointBalanceResponse>> = userRepository.pointBalance

    /**
     * The lambda runs for each new value, and only while cardData has an active observer.
     */
    val cardData: LiveData<CardData> = pointBalance.map { result ->
        val resultData = if (result.isSuccess) {
            val response = result.getOrNull()
            // A success with a null body still gives a retailer card showing 0 points.
            createCard(CARD_STATE_RETAILER, response?.pointBalance ?: 0)
        } else {
            AppLog.log(TAG, "getPoint() CARD_STATE_JOIN ${result.exceptionOrNull()}")
            createCard(CARD_STATE_JOIN)
        }
        resultData
    }

    /**
     * Only CARD_STATE_NONE gets a null action; every other state binds openRewards.
     */
    private fun createCard(cardState: Int = CARD_STATE_NONE, point: Long = 0): CardData {
        return CardData(
            cardState,
            formatPoint(point),
            getCardTitle(cardState, point),
            if (cardState == CARD_STATE_NONE) null else this@RewardsCardViewModel::openRewards,
        )
    }

    /**
     * The title uses the raw number rather than formatPoint, so 1234567 points gives the app name
     * followed by ", 1234567 point" while the card's point text is grouped.
     */
    private fun getCardTitle(cardState: Int, point: Long): String {
        return getApplication<Application>().run {
            when (cardState) {
                CARD_STATE_RETAILER -> {
                    "${resources.getString(RewardsStrings.app_name_samsung_rewards)}" + ", ${point} point"
                }

                CARD_STATE_JOIN -> {
                    "${resources.getString(RewardsStrings.app_name_samsung_rewards)}" + ", ${resources.getString(RewardsStrings.rewards_card_join)}"
                }

                else -> {
                    "${resources.getString(RewardsStrings.app_name_samsung_rewards)}"
                }
            }
        }
    }

    private fun loadUserInfo() {
        viewModelScope.launch(dispatchers.io()) {
            userRepository.refreshUser()
        }
    }

    private fun formatPoint(point: Long): String {
        // Digit grouping follows the device locale, so 1234567 becomes 1,234,567 in English
        // locales and 1.234.567 in German ones.
        return String.format(Locale.getDefault(), "%,d", point)
    }

    fun isSignedIn(): Boolean {
        return AccountProvider.get().isSignedIn
    }

    fun openRewards(view: View) {
        UserEventLog.getInstance().log(
            UserEventLog.ScreenID.LOYALTY_MAIN,
            UserEventLog.InteractionObjectID.LOYALTY_MAIN_SAMSUNG_REWARDS,
        )

        // If no Activity sits behind the view's context, the tap is dropped silently after the
        // event log above has already been written.
        val activity = ActivityUtil.findActivity(view.context) ?: return
        if (!NetworkUtil.isNetworkAvailable()) {
            NetworkDialogs.showNetworkError(activity)
            return
        }

        activity.startActivityForResult(RewardsIntents.create(activity), OPEN_REWARDS_REQUEST_CODE)

        UsabilityLogger.log("SEP1", "EEP9")
    }

    fun refreshPoints() {
        if (isSignedIn()) {
            loadUserInfo()
        } else {
            // Signed-out users skip the network entirely; postValue hands the failure to the main
            // thread, where cardData turns it into a join card.
            pointBalance.postValue(Result.failure(Throwable("Not SignIn")))
        }
    }
}
