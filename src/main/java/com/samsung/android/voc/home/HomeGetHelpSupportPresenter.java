/*
 * Abstract contract for the support section of the GetHelp card, which also listens for product
 * changes. Implementations prepare the list of support options, perform one when it is chosen, and
 * expose the current and available products. SupportType gathers, for each option, the icon,
 * title, description and button string resources plus the usability event id used when it is
 * selected.
 */
package com.samsung.android.voc.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.R;
import com.samsung.android.voc.home.model.SupportModel;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.popup.IProductChangeListener;

import java.util.List;

public abstract class HomeGetHelpSupportPresenter implements IProductChangeListener {
    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onDestroy();

    /**
     * Enum which defines support types of GetHelp card
     */
    enum SupportType {
        SUPPORT_TYPE_KEY_FEATURE_GUIDE(R.drawable.home_gethelp_support_howto, R.string.supportType_hotTip_key_title, R.string.supportType_hotTip_help_description, R.string.tips_activity_title_tips, "EGH14"),
        /**
         * This entry and the one below share title, description, button and event id, so both log
         * the same event; they differ only in icon.
         */
        SUPPORT_TYPE_CALL_CENTER(R.drawable.home_gethelp_support_callcenter, R.string.AS_HELP_TAB_CALL_US, R.string.AS_MOBILE_CALL_US, R.string.tips_activity_title_tips, "EGH17"),
        SUPPORT_TYPE_CALL_CENTER_24(2131231926, R.string.AS_HELP_TAB_CALL_US, R.string.AS_MOBILE_CALL_US, R.string.tips_activity_title_tips, "EGH17"),
        SUPPORT_TYPE_LIVE_CHAT(R.drawable.home_gethelp_support_livechat, R.string.AS_LIVE_CHAT, R.string.AS_LIVE_CHAT_DESCRIPTION, R.string.get_help, "EGH15"),
        /**
         * The tablet check runs once, when the enum class is initialized, so the chosen
         * description does not change afterwards in that process.
         */
        SUPPORT_TYPE_SMART_TUTOR(R.drawable.home_gethelp_support_smart_tutor, R.string.AS_SMART_TUTOR_TITLE, SecUtilityWrapper.isTabletDevice() ? R.string.AS_SMART_TUTOR_TABLET_GUIDE_DESCRIPTION : R.string.AS_SMART_TUTOR_HAND_GUIDE_DESCRIPTION, R.string.back, "EGH16"),
        SUPPORT_TYPE_SERVICE_CENTER(R.drawable.home_gethelp_support_how_service_center, R.string.AS_CHECK_HOW_TO_SERVICE_CENTER, R.string.AS_MOBILE_VISIT_SC_DESCRIPTION, R.string.tips_activity_title_tips, "EGH18"),
        SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE(R.drawable.home_gethelp_support_sign_language_servie, R.string.AS_SIGN_LANGUAGE_SERVICE_TITLE, R.string.AS_SIGN_LANGUAGE_SERVICE_DESCRIPTION, R.string.tips_activity_title_tips, "EGH219"),
        SUPPORT_TYPE_PICK_UP_SERVICE(R.drawable.home_gethelp_support_pick_up, R.string.AS_PICK_UP_TITLE, R.string.AS_PICK_UP_DESCRIPTION2, R.string.AS_MOBILE_DIRECTION, "EGH319"),
        SUPPORT_TYPE_MOBILE_CARE(R.drawable.home_gethelp_support_mobile_care, R.string.AS_MOBILE_CARE_TITLE, R.string.AS_MOBILE_CARE_DESCRIPTION, R.string.tips_activity_title_tips, "EGH420"),
        /**
         * The Japan check picks the title once at enum initialization; the description is always
         * the plain appointment title.
         */
        SUPPORT_TYPE_BOOK_APPOINTMENT_WEB(R.drawable.home_gethelp_support_book_appointment, SecUtilityWrapper.isJPDevice() ? R.string.AS_APPOINTMENT_TITLE_REPAIR_CALL_CENTER : R.string.AS_APPOINTMENT_TITLE, R.string.AS_APPOINTMENT_TITLE, R.string.tips_activity_title_tips, "EGH519"),
        SUPPORT_TYPE_SUPPORT_REQUEST_WEB(R.drawable.home_gethelp_support_pick_up, R.string.AS_SUPPORT_REQUEST_TITLE, R.string.AS_SUPPORT_REQUEST_TITLE, R.string.tips_activity_title_tips, "EGH419"),
        SUPPORT_TYPE_SERVICE_HISOTRY_WEB(2131231939, R.string.AS_SERVICE_HISTORY, R.string.AS_SERVICE_HISTORY, R.string.tips_activity_title_tips, "EGH421");

        /**
         * Package-private final fields read directly by code in this package; they hold resource
         * ids, not resolved strings or drawables.
         */
        final int mIconRes;
        final int mTitleRes;
        final int mDescriptionRes;
        final int mButtonRes;
        final String mEventId;

        SupportType(int iconRes, int titleRes, int descriptionRes, int buttonRes, String eventId) {
            mIconRes = iconRes;
            mTitleRes = titleRes;
            mDescriptionRes = descriptionRes;
            mButtonRes = buttonRes;
            mEventId = eventId;
        }
    }

    public abstract void initSupportType();

    /**
     * Package-private and abstract, so a concrete subclass must live in this package to implement
     * it; the view is the one that was clicked for the given option.
     */
    abstract void performSupportType(Activity activity, SupportType supportType, View view);

    public abstract void setSupportModel(SupportModel supportModel);

    public abstract List<SupportType> getSupportTypeList();

    public abstract ProductData getCurrentProductData();

    public abstract List<ProductData> getProductList();
}
