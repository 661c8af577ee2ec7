/*
 * Builds a support screen that shows the current product, a feedback area and a set of support
 * entries, and hands data and actions to a presenter it creates itself. The presenter supplies the
 * support type list, the current product and the product list. The fragment renders the types as
 * cards when there are two or fewer, and as a grid of up to four rows otherwise. Rebuilds are
 * posted to the fragment's handler so they run after the current callback, and each posted task
 * first checks that the presenter still exists, because onDestroyView sets it to null. The product
 * popup and the loading dialog are created lazily and dropped when the view is torn down.
 */
package com.samsung.android.voc.support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import br.org.elmetec.butler.R;

import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.ui.IMainFabSupporter;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.common.util.TimingLogger;
import com.samsung.android.voc.composer.ComposerFragmentOpenType;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.LinearLayoutParamsWrapper;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.popup.ProductListPopupCreator;
import com.samsung.android.voc.util.ui.RecycleUtils;
import com.samsung.android.voc.zdata.GlobalData;

/**
 * Serves as the view that the presenter drives through SupportView callbacks such as changeProduct
 * and showLoadingDialog, and reports a fixed FAB state to its host.
 */
public class SupportFragment extends BaseFragment implements SupportView, IMainFabSupporter {
    private static final String TAG = SupportFragment.class.getSimpleName();
    /**
     * Number of grid items per row. It is read from an integer resource on every initView, so it
     * can change after a configuration change, and it stays zero until the first initView.
     */
    private int ITEM_COUNT_PER_LINE;
    /**
     * Button text of the smart tutor card. It is set only when that card is created and is
     * refreshed on every resume.
     */
    private TextView mStartSmartTutorTextView;

    private SupportPresenter mPresenter;

    private ViewGroup mRootView;

    /**
     * Product selection popup. It is built on its first show and set back to null whenever it must
     * be rebuilt against new views or a new product list.
     */
    private PopupWindow mProductListWindow;
    private ProgressDialog mLoadingDialog;
    /**
     * Listener that links the scroll view to its go-to-top control. clearView releases it before
     * the views are recycled.
     */
    private Utility.WeakScrollViewGoToTopClickListener mGoToTopListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter lives from here (or from onCreateView when the view is rebuilt) until
        // onDestroyView sets it to null. The feedback row
        // click handlers test it for null, so clicks arriving after that do nothing.
        mPresenter = new SupportPresenterImpl(this);
        mPresenter.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        TimingLogger timingLogger = new TimingLogger(TimingLogger.TAG, "SupportFragment::onCreateView");

        // When the fragment instance survives but its view was destroyed, onDestroyView has
        // already set the presenter to null, so a new one is created here.
        if (mPresenter == null) {
            mPresenter = new SupportPresenterImpl(this);
            mPresenter.onCreate(savedInstanceState);
        }
        mRootView = (ViewGroup) inflater.inflate(2130968932, container, false);
        // The actual build is posted, so it runs after this method has returned the root view.
        initSupportTypeAndView();

