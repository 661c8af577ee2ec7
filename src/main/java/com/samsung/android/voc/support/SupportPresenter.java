/*
 * Defines the contract the support fragment relies on: the support types to show, the current
 * product and the product list, and the action to run for a chosen type. It also receives product
 * changes through IProductChangeListener. SupportType pairs each support option with its icon,
 * title, description and button text resources and an analytics event id.
 */
package com.samsung.android.voc.support;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.popup.IProductChangeListener;

import java.util.List;

public abstract class SupportPresenter implements IProductChangeListener {
    /**
     * The activity may be null, while the type and the clicked view must not be.
     */
    abstract void performSupportType(@Nullable Activity activity, @NonNull SupportType type, @NonNull View view);
    /**
     * The fragment skips null entries in this list, and the list's size decides between cards and
     * the grid.
     */
    @NonNull
    public abstract List<SupportType> getSupportTypeList();

    public abstract void onCreate(@Nullable Bundle savedInstanceState);
    public abstract void onDestroy();

    /**
     * The fragment calls this before each rebuild, so getSupportTypeList reflects the current
     * product.
     */
    public abstract void initSupportType();

    @Nullable
    public abstract ProductData getCurrentProductData();
    @NonNull
    public abstract List<ProductData> getProductList();

    public enum SupportType {
        SUPPORT_TYPE_FAQ(2130839137, 2131362493, 2131362494, 2131362554, "1103"),
        SUPPORT_TYPE_KEY_FEATURE_GUIDE(2130839139, 2131362706, 2131362707, 2131362554, "1104"),
        SUPPORT_TYPE_CALL_CENTER(2130839136, 2131362377, 2131362375, 2131362554, "1105"),
        SUPPORT_TYPE_LIVE_CHAT(2130839140, 2131362723, 2131362724, 2131362554, "1106"),
        /**
         * The description is chosen from the tablet check when the enum class is initialised, so
         * it stays fixed for the whole process.
         */
        SUPPORT_TYPE_SMART_TUTOR(2130839145, 2131363278, SecUtilityWrapper.isTabletDevice() ? 2131363467 : 2131363466, 2131362554, "1107"),
        SUPPORT_TYPE_SERVICE_CENTER(2130839144, 2131363387, 2131363388, 2131362554, "1109"),
        SUPPORT_TYPE_SIGN_LANGUAGE_SERVICE(2130839138, 2131363455, 2131363456, 2131362554, "1209"),
        /**
         * This is the only type with its own button text resource, and it is the only event id
         * with five digits.
         */
        SUPPORT_TYPE_PICK_UP_SERVICE(2130839142, 2131362990, 2131363805, 2131362752, "11077"),
        SUPPORT_TYPE_MOBILE_CARE(2130839141, 2131363342, 2131362776, 2131362554, "1212"),
        /**
         * The online booking and service tracking types use their title resource as their
         * description too.
         */
        SUPPORT_TYPE_ONLINE_BOOKING(2130839143, 2131362898, 2131362898, 2131362554, "1130"),
        SUPPORT_TYPE_SERVICE_TRACKING(2130839146, 2131363283, 2131363283, 2131362554, "1131");

        @DrawableRes final int mIconRes;
        @StringRes final int mTitleRes;
        @StringRes final int mDescriptionRes;
        @StringRes final int mButtonRes;
        /**
         * The fragment passes this id to VocApplication.eventLog under group "121" whenever this
         * type is clicked.
         */
        final String mEventId;

        SupportType(@DrawableRes int iconRes, @StringRes int titleRes, @StringRes int descriptionRes, @StringRes int buttonRes, String eventId) {
            mIconRes = iconRes;
            mTitleRes = titleRes;
            mDescriptionRes = descriptionRes;
            mButtonRes = buttonRes;
            mEventId = eventId;
        }
    }
}
