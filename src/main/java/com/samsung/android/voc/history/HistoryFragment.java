/*
 * Shows a paged list of feedback history for one history type, with a presenter that owns the data
 * provider. onCreate reads the type and the optional product id and category from the arguments,
 * then builds the presenter, which requests the first page at once. onActivityCreated attaches the
 * adapter and shows the progress view until a page or an error arrives through onPageLoaded or
 * onException. Scrolling near the end asks for the next page, while the _isLoading and _isLastPage
 * flags stop repeated or needless requests. The bottom navigation's ask item starts posting and
 * registers a receiver that reloads the list when an update broadcast arrives.
 */
package com.samsung.android.voc.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil;
import com.samsung.android.voc.composer.constant.ComposerDataConst;
import com.samsung.android.voc.composer.gate.BundleKey;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.devicesettings.SettingsType;
import com.samsung.android.voc.devicesettings.SettingsUtility;
import com.samsung.android.voc.history.constant.FeedbackHistoryType;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.osbeta.dialog.OsBetaSamsungAccountSignInGuideDialogFragment;
import com.samsung.android.voc.smp.SmpNotiManager;

import java.util.List;
import java.util.Map;

public class HistoryFragment extends BaseFragment implements HistoryDataProvider.IHistoryListener, HistoryView {
    /**
     * Chosen by the ordinal stored under "historyType" in the arguments; it decides how the
     * presenter is set up and which badge is cleared.
     */
    FeedbackHistoryType _historyType;
    private RecyclerView _historyView;
    private LinearLayoutManager _layoutManager;
    private HistoryAdapter _adapter;
    private View _errorView;
    private TextView _emptyTextView;
    private ImageView _emptyImageView;
    private TextView _openWifiConfigTextView;

    /**
     * True while a page request is outstanding. It is set before each request and cleared in
     * onPageLoaded, so onScrolled does not ask for the same page twice.
     */
    private boolean _isLoading;
    /**
     * Set once a page arrives with fewer than 10 entries, which ends scroll paging; only
     * onCreateView resets it.
     */
    private boolean _isLastPage;

    private View _rootView;
    private View _progressView;
    /**
     * -1 means no product; any other value is appended as a productId query to the gate action
     * link when posting.
     */
    private long mProductId = -1L;

    private RecyclerView.OnScrollListener _onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // getChildCount counts the rows currently attached as child views, while getItemCount
            // is the adapter's total.
            int totalItemCount = _layoutManager.getChildCount();
            int limit = _layoutManager.getItemCount();
            int scrollOutItems = _layoutManager.findFirstVisibleItemPosition();