        timingLogger.dumpToLog(TimingLogger.LAUNCH_TIME_THRESHOLD);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        changeSmartTutorCardButtonText();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Posting lets the rebuild run with the new configuration in place, and the null check
        // skips it if the view was destroyed in the meantime. The popup is dropped so the next
        // show builds it against the re-laid-out views.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter == null) {
                    return;
                }
                initView();
                hideProductListPopUp();
                mProductListWindow = null;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the current product's id is saved, under "productId". Nothing is stored when there
        // is no presenter or no current product.
        if (mPresenter != null && mPresenter.getCurrentProductData() != null) {
            outState.putLong("productId", mPresenter.getCurrentProductData().getProductId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views are released before the presenter is destroyed. Once the presenter is null,
        // pending posted tasks and the feedback click handlers do nothing.
        clearView();

        mPresenter.onDestroy();
        mPresenter = null;

        hideProductListPopUp();
        mProductListWindow = null;

        hideLoadingDialog();
        mLoadingDialog = null;
    }

    private void clearView() {
        if (mGoToTopListener != null) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
        RecycleUtils.recursiveRecycle(mRootView);
    }

    @Override
    public void changeProduct() {
        initSupportTypeAndView();
        hideProductListPopUp();
    }

    @Override
    public void notifyBadgeUpdated(BadgeManager.BadgeType type, int count) {
        // Only the FEEDBACK badge type is handled; other types pass through the switch with no
        // effect. The count is shown in locale digits, or the label is hidden if the badge is
        // disabled.
        switch (type) {
            case FEEDBACK:
                TextView newTextView = (TextView) mRootView.findViewById(R.id.new_message_label);
                if (BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.FEEDBACK)) {
                    newTextView.setText(NumberDisplayUtil.convertNumberAsLocale(mContext, count));
                    newTextView.setVisibility(View.VISIBLE);
                } else {
                    newTextView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void hideProductListPopUp() {
        if (mProductListWindow != null && mProductListWindow.isShowing()) {
            mProductListWindow.dismiss();
        }
    }

    @Override
    public void updateProductListPopUp() {
        // A popup that is showing is rebuilt and shown again so it reflects the new list.
        // Otherwise only the cached instance is dropped, so the next show builds a fresh one.
        if (mProductListWindow != null && mProductListWindow.isShowing()) {
            mProductListWindow.dismiss();
            mProductListWindow = null;
            showProductListPopup();
        }  else {
            mProductListWindow = null;
        }
    }

    @Override
    public void showLoadingDialog() {
        if (!isActivityFinished()) {
            // The dialog is built once and reused. It cannot be cancelled by the user, so it stays
            // up until hideLoadingDialog runs. Nothing is shown while the activity is finishing.
            if (mLoadingDialog == null) {
                ProgressDialog progressDlg = new ProgressDialog(getActivity());
                progressDlg.setMessage(getResources().getString(2131362996));
                progressDlg.setIndeterminate(true);
                progressDlg.setCancelable(false);
                mLoadingDialog = progressDlg;
            }

            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean isFinished() {
        return isActivityFinished();
    }

    @Override
    public void initSupportTypeAndView() {
        // Inside one posted task, the presenter recomputes its type list first and initView then
        // reads that list, so the order of the two calls is kept.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                if (mPresenter == null) {
                    return;
                }
                mPresenter.initSupportType();
                initView();
            }
        });
    }

    private void initView() {
        if (!isActivityFinished()) {
            ITEM_COUNT_PER_LINE = getActivity().getResources().getInteger(2131755015);
            // A new go-to-top listener is assigned on every initView.
            mGoToTopListener = Utility.setGoToTopEventForScrollView((ScrollView) mRootView.findViewById(R.id.scrollView), mRootView.findViewById(com.samsung.android.loyalty.R.id.goToTop), null);

            initFeedbackView();
            // Two or fewer types give full cards, for example two types give two cards. Three or
            // more types use the compact grid.
            if (mPresenter.getSupportTypeList().size() <= 2) {
                initCardLayout();
            } else {
                initItemLayout();
            }
            initProductListButton();
            initProductIcon();
        }
    }

    private void initFeedbackView() {
        // For country code KR, a current product whose category is not phone, tablet or smartwatch
        // hides the history row and returns early, so no click handlers or badge are set. With no
        // current product, the row keeps its visibility. All other countries always show the row.
        if(TextUtils.equals(GlobalData.getCountryCode(), "KR")) {
            ((TextView) mRootView.findViewById(R.id.label)).setText(2131363804);
            final ProductData productData = mPresenter.getCurrentProductData();
            if (productData != null) {
                switch (productData.getProductCategory()) {
                    case PHONE:
                    case TABLET:
                    case SMARTWATCH:
                        mRootView.findViewById(R.id.viewHistoryLayout).setVisibility(View.VISIBLE);
                        break;
                    default:
                        mRootView.findViewById(R.id.viewHistoryLayout).setVisibility(View.GONE);
                        return;
                }
            }
        } else {
            mRootView.findViewById(R.id.viewHistoryLayout).setVisibility(View.VISIBLE);
            ((TextView) mRootView.findViewById(R.id.label)).setText(2131363803);
        }
        mRootView.findViewById(R.id.sendFeedbackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    ProductData productData = mPresenter.getCurrentProductData();
                    // -1 means there is no product. In that case no bundle is passed and the
                    // history view opens without a category.
                    long productId = (productData != null) ? productData.getProductId() : -1;
                    Bundle bundle = null;
                    if (productId != -1) {
                        bundle = new Bundle();
                        bundle.putString("productCategory", productData.getProductCategory().name());
                    }
                    performActionLink("voc://view/history", bundle);

                    VocApplication.eventLog("121", "1101");
                }
            }
        });

        mRootView.findViewById(R.id.askAndReportLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    ProductData productData = mPresenter.getCurrentProductData();
                    if(productData != null) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("productId", productData.getProductId());
                        // Mobile devices go to the gate screen with only the product id. Other
                        // categories open ask-and-report directly in GATE_ASK mode with a
                        // subtitle. With no product at all, the gate opens with no arguments.
                        if (productData.getProductCategory().isMobileDevice()) {
                            performActionLink("voc://view/gate", bundle);
                        } else {
                            bundle.putInt("FragmentOpenType", ComposerFragmentOpenType.GATE_ASK.ordinal());
                            bundle.putString("SubTitle", mContext.getString(2131361902));
                            performActionLink("voc://view/askandreport", bundle);
                        }
                    } else {
                        performActionLink("voc://view/gate");
                    }

                    VocApplication.eventLog("121", "1102");
                }
            }
        });

        // Sets up the badge the same way notifyBadgeUpdated does, using the count held by
        // BadgeManager.
        TextView newTextView = (TextView) mRootView.findViewById(R.id.new_message_label);
        if(BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.FEEDBACK)) {
            newTextView.setText(NumberDisplayUtil.convertNumberAsLocale(mContext, BadgeManager.getInstance().getFeedbackBadgeCount()));
            newTextView.setVisibility(View.VISIBLE);
        } else {
            newTextView.setVisibility(View.GONE);
        }
    }

    private void initCardLayout() {
        ViewGroup cardsLayout = (ViewGroup) mRootView.findViewById(R.id.support_card_list);
        // The list is cleared first so that repeated rebuilds don't stack cards. Null types are
        // skipped.
        cardsLayout.removeAllViews();

        for (final SupportPresenter.SupportType type : mPresenter.getSupportTypeList()) {
            if (type != null) {
                cardsLayout.addView(createCardLayout(type, cardsLayout));
            }
        }
        cardsLayout.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.support_item_list).setVisibility(View.GONE);
    }

    private void initItemLayout() {
        ViewGroup supportItemListLayout1 = (ViewGroup) mRootView.findViewById(R.id.support_item_list1);
        ViewGroup supportItemListLayout2 = (ViewGroup) mRootView.findViewById(R.id.support_item_list2);
        ViewGroup supportItemListLayout3 = (ViewGroup) mRootView.findViewById(R.id.support_item_list3);
        ViewGroup supportItemListLayout4 = (ViewGroup) mRootView.findViewById(R.id.support_item_list4);

        supportItemListLayout1.removeAllViews();
        supportItemListLayout2.removeAllViews();
        supportItemListLayout3.removeAllViews();
        supportItemListLayout4.removeAllViews();

        // Items fill the rows in order. With 3 per line, items 0–2 go to row 1, items 3–5 to row 2
        // and items 6–8 to row 3. Every item from 9 on goes to row 4, which has no limit.
        int count = 0;
        for (final SupportPresenter.SupportType type : mPresenter.getSupportTypeList()) {
            if (type == null) continue;

            ViewGroup parentView;
            if (count < ITEM_COUNT_PER_LINE) {
                parentView = supportItemListLayout1;
            } else if (count < ITEM_COUNT_PER_LINE * 2) {
                parentView = supportItemListLayout2;
            } else if (count < ITEM_COUNT_PER_LINE * 3) {
                parentView = supportItemListLayout3;
            } else {
                parentView = supportItemListLayout4;
            }
            ViewGroup child = createItemLayout(type, parentView);
            // The item that becomes the last in its row gets zero margins. With 3 per line, that
            // is the item added when the row already holds 2.
            if (parentView.getChildCount() == ITEM_COUNT_PER_LINE - 1 &&
                    child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                LinearLayoutParamsWrapper.setMarginsRelative(layoutParams, 0, 0, 0, 0);
                child.setLayoutParams(layoutParams);
            }
            parentView.addView(child);

            count += 1;
        }

        // A partly filled first row is padded with placeholders only when a line holds 3 or fewer
        // items. For wider lines the row is left short and only its last item loses its margins;
        // for example, 4 per line with 3 items adds no padding and gives the third item zero
        // margins. An empty first row is hidden by the else branch.
        if (supportItemListLayout1.getChildCount() > 0 && supportItemListLayout1.getChildCount() < ITEM_COUNT_PER_LINE) {
            if (ITEM_COUNT_PER_LINE <= 3) {
                setItemListLayoutVisibility(supportItemListLayout1);
            } else {
                ViewGroup child = (ViewGroup) supportItemListLayout1.getChildAt(supportItemListLayout1.getChildCount() - 1);
                if (child != null && child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    LinearLayoutParamsWrapper.setMarginsRelative(layoutParams, 0, 0, 0, 0);
                    child.setLayoutParams(layoutParams);
                }
            }
        } else {
            setItemListLayoutVisibility(supportItemListLayout1);
        }

        setItemListLayoutVisibility(supportItemListLayout2);
        setItemListLayoutVisibility(supportItemListLayout3);
        setItemListLayoutVisibility(supportItemListLayout4);

        mRootView.findViewById(R.id.support_item_list).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.support_card_list).setVisibility(View.GONE);
    }

    private void initProductListButton() {
        if (!isActivityFinished()) {
            mRootView.findViewById(R.id.support_change_product_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProductListPopup();
                }
            });

            // The button is enabled only when the product feature is supported, a current product
            // exists and the product list is not empty. Otherwise the label shows the device model
            // name and the product name is hidden.
            boolean isEnableButton = GlobalData.isMyProductSupported() &&
                    mPresenter.getCurrentProductData() != null &&
                    !mPresenter.getProductList().isEmpty();

            if (isEnableButton) {
                ((TextView) mRootView.findViewById(R.id.support_product_type_label)).setText(mPresenter.getCurrentProductData().getProductCategory().mCategoryNameRes);
                ((TextView) mRootView.findViewById(R.id.support_product_name_label)).setText(mPresenter.getCurrentProductData().getProductName());
            } else {
                ((TextView) mRootView.findViewById(R.id.support_product_type_label)).setText(DeviceInfo.getModelName());
            }
            mRootView.findViewById(R.id.support_product_name_label).setVisibility(isEnableButton ? View.VISIBLE : View.GONE);
            setEnableProductListButton(isEnableButton);
        }
    }

    private void initProductIcon() {
        if (!isActivityFinished()) {
            ProductData productData = mPresenter.getCurrentProductData();
            if(productData != null) {
                ((ImageView) mRootView.findViewById(R.id.support_product_icon)).setImageResource(productData.getProductCategory().mIconRes);
            }
        }
    }

    private void setEnableProductListButton(boolean enable) {
        mRootView.findViewById(R.id.support_change_product_button).setEnabled(enable);
        // A disabled button is drawn at 0.28 alpha.
        mRootView.findViewById(R.id.support_change_product_button).setAlpha(enable ? 1f : 0.28f);
    }

    private ViewGroup createCardLayout(@NonNull final SupportPresenter.SupportType type, ViewGroup parentView) {
        ViewGroup cardLayout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(2130969402, parentView, false);

        ((ImageView) cardLayout.findViewById(R.id.icon)).setImageResource(type.mIconRes);
        ((TextView) cardLayout.findViewById(R.id.title)).setText(type.mTitleRes);
        ((TextView) cardLayout.findViewById(R.id.description)).setText(type.mDescriptionRes);
        ((TextView) cardLayout.findViewById(R.id.button)).setText(type.mButtonRes);

        // The click is handled by the presenter and then logged under group "121" with the type's
        // event id.
        cardLayout.findViewById(2131889398).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.performSupportType(getActivity(), type, v);
                VocApplication.eventLog("121", type.mEventId);
            }
        });

        // Only the smart tutor card keeps a reference to its button, so that its text can be
        // updated on resume.
        if (type == SupportPresenter.SupportType.SUPPORT_TYPE_SMART_TUTOR) {
            mStartSmartTutorTextView = (TextView) cardLayout.findViewById(R.id.button);
            changeSmartTutorCardButtonText();
        }

        return cardLayout;
    }

    private ViewGroup createItemLayout(@NonNull final SupportPresenter.SupportType type, ViewGroup parentView) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(2130968995, parentView, false);

        ((ImageView) itemView.findViewById(R.id.icon)).setImageResource(type.mIconRes);
        ((TextView) itemView.findViewById(2131888067)).setText(type.mTitleRes);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.performSupportType(getActivity(), type, v);
                VocApplication.eventLog("121", type.mEventId);
            }
        });
        return itemView;
    }

    /**
     * Placeholder that uses the grid item layout with no icon, title or listener. It is used only
     * to pad rows.
     */
    private ViewGroup createTempItem(ViewGroup parentView) {
        return( parentView == null) ? null : (ViewGroup) LayoutInflater.from(getActivity()).inflate(2130968995, parentView, false);
    }

    /**
     * A non-empty row is padded up to ITEM_COUNT_PER_LINE with placeholders, and the last
     * placeholder gets zero margins like a real item. For example, 3 per line with 1 item adds two
     * placeholders, and the second one has zero margins. An empty row is hidden.
     */
    private void setItemListLayoutVisibility(ViewGroup parentView) {
        if (parentView.getChildCount() > 0) {

            while (parentView.getChildCount() < ITEM_COUNT_PER_LINE) {
                ViewGroup tempView = createTempItem(parentView);
                if(tempView != null) {
                    if (parentView.getChildCount() == ITEM_COUNT_PER_LINE - 1 &&
                            tempView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tempView.getLayoutParams();
                        LinearLayoutParamsWrapper.setMarginsRelative(layoutParams, 0, 0, 0, 0);
                        tempView.setLayoutParams(layoutParams);
                    }
                    parentView.addView(tempView);
                }
            }

            parentView.setVisibility(View.VISIBLE);
        } else {
            parentView.setVisibility(View.GONE);
        }
    }

    private void changeSmartTutorCardButtonText() {
        if (mStartSmartTutorTextView != null) {
            // The button text depends on whether a launch intent exists for a fixed package name,
            // which means whether that app is installed and can be launched.
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.rsupport.rs.activity.rsupport.aas2");
            if (intent == null) {
                mStartSmartTutorTextView.setText(getActivity().getResources().getString(2131362029));
            } else {
                mStartSmartTutorTextView.setText(getActivity().getResources().getString(2131362554));
            }
        }
    }

    private void showProductListPopup() {
        if (!isActivityFinished()) {
            if(mProductListWindow == null) {
                mProductListWindow = ProductListPopupCreator.createProductListPopup(getActivity(), mRootView, mPresenter, true);
            }
            // On non-tablet devices in landscape, the scroll view first scrolls to the top of the
            // change button if it can scroll down further, so the dropdown has room to open.
            if(!SecUtilityWrapper.isTabletDevice() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ScrollView scrollView = (ScrollView) mRootView.findViewById(R.id.scrollView);
                if(scrollView.canScrollVertically(1)) {
                    scrollView.smoothScrollTo(0, mRootView.findViewById(R.id.support_change_product_button).getTop());
                }
            }
            // The popup is anchored under product_list_support_area and moved up by 25 dp,
            // converted to pixels.
            mProductListWindow.showAsDropDown(mRootView.findViewById(R.id.product_list_support_area), 0, -Utility.dp2px(getActivity().getApplicationContext(), 25), 1);
        }
    }

    @Override
    public boolean isActivityDestroyed() {
        return isActivityFinished();
    }

    @Override
    public Activity getCurrentActivity() {
        return getSafeActivity();
    }

    /**
     * The host is told that the FAB is hidden and uses the default style.
     */
    @Override
    public boolean isFabVisible() {
        return false;
    }

    @Override
    public boolean isDefaultFab() {
        return true;
    }

    @Override
    public int getIconResource() {
        return 2130838267;
    }

    @Override
    public int getIconDescription() {
        return 2131362486;
    }
}
