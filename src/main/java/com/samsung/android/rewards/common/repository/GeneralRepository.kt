/*
 * Holds one observable slot per rewards resource, such as points, redeem lists, coupons, earns,
 * notices, supported countries and policy, and exposes each slot as separate success and error
 * streams. Subclasses fill in the abstract loaders and post SingleDataResponse values into the
 * protected holders. The public properties derive their values from those holders. Each read of a
 * public property builds a fresh filter-and-map chain over the same holder, so two reads yield two
 * distinct LiveData objects, each delivering the holder's emissions independently.
 */
package com.samsung.android.rewards.common.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.general.HomeInfoResp
import com.samsung.android.rewards.common.model.general.NoticeDetailResp
import com.samsung.android.rewards.common.model.general.NoticeListResp
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.general.SupportCountryResp
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus

abstract class GeneralRepository  {
    /**
     * Subclasses post to these protected holders; outside code only sees the derived read-only
     * properties below.
     */
    protected val _pointResp = MutableLiveData<SingleDataResponse<HomeInfoResp.Point>>()
    protected val _timeStampResp = MutableLiveData<SingleDataResponse<HomeInfoResp.TimeStamp>>()
    protected val _functions = MutableLiveData<SingleDataResponse<List<RewardsInformationResp.Function>>>()

    /**
     * Redeem holders are kept separate so each list succeeds or fails on its own without affecting
     * the others.
     */
    protected val _redeemCoupons = MutableLiveData<SingleDataResponse<List<RewardsInformationResp.CouponInformation>>>()
    protected val _redeemGames = MutableLiveData<SingleDataResponse<List<GetContentCategoryProductList.AppInfo>>>()
    protected val _redeemFonts = MutableLiveData<SingleDataResponse<List<GetContentCategoryProductList.AppInfo>>>()
    protected val _redeemThemes = MutableLiveData<SingleDataResponse<List<GetContentCategoryProductList.AppInfo>>>()
    protected val _redeemRedeems = MutableLiveData<SingleDataResponse<List<RewardsInformationResp.RedeemInformation>>>()
    protected val _redeemOrder = MutableLiveData<SingleDataResponse<List<String>>>()

    protected val _coupons = MutableLiveData<SingleDataResponse<List<RewardsInformationResp.CouponInformation>>>()
    protected val _earns = MutableLiveData<SingleDataResponse<List<RewardsInformationResp.EarnInformation>>>()

    /**
     * The notice holders carry whole response objects rather than unwrapped lists.
     */
    protected val _noticeListResp = MutableLiveData<SingleDataResponse<NoticeListResp>>()
    protected val _noticeDetailResp = MutableLiveData<SingleDataResponse<NoticeDetailResp>>()

    protected val _supportedCountry = MutableLiveData<SingleDataResponse<SupportCountryResp>>()

    protected val _policyResp = MutableLiveData<SingleDataResponse<PolicyResp>>()

    /**
     * Any status other than SUCCESS or ERROR reaches neither this stream nor pointError, so
     * observers of the pair see only final outcomes.
     */
    val pointResp: LiveData<HomeInfoResp.Point>
        get() = _pointResp.filter {
            // The null check must stay because the map below uses !!; a SUCCESS posted with null
            // data is dropped here instead of throwing on delivery.
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }
            .map {
                it.data!!
            }
    /**
     * Reuses the same holder as pointResp, so one posted value goes to at most one of the two
     * streams depending on its status.
     */
    val pointError: LiveData<Throwable>
        get() = _pointResp.filter {
            // Unlike the success filters, there is no null check here, so anything posting ERROR
            // must supply a non-null error or the !! below throws.
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    /**
     * Only a success stream exists for this holder; an ERROR posted to _timeStampResp reaches no
     * public property in this class.
     */
    val timeStampResp: LiveData<HomeInfoResp.TimeStamp>
        get() = _timeStampResp.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }
            .map {
                it.data!!
            }

    abstract fun getPoint()

