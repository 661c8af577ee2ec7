/*
 * Backs the rewards main screen with LiveData for the point balance, enabled functions, the
 * transaction history and its filters, and a flag for first-load progress. Repository and provider
 * fields are lateinit, so they must be assigned before init() runs. init() wires MediatorLiveData
 * sources to repository streams and requests the point balance. Changes to the month filter or the
 * custom dates request history through getTransaction(startDate, endDate, offset), and a change in
 * the balance requests it again. initLoading stays true until both a balance and a history result
 * after the first request have arrived.
 */
package com.samsung.android.rewards.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.google.gson.Gson
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.Expiration
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp.Transaction
import com.samsung.android.rewards.common.network.UrlManager
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.repository.GeneralRepository
import com.samsung.android.rewards.common.repository.UserRepository
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.util.MLog

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class RewardsMainViewModel : ViewModel() {

    lateinit var generalRepository: GeneralRepository

    /**
     * Holds the latest balance, or 0 after a point error. Its first value also marks point loading
     * as done.
     */
    val point = MediatorLiveData<Int>()

    val enableFunctions = MediatorLiveData<List<RewardsInformationResp.Function>>()
    val showChangeCountry = MutableLiveData(false)

    val allTransaction = MediatorLiveData<List<Transaction>>()

    /**
     * True only while the month filter is at index 3, the custom date range entry.
     */
    val customDateVisible = MutableLiveData<Boolean>()
    /**
     * The default custom range runs from the getBeforeMonthDate(1) start to today, as date
     * strings.
     */
    val customStartDate = MutableLiveData(RewardsDateUtils.getTimeToDateString(getBeforeMonthDate(1).time))
    val customEndDate = MutableLiveData(RewardsDateUtils.getCurrentDateByString())
    val transactionPeriod = MutableLiveData("")

    val initLoading = MediatorLiveData<Boolean>().apply { value = true }
    private var pointLoadingDone = false
    private var transactionLoadingDone = false
    /**
     * Set once the first history request has been sent. Any earlier allTransaction emission does
     * not count as a completed transaction load.
     */
    private val firstTransactionRequest = AtomicBoolean(false)

    /**
     * Indices follow getLastMonthList: 0 to 2 index RANGES_OF_SPINNER, and 3 is the custom range.
     */
    val monthFilterSelectedItemIndex = MutableLiveData<Int>()
    val earnFilterSelectedItemIndex = MutableLiveData<Int>()

    var selectedDate: MutableLiveData<String>? = null

    /**
     * Reacts to filter and date changes and is never observed by the UI. An invalid custom range
     * shows an error toast and copies the changed date onto the other date, so start equals end.
     * That copy re-triggers this mediator, which then passes the check and fetches that single
     * day.
     */
    private val getTransaction = MediatorLiveData<Unit>().apply {
        addSource(monthFilterSelectedItemIndex) {
            customDateVisible.value = it == 3
            updateTransaction(it)
        }
        addSource(customStartDate) {
            if (monthFilterSelectedItemIndex.value == 3) {
                if (isValidCustomRage()) {
                    getCustomDateTransaction()
                } else {
                    rewardsResourceProvider.showEndDateErrorToast()
                    customEndDate.value = it
                }
            }
        }
        addSource(customEndDate) {
            if (monthFilterSelectedItemIndex.value == 3) {
                if (isValidCustomRage()) {
                    getCustomDateTransaction()
                } else {
                    rewardsResourceProvider.showEndDateErrorToast()
                    customStartDate.value = it
                }
            }
        }
        // Keep the mediator active so that its sources are observed.
        observeForever { }
    }

    private val compositeDisposable = CompositeDisposable()

    lateinit var rewardsDataPublisher: RewardsDataPublisher
    lateinit var propertyPlainUtil: PropertyPlainUtil
    lateinit var rewardsResourceProvider: RewardsResourceProvider
    lateinit var userRepository: UserRepository

    /**
     * Each read of these getter properties builds a new mapped LiveData, so a caller should
     * observe the result once rather than read it repeatedly.
     */
    val showPointExpireText: LiveData<Boolean> get() = generalRepository.pointResp.map { it.hasExpiringPoint == "Y" }
    val expirationList: LiveData<List<Expiration>> get() = generalRepository.pointResp.filter { it.expirations.isNullOrEmpty().not() }.map { it.expirations }
    /**
     * True when the locally stored notice read time is earlier than the server's notice timestamp.
     */
    fun getNoticeBadge() = generalRepository.timeStampResp.map { propertyPlainUtil.getNoticeReadTime() < it.notice }
    /**
     * The earned, used and expired lists keep the transactions with codes 1000, 2000 and 2800
     * respectively.
     */
    val earnedTransaction
        get() = allTransaction.map { transaction -> transaction.filter {
            it.transactionCode == 1000
        } }

    val usedTransaction
        get() = allTransaction.map { transaction -> transaction.filter {
            it.transactionCode == 2000
        } }

    val expiredTransaction
        get() = allTransaction.map { transaction -> transaction.filter {
            it.transactionCode == 2800
        } }

    /**
     * Filter index 1, 2 or 3 selects the earned, used or expired list. Any other index shows all
     * transactions.
     */
    val currentTransaction
        get() = earnFilterSelectedItemIndex.switchMap {
            when (it) {
                1 -> earnedTransaction
                2 -> usedTransaction
                3 -> expiredTransaction
                else -> allTransaction
            }
        }

    /**
     * Totals are taken over the currently filtered list. For example, with the filter on the used
     * list (index 2), this earned total is 0.
     */
    fun getTotalEarnedPoint() = currentTransaction.map { transaction -> transaction.filter {
        it.transactionCode == 1000 }
            .sumOf { it.approvalAmount } }

    fun getTotalUsedPoint() = currentTransaction.map { transaction -> transaction.filter {
        it.transactionCode == 2000 }
            .sumOf { it.approvalAmount } }

    /**
     * True only while the repository is loading history after the first full load has finished, so
     * this spinner and the initial loading state do not show together.
     */
    fun isHistoryLoading() = userRepository.transactionHistoryLoading.map { it && initLoading.value == false }

    fun getTotalPointText() = showChangeCountry.map {
        // When UrlManager.isSTG() is true, the change-country text is always used with an "(S) "
        // prefix, whatever showChangeCountry holds.
        if (UrlManager.isSTG()) {
            "(S) " + rewardsResourceProvider.totalPointBalanceChangeCountryString
        } else if (it) {
            rewardsResourceProvider.totalPointBalanceChangeCountryString
        } else {
            rewardsResourceProvider.totalPointBalanceString
        }
    }

    private fun updatePoint() {
        generalRepository.getPoint()
        rewardsDataPublisher.requestUpdate(RequestId.Greeting)
    }

    /**
     * initPoint runs before initLoading, so a balance that reaches point first is seen by
     * initLoading only if point still holds it when the source is added.
     */
    fun init() {
        initPoint()
        initFunctions()
        initTransaction()
        initChangeCountry()
        initLoading()
        getCIForRecover()
    }

    /**
     * Once both loads are done, the loading sources are removed, so later balance or history
     * updates never set initLoading back to true.
     */
    private fun checkInitLoadingDone() {
        if (pointLoadingDone && transactionLoadingDone) {
            initLoading.value = false
            removeLoadingSources()
        }
    }

    private fun removeLoadingSources() {
        initLoading.removeSource(point)
        initLoading.removeSource(allTransaction)
    }

    private fun initLoading() {
        // Sources are removed before being re-added because MediatorLiveData rejects a source that
        // is already registered with a different observer. This lets init() be called again.
        removeLoadingSources()
        initLoading.addSource(point) {
            pointLoadingDone = true
            checkInitLoadingDone()
        }
        initLoading.addSource(allTransaction) {
            if (firstTransactionRequest.get()) {
                transactionLoadingDone = true
                checkInitLoadingDone()
            }
        }
    }

    private fun initPoint() {
        point.removeSource(generalRepository.pointResp)
        point.removeSource(generalRepository.pointError)
        point.addSource(generalRepository.pointResp) {
            val newValue = it.balance
            // A changed balance, including the first one when point is still null, refreshes the
            // history for the selected month filter. A filter with no value is skipped.
            if (point.value != newValue) {
                monthFilterSelectedItemIndex.value?.let { index -> updateTransaction(index) }
            }
            point.value = newValue
        }

        point.addSource(generalRepository.pointError) {
            MLog.error(it)
            point.value = 0
        }
        updatePoint()
    }

    private fun initFunctions() {
        // The list is seeded from cached JSON first, then refreshed from the network.
        enableFunctions.value = getCachedFunctionList()
        enableFunctions.removeSource(generalRepository.timeStampResp)
        enableFunctions.removeSource(generalRepository.functions)
        enableFunctions.removeSource(generalRepository.functionsError)
        enableFunctions.addSource(generalRepository.timeStampResp, Observer {
            // Functions are fetched when none are known or when the timestamp's function value is
            // earlier than the current time.
            if (enableFunctions.value.isNullOrEmpty() || it.function < System.currentTimeMillis()) {
                generalRepository.getFunctions()
            }
        })

        enableFunctions.addSource(generalRepository.functions) {
            enableFunctions.value = it
        }

        enableFunctions.addSource(generalRepository.functionsError) {
            MLog.error(it)
            enableFunctions.value = emptyList()
        }
    }

    private fun initTransaction() {
        allTransaction.removeSource(userRepository.transactions)
        allTransaction.removeSource(userRepository.transactionHistoryError)
        allTransaction.addSource(userRepository.transactions) {
            allTransaction.value = it
        }
        allTransaction.addSource(userRepository.transactionHistoryError) {
            MLog.error(it)
            allTransaction.value = emptyList()
        }
    }

    private fun initChangeCountry() {
        showChangeCountry.value = rewardsResourceProvider.canChangeCountry()
    }

    override fun onCleared() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        if (::generalRepository.isInitialized) {
            point.removeSource(generalRepository.pointResp)
            point.removeSource(generalRepository.pointError)
            enableFunctions.removeSource(generalRepository.functions)
            enableFunctions.removeSource(generalRepository.functionsError)
        }
        if (::userRepository.isInitialized) {
            allTransaction.removeSource(userRepository.transactions)
            allTransaction.removeSource(userRepository.transactionHistoryError)
        }
        getTransaction.removeSource(monthFilterSelectedItemIndex)
        getTransaction.removeSource(customStartDate)
        getTransaction.removeSource(customEndDate)
        removeLoadingSources()
    }

    private fun updateTransaction(index: Int) {
        if (index == 3) {
            getCustomDateTransaction()
        } else getTransaction(index)
    }

    /**
     * Indices 0 to 2 map to 1, 3 and 6 months. Index 3 never reaches here, so the bound check only
     * rejects larger indices.
     */
    private fun getTransaction(spinnerIndex: Int) {
        if (spinnerIndex >= RANGES_OF_SPINNER.size) {
            MLog.error("spinner index error")
            return
        }
        val beforeMonths = RANGES_OF_SPINNER[spinnerIndex]
        val startDate = getBeforeMonthDate(beforeMonths) // start of the selected range
        val endDate = Calendar.getInstance().apply { // end day is today.
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.time
        getTransaction(startDate, endDate, 0)
    }

    fun getBeforeMonthDate(beforeMonths: Int): Date {
        val startDateCal = Calendar.getInstance().apply {
            // time is 00:00:00.000
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // When today is the last day of its month, the range starts on the 1st. For example, on
        // Jan 31 with 1 month the start is Jan 1, and with 3 months it is Nov 1.
        if (startDateCal.getActualMaximum(Calendar.DATE) == startDateCal.get(Calendar.DATE)) {
            // aim to set Jan 1 when today is Jan 31 and one month is.
            startDateCal.set(Calendar.DATE, 1)
            startDateCal.add(Calendar.MONTH, -(beforeMonths - 1))
        } else {
            // Otherwise the start is the day after the same date n months back. For example, Mar
            // 15 minus 1 month gives Feb 16. Calendar clamps Mar 30 minus 1 month to Feb 28, the
            // month's last day, which is kept.
            startDateCal.add(Calendar.MONTH, -beforeMonths)
            if (startDateCal.getActualMaximum(Calendar.DATE) != startDateCal.get(Calendar.DATE)) {
                // move to the next day unless the result is the last day of its month
                startDateCal.add(Calendar.DATE, 1)
            }
        }
        return startDateCal.time
    }

    /**
     * Any null value or unparsable date string silently skips the request.
     */
    private fun getCustomDateTransaction() {
        val startDateString = customStartDate.value ?: return
        val endDateString = customEndDate.value ?: return
        val startDate = RewardsDateUtils.getSimpleDateFormat().parse(startDateString) ?: return
        val endDate = RewardsDateUtils.getSimpleDateFormat().parse(endDateString)?.apply {
            // 86399999 ms is one day minus 1 ms, so the parsed midnight moves to the last
            // millisecond of that day.
            time += 86399999L // set to the end of the day, 23:59:59.999
        } ?: return
        getTransaction(startDate, endDate, 0)
    }

    private fun getTransaction(startDate: Date, endDate: Date, offset: Long) {
        MLog.debug("StartDate : $startDate, EndDate : $endDate")
        // The period text is updated before the request, so it reflects the requested range even
        // if the request fails. The offset is always 0 from both callers.
        transactionPeriod.value = getPeriodText(startDate, endDate)
        userRepository.getTransactionHistory(startDate, endDate, offset)
        // compareAndSet only flips the flag on the first request, and later calls leave it true.
        firstTransactionRequest.compareAndSet(false, true)
    }

    private fun getPeriodText(startDate: Date, endDate: Date): String {
        return rewardsResourceProvider.getSimpleDisplayTime(startDate.time) + " ~ " +
            rewardsResourceProvider.getSimpleDisplayTime(endDate.time)
    }

    fun onClickStartDate() {
        rewardsResourceProvider.openDatePickerDialog(this, customStartDate)
    }

    fun onClickEndDate() {
        rewardsResourceProvider.openDatePickerDialog(this, customEndDate)
    }

    private fun getCachedFunctionList(): List<RewardsInformationResp.Function> {
        val cachedData = rewardsDataPublisher.getCachedData(RequestId.FunctionInfo)
        return if (!cachedData.isNullOrEmpty()) {
            // The cached value is parsed as a full RewardsInformationResp and only its functions
            // list is kept.
            Gson().fromJson(cachedData, RewardsInformationResp::class.java).functions
        } else emptyList()
    }

    private fun isValidCustomRage(): Boolean {
        val startDateString = customStartDate.value ?: return false
        val endDateString = customEndDate.value ?: return false
        RewardsDateUtils.getSimpleDateFormat().apply {
            val startDate = parse(startDateString)
            val endDate = parse(endDateString)
            // Equal dates count as valid, so a one-day range is allowed.
            return startDate != null && endDate != null && endDate >= startDate
        }
    }

    /**
     * The order must match RANGES_OF_SPINNER, with the custom-range label last at index 3.
     */
    fun getLastMonthList(): ArrayList<String> {
        val lastMonth1: String = String.format("%d " + rewardsResourceProvider.monthString, 1)
        val lastMonth2: String = String.format("%d " + rewardsResourceProvider.monthsString, 3)
        val lastMonth3: String = String.format("%d " + rewardsResourceProvider.monthsString, 6)

        return arrayListOf(lastMonth1, lastMonth2, lastMonth3, rewardsResourceProvider.getSetDateRangeString())
    }

    fun startEarnActivity() {
        sendAnalyticsEventLog("RW008", "RW0019")
        rewardsResourceProvider.startEarnActivity()
    }

    fun startExchangeActivity() {
        sendAnalyticsEventLog("RW008", "RW0020")
        rewardsResourceProvider.startExchangeActivity()
    }

    fun startRedeemActivity() {
        sendAnalyticsEventLog("RW008", "RW0175")
        rewardsResourceProvider.startRedeemActivity()
    }

    fun showChangeCountryDialog() {
        sendAnalyticsEventLog("RW008", "RW0174")
        rewardsResourceProvider.showChangeCountryDialog()
    }

    fun getLoadingBarTopMarginSize(): Int {
        return rewardsResourceProvider.loadingBarTopMarginSize
    }

    // Get ci value for recovering
    private fun getCIForRecover() {
        rewardsResourceProvider.getCIforRecover()
    }

    companion object {
        /**
         * Month counts indexed by monthFilterSelectedItemIndex 0 to 2.
         */
        private val RANGES_OF_SPINNER = arrayListOf(1, 3, 6) // 1 month ago, 3 months ago, 6 months ago
    }
}
