/*
 * Holds the latest home data in LiveData and answers which explore cards and entry points should
 * appear. Feature checks go to the configuration manager fetched once in the constructor. Card
 * checks combine a feature flag with data in the current HomeModel, such as a non-empty post or
 * benefit list. Notice actions always act on the first notice of the current model, and do nothing
 * when there is none.
 */
package com.samsung.android.voc.home;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.home.model.BenefitModel;
import com.samsung.android.voc.home.model.HomeLithiumModel;
import com.samsung.android.voc.home.model.HomeModel;
import com.samsung.android.voc.home.model.NoticeModel;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.web.inhousecommunity.InHouseWebCommunityActivity;

public class HomeExploreViewModel extends ViewModel {
    private MutableLiveData<HomeModel> homeModelData = new MutableLiveData<>();

    private ConfigurationDataManager configurationDataManager;

    public HomeExploreViewModel() {
        // Looked up once per ViewModel; every feature check queries it again, so they reflect the
        // configuration at the time of the call.
        configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
    }

    public void setHomeModel(HomeModel model) {
        // A null model is ignored, so observers keep the last model they received.
        if (model == null) {
            return;
        }
        homeModelData.setValue(model);
    }

    public MutableLiveData<HomeModel> getHomeModelData() {
        return homeModelData;
    }

    public boolean isOsBetaSupported() {
        return DeviceInfo.isBetaBinary();
    }

    public boolean isCatalogSupported() {
        return configurationDataManager.hasFeature(Feature.CATALOGUE);
    }

    public boolean isKhorosNativeCommunitySupported() {
        return configurationDataManager.hasFeature(Feature.LITHIUMNATIVE) || configurationDataManager.hasFeature(Feature.LITHIUM_SHARE);
    }

    public boolean isShowKhorosNativeCommunityCard() {
        // All three must hold. For example, with the feature on and a lithium model that has zero
        // posts, the card is hidden.
        return isKhorosNativeCommunitySupported() && getHomeLithiumModel() != null && getHomeLithiumModel().getPostSize() > 0;
    }

    public boolean isShowBenefitCard() {
        return isBenefitSupported() && getBenefitModel() != null && getBenefitModel().getBenefitSize() > 0;
    }

    public boolean isWebCommunitySupported() {
        return configurationDataManager.hasFeature(Feature.LITHIUM) || configurationDataManager.hasFeature(Feature.COMMUNITYWEB);
    }

    public boolean isRewardsSupported() {
        // Rewards are reported unsupported on tablets even when the feature is present.
        return configurationDataManager.hasFeature(Feature.REWARDS) && !SecUtilityWrapper.isTabletDevice();
    }

    public boolean isBenefitSupported() {
        return configurationDataManager.hasFeature(Feature.BENEFITS);
    }

    public boolean isNewsAndTipsSupported() {
        return configurationDataManager.hasFeature(Feature.ARTICLE);
    }

    public String getCountryCode() {
        return configurationDataManager.getCountryCode();
    }

    public NoticeModel getLatestNoticeModel() {
        // Only the first notice is used; with no model or an empty notice list the result is null.
        if (getHomeModelData().getValue() != null && getHomeModelData().getValue().notice.size() > 0) {
            return getHomeModelData().getValue().notice.get(0);
        } else {
            return null;
        }
    }

    public void clickCloseNoticeCard() {
        if (getLatestNoticeModel() != null) {
            getLatestNoticeModel().clickCloseNoticeButton();
        }
    }

    public void clickReadNoticeCard(Context context) {
        if (getLatestNoticeModel() != null) {
            getLatestNoticeModel().clickReadNotice(context);
        }
    }

    public boolean isShowNoticeCard() {
        return getLatestNoticeModel() != null && getLatestNoticeModel().isShowNoticeCard();
    }

    public void clickWebCommunity(Context context) {
        // LITHIUM wins when both features are present. With neither feature, nothing is logged and
        // nothing is opened.
        if (configurationDataManager.hasFeature(Feature.LITHIUM)) {
            UsabilityLogger.eventLog("SEP1", "EEP21");
            ActionLinkManager.performActionUriInContext(context, ActionUri.COMMUNITY_LITHIUM);
        } else if (configurationDataManager.hasFeature(Feature.COMMUNITYWEB)) {
            UsabilityLogger.eventLog("SEP1", "EEP21");
            context.startActivity(new Intent(context, InHouseWebCommunityActivity.class));
        }
    }

    public HomeLithiumModel getHomeLithiumModel() {
        // Returns null whenever the native community features are off, even if the model carries
        // lithium data.
        return (isKhorosNativeCommunitySupported() && getHomeModelData().getValue() != null) ? getHomeModelData().getValue().mLithiumModel : null;
    }

    public BenefitModel getBenefitModel() {
        // Null when the benefits feature is off or no model has been set yet.
        return (isBenefitSupported() && getHomeModelData().getValue() != null) ? getHomeModelData().getValue().benefitModel : null;
    }
}