            // Asks for more once the attached rows reach the end of the list. For example, 4
            // attached rows starting at position 16 of 20 items gives 4 + 16 >= 20. A negative
            // first position means no row is laid out yet, and a total under 10 skips lists
            // shorter than one full page.
            if (!_isLoading && !_isLastPage && (totalItemCount + scrollOutItems >= limit)
                    && scrollOutItems >= 0 && limit >= 10) {
                _isLoading = true;
                // Posting defers the adapter's loading-state change until after the current scroll
                // callback returns.
                recyclerView.post(new Runnable() {
                    public void run() {
                        _adapter.setLoading(true);
                    }
                });

                mPresenter.requestNextPage();
            }
        }
    };
    /**
     * Created in onCreate and set to null in onDestroy, after it has released its data provider.
     */
    private HistoryPresenter mPresenter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mPresenter = new HistoryPresenterImpl(this);
        String productCategory = null;
        Bundle arguments = getArguments();
        // Without arguments the history type is unknown, so the host activity is closed and no
        // data provider or adapter is built.
        if (arguments == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        } else {
            // The int argument is an index into FeedbackHistoryType.values(); a missing key reads
            // as 0, the first constant, and an index out of range throws.
            _historyType = FeedbackHistoryType.values()[arguments.getInt("historyType")];
            if (arguments.containsKey("productId")) {
                mProductId = arguments.getLong("productId", -1L);
                Log.info("productId: " + mProductId);
            }
        }

        // The category stays ALL unless the MYPRODUCTS feature is on. A value in the saved state
        // takes priority over the arguments, and a result of NONE is also turned into ALL.
        ProductCategory productCategory2 = ProductCategory.ALL;
        if (((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).hasFeature(Feature.MYPRODUCTS)) {
            if (bundle != null && bundle.containsKey("productCategory")) {
                productCategory = bundle.getString("productCategory");
            } else if (arguments.containsKey("productCategory")) {
                productCategory = arguments.getString("productCategory");
            }
            productCategory2 = ProductCategory.getCategory(productCategory);
            if (productCategory2 == ProductCategory.NONE) {
                productCategory2 = ProductCategory.ALL;
            }
        }

        // OS beta history also passes the beta project id, or -1 when no beta data is configured,
        // and removes the pending beta push notification.
        if (_historyType.equals(FeedbackHistoryType.OS_BETA_HISTORY)) {
            OsBetaData osBetaData = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();
            mPresenter.onCreate(bundle, this, _historyType, productCategory2, (osBetaData == null)
                    ? -1
                    : osBetaData.getProjectId());
            SmpNotiManager.removeNotification("sopportBetaPush");
        } else {
            mPresenter.onCreate(bundle, this, _historyType, productCategory2);
        }

        // The adapter takes its type from the presenter, which reads it from the data provider
        // built just above.
        _adapter = new HistoryAdapter(mPresenter.getType());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reset each time the view is built, so paging state from an earlier view cannot block
        // scroll loading.
        _isLoading = false;
        _isLastPage = false;

        _rootView = layoutInflater.inflate(R.layout.history_fragment, viewGroup, false);

        _layoutManager = new PreCacheLayoutManager(getActivity());
        _historyView = _rootView.findViewById(R.id.historyView);
        _historyView.setLayoutManager(_layoutManager);
        _historyView.seslSetGoToTopEnabled(true);
        _historyView.addOnScrollListener(_onScrollListener);

        _errorView = _rootView.findViewById(R.id.historyErrorView);
        _progressView = _rootView.findViewById(R.id.progressView);

        // setTitle relies on the presenter built in onCreate, and setBasicView relies on _rootView
        // and _errorView being found above.
        setTitle();
        setBasicView();

        setHasOptionsMenu(true);
        updateActionBar();
        return _rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearBadgeCount();
    }

    private void setBasicView() {
        _emptyTextView = _errorView.findViewById(R.id.tv_empty_contents);
        _emptyImageView = _errorView.findViewById(R.id.iv_empty_contents);

        _openWifiConfigTextView = _errorView.findViewById(R.id.tv_open_wifi_setting);
        // OR-ing in the underline flag keeps the text view's existing paint flags.
        _openWifiConfigTextView.setPaintFlags(_openWifiConfigTextView.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        _openWifiConfigTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsUtility.openSetting(getActivity(),
                        SettingsType.WIFI);
            }
        });

        BottomNavigationView bottomNavigationView = _rootView.findViewById(R.id.historyBnv);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Only the ask item starts posting, and only while an activity is attached; every
                // selection returns true.
                if (item.getItemId() == R.id.history_bnv_ask) {
                    if (getActivity() != null) {
                        startPostingProcess(mPresenter.getAskArgument(getActivity()));
                    }
                }

                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // The adapter is wired here rather than in onCreateView and is handed the presenter's data
        // provider. The loading flag and progress view then stay on until the first page or an
        // error answers.
        _adapter.setMainActivity(getActivity());
        _adapter.setParent(this);
        _adapter.setProvider(mPresenter.getDataProvider());

        _historyView.setAdapter(_adapter);
        _historyView.addItemDecoration(new RoundedDecoration(getActivity(), true, false));
        ItemDecorationUtil.addSubHeaderDivider(_historyView);

        _isLoading = true;
        _adapter.setLoading(_isLoading);

        show(_progressView);
        if (bundle == null) {
            // send usability log only one-time (when the fragment is not a recreated one)
            UsabilityLogger.pageLog(mPresenter.getPageLog());
        }
    }

    @Override
    public void onPageLoaded(List<Map<String, Object>> list, int page) {
        if (list.size() < 10) {
            _isLastPage = true;
        }
        // Page 1 clears the adapter first, so a reload replaces the old rows instead of appending
        // to them.
        if (page == 1) {
            _adapter.init();
        }
        _adapter.addHistory(list);
        show(_historyView);

        _isLoading = false;
        _adapter.setLoading(_isLoading);
    }

    @Override
    public void onException() {
        showBasicView(BasicViewStatus.STABLE, 0);
        show(_errorView);
        showMainErrorMessage(getString(R.string.contact_service_layout_error_title));
        showSubErrorMessage(getString(R.string.try_another_way));
    }

    private void showMainErrorMessage(String message) {
        // A null or empty message leaves the text and image unchanged.
        if (message != null && message.length() > 0) {
            _emptyTextView.setText(message);
            _emptyTextView.setVisibility(View.VISIBLE);
            _emptyImageView.setVisibility(View.VISIBLE);
        }
    }

    private void showSubErrorMessage(String message) {
        if (message != null && message.length() > 0) {
            TextView subMessage = _errorView.findViewById(R.id.tv_empty_contents_sub);
            subMessage.setText(message);
            _errorView.findViewById(R.id.tv_empty_contents_sub).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onException(int requestId, VocEngine.RequestType type, int errorCode,
                            int subCode, String errMsg) {
        show(_errorView);
        switch (type) {
            case QNA_LIST:
            case INTERNAL_VOC_LIST:
            case SUGGESTION_LIST:
            case ERROR_LIST:
            case RETAIL_VOC_LIST:
            case FEEDBACKS_LIST:
                switch (errorCode) {
                    case 12:
                        showBasicView(BasicViewStatus.NETWORK_ERROR, errorCode);
                        break;
                    default:
                        showBasicView(BasicViewStatus.UNKNOWN, errorCode);
                        switch (subCode) {
                            case 4016:
                                break;
                            default:
                                showBasicView(BasicViewStatus.UNKNOWN, errorCode);
                        }
                }
                break;
            default:
                showBasicView(BasicViewStatus.UNKNOWN, errorCode);
        }
    }

    private void show(View showView) {
        // Exactly one of the list, error and progress views is made visible and the others are set
        // to GONE. Views not yet found are skipped, and a view that is none of the three hides all
        // of them.
        View[] viewList = {_historyView, _errorView, _progressView};
        int size = viewList.length;
        for (int i = 0; i < size; ++i) {
            if (viewList[i] == null) {
                continue;
            }
            if (viewList[i].equals(showView)) {
                viewList[i].setVisibility(View.VISIBLE);
            } else {
                viewList[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads from the start. It clears the adapter, marks it as loading and calls the presenter's
     * requestPageUntilNow; the progress view stays up until onPageLoaded or an error answers.
     * mHistoryUpdateBR calls it.
     */
    public void refresh() {
        _adapter.init();
        _isLoading = true;
        _adapter.setLoading(_isLoading);
        mPresenter.requestPageUntilNow();
        _adapter.notifyDataSetChanged();

        show(_progressView);
    }

    private void setTitle() {
        this._title = mPresenter.getTitle();
    }

    private void showBasicView(BasicViewStatus type, int errorCode) {
        // Returns early without an attached, non-finishing activity, because the message text is
        // read through getActivity().
        if ((getActivity() == null) || getActivity().isFinishing()) {
            return;
        }

        // Before the switch, every state hides the progress view and the sub message; each case
        // then sets the text, the image and the Wi-Fi link for that state.
        _errorView.setVisibility(View.VISIBLE);
        _progressView.setVisibility(View.GONE);
        _errorView.findViewById(R.id.tv_empty_contents_sub).setVisibility(View.GONE);
        switch (type) {
            case UNKNOWN: {
                // For example, code 7 gives the server_error string followed by " (7)".
                String errorMessage = getActivity().getString(R.string.server_error) + " (" + errorCode + ")";
                _emptyTextView.setText(errorMessage);
                _emptyTextView.setVisibility(View.VISIBLE);
                emptyTextViewAdjust();
                _emptyImageView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                break;
            }
            case NO_CONTENTS:
                _emptyTextView.setText(R.string.history_empty_contents_msg);
                _emptyTextView.setVisibility(View.VISIBLE);
                emptyTextViewAdjust();
                _emptyImageView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                break;
            case NETWORK_ERROR: {
                _emptyTextView.setText(R.string.network_error_dialog_body);
                _emptyTextView.setVisibility(View.VISIBLE);
                emptyTextViewAdjust();
                _emptyImageView.setVisibility(View.VISIBLE);
                _openWifiConfigTextView.setVisibility(View.VISIBLE);
                break;
            }
            case PROGRESSING: {
                _emptyTextView.setVisibility(View.GONE);
                _emptyImageView.setVisibility(View.GONE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                break;
            }
            case STABLE: {
                // STABLE hides the whole error view as well as its parts.
                _errorView.setVisibility(View.GONE);
                _emptyTextView.setVisibility(View.GONE);
                _emptyImageView.setVisibility(View.GONE);
                _openWifiConfigTextView.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The receiver is registered only when posting starts. Unregistering one that was never
        // registered throws IllegalArgumentException, which is caught here.
        try {
            if (mHistoryUpdateBR != null) {
                getActivity().unregisterReceiver(mHistoryUpdateBR);
            }
        } catch (IllegalArgumentException e) {
            mHistoryUpdateBR = null;
        }
        // The presenter releases its data provider before the reference is dropped.
        mPresenter.onDestroy();
        mPresenter = null;
        super.onDestroy();
    }

    /**
     * Registered in startPostingProcess for the "HistoryUpdateBR" action; every broadcast it
     * receives reloads the list through refresh.
     */
    protected BroadcastReceiver mHistoryUpdateBR = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    private void emptyTextViewAdjust() {
        if (_emptyTextView == null) {
            return;
        }
        // Centers the message only when it is visible and fits on one line. Before layout
        // getLineCount returns 0, so text that has not been laid out keeps its gravity.
        if (_emptyTextView.getVisibility() == View.VISIBLE && _emptyTextView.getLineCount() == 1) {
            _emptyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    private boolean checkOsBetaTesterState() {
        // Returns true only when beta data exists, an account is signed in and the tester status
        // is 1. Missing beta data, or any status other than 0 to 3, returns false with no message.
        OsBetaData betaData = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();
        if (betaData != null) {
            // With no signed-in account, a sign-in guide dialog is shown when a fragment manager
            // is available, and posting is refused.
            if (SamsungAccountUtil.getLoggedInSAAccount(getActivity()) == null) {
                if (getFragmentManager() != null) {
                    new OsBetaSamsungAccountSignInGuideDialogFragment().show(getFragmentManager(), OsBetaSamsungAccountSignInGuideDialogFragment.class.getName());
                }
                return false;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton(R.string.ok, (dialog, id) -> dialog.dismiss());

            switch (betaData.getTesterStatus()) {
                // Statuses 0, 2 and 3 each show an OK dialog giving the reason; for status 0 the
                // text depends on whether the device is a tablet.
                case 0: {
                    String message = getActivity().getString(SecUtilityWrapper.isTabletDevice() ? R.string.os_beta_not_available_device_tablet : R.string.os_beta_not_available_device_mobile);
                    builder.setMessage(message);
                    builder.show();
                    return false;
                }
                case 2:
                    builder.setMessage(R.string.os_beta_not_available_device_version);
                    builder.show();
                    return false;
                case 3:
                    builder.setMessage(R.string.os_beta_not_available_device_ota);
                    builder.show();
                    return false;
                case 1:
                    return true;
            }
        }
        return false;
    }

    private void startPostingProcess(Bundle bundle) {
        // Logs the ask event and registers the update receiver before opening the composer, so a
        // later "HistoryUpdateBR" broadcast reloads this list.
        UsabilityLogger.eventLog(mPresenter.getPageLog(), "EFB3");
        getActivity().registerReceiver(mHistoryUpdateBR, new IntentFilter("HistoryUpdateBR"));
        String productIdQuery = "";
        // For example, product id 42 appends "?productId=42" to the gate link.
        if (mProductId != -1L) {
            productIdQuery = "?productId=" + mProductId;
        }
        switch (mPresenter.getType()) {
            case OS_BETA_HISTORY:
                // OS beta posting goes ahead only after the tester check passes. The bundle then
                // turns off the suggest type display option and carries the OS beta sub type and
                // the beta project id.
                if (checkOsBetaTesterState()) {
                    OsBetaData betaData = ((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).getBetaData();
                    bundle.putBoolean(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString(), false);
                    bundle.putInt("subType", ComposerDataConst.SubType.OSBETA.ordinal());
                    bundle.putInt("betaProjectId",  (betaData == null)
                            ? -1
                            : betaData.getProjectId());
                    ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.GATE.toString() + productIdQuery, bundle);
                }
                break;
            case INHOUSE_HISTORY:
                // In-house and retail types open their own action links, with neither the bundle
                // nor the product query.
                ActionLinkManager.performActionLink(getActivity(), ActionLink.INTERNAL_VOC);
                break;
            case RETAIL_HISTORY:
                ActionLinkManager.performActionLink(getActivity(), ActionLink.RETAIL_VOC);
                break;
            case FEEDBACKS_HISTORY:
                ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.GATE.toString() + productIdQuery, bundle);
                break;
            default:
                ActionLinkManager.performActionLinkUri(getActivity(), ActionLink.GATE.toString() + productIdQuery, bundle);
                break;
        }
    }

    private void clearBadgeCount() {
        // OS beta history clears the beta feedback badge, and every other type clears the general
        // feedback badge. Nothing is cleared when onCreate set no type.
        if (_historyType != null) {
            switch (_historyType) {
                case OS_BETA_HISTORY:
                    BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.OS_BETA_FEEDBACK, false);
                    break;
                default:
                    BadgeManager.getInstance().setBadgeEnable(BadgeManager.BadgeType.FEEDBACK, false);
                    break;
            }
        }
    }

    /**
     * States that showBasicView uses to set up the error area.
     */
    enum BasicViewStatus {
        UNKNOWN,
        NO_CONTENTS,
        NETWORK_ERROR,
        PROGRESSING,
        STABLE,
        NOTHING
    }
}