    abstract fun updatePoint()

    /**
     * Same success/error split as points: a SUCCESS carrying a list of two functions emits that
     * list of two, and an ERROR emits only its throwable.
     */
    val functions: LiveData<List<RewardsInformationResp.Function>>
        get() = _functions.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }
            .map {
                it.data!!
            }
    val functionsError: LiveData<Throwable>
        get() = _functions.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    abstract fun getFunctions_2()

    /**
     * Each redeem category below follows the same pattern: one holder feeds a data stream and an
     * error stream, paired with one abstract loader.
     */
    val redeemCoupons: LiveData<List<RewardsInformationResp.CouponInformation>>
        get() = _redeemCoupons.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val redeemCouponsError: LiveData<Throwable>
        get() = _redeemCoupons.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    abstract fun getRedeemCoupons_2()

    val redeemGames: LiveData<List<GetContentCategoryProductList.AppInfo>>
        get() = _redeemGames.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val redeemGamesError: LiveData<Throwable>
        get() = _redeemGames.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    abstract fun getRedeemGames_2()

    val redeemFonts: LiveData<List<GetContentCategoryProductList.AppInfo>>
        get() = _redeemFonts.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val redeemFontsError: LiveData<Throwable>
        get() = _redeemFonts.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    abstract fun getRedeemFonts_2()

    val redeemThemes: LiveData<List<GetContentCategoryProductList.AppInfo>>
        get() = _redeemThemes.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val redeemThemesError: LiveData<Throwable>
        get() = _redeemThemes.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    abstract fun getRedeemThemes_2()

    val redeemRedeems: LiveData<List<RewardsInformationResp.RedeemInformation>>
        get() = _redeemRedeems.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val redeemRedeemsError: LiveData<Throwable>
        get() = _redeemRedeems.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    abstract fun getRedeemRedeems_2()

    /**
     * redeemOrder has a success stream only, and no abstract loader is declared for it here.
     */
    val redeemOrder: LiveData<List<String>>
        get() = _redeemOrder.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    /**
     * Coupons keep their own holder separate from _redeemCoupons, so posting to one never changes
     * the other's streams.
     */
    val coupons: LiveData<List<RewardsInformationResp.CouponInformation>>
        get() = _coupons.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val couponsError: LiveData<Throwable>
        get() = _coupons.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    /**
     * The only abstract loader in this class for the coupons holder.
     */
    abstract fun updateCoupons()

    /**
     * No abstract loader is declared in this class for earns or for either notice holder, yet each
     * still gets both a success and an error stream.
     */
    val earns: LiveData<List<RewardsInformationResp.EarnInformation>>
        get() = _earns.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val earnsError: LiveData<Throwable>
        get() = _earns.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    val noticeListResp: LiveData<NoticeListResp>
        get() = _noticeListResp.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val noticeListError: LiveData<Throwable>
        get() = _noticeListResp.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    /**
     * Like the list, detail responses pass through whole; a SUCCESS with null data is dropped.
     */
    val noticeDetailResp: LiveData<NoticeDetailResp>
        get() = _noticeDetailResp.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val noticeDetailError: LiveData<Throwable>
        get() = _noticeDetailResp.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }

    /**
     * Success stream only; an ERROR posted to _supportedCountry reaches no public property here.
     */
    val supportedCountryResp: LiveData<SupportCountryResp>
        get() = _supportedCountry.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    /**
     * The only abstract loader in this class that takes a Context.
     */
    abstract fun getSupportedCountry(context: Context)

    /**
     * Policy has both streams but no abstract loader is declared for it in this class.
     */
    val policyResp: LiveData<PolicyResp>
        get() = _policyResp.filter {
            it.status == SingleDataStatus.SUCCESS && it.data != null
        }.map { it.data!! }

    val policyError: LiveData<Throwable>
        get() = _policyResp.filter {
            it.status == SingleDataStatus.ERROR
        }
            .map {
                it.error!!
            }
}
