/*
 * Base for one hardware diagnosis item. It builds the item's grid button and tracks whether the
 * test is idle, running or done, along with an outcome code. That state drives the icon styling, a
 * coloured result line and a result map. A host drives it through the lifecycle methods: onStart
 * marks the button as running, and onStop restyles it, fills the result map (common keys first,
 * then subclass keys) and pushes the map into DiagnosisViewDataStore under the item's
 * DiagnosisType. Subclasses supply the detail view and extra saved state, and report outcomes
 * through updateTestResultMessage, the main writer of state and outcome. On failure,
 * setFailFunctionView adds help buttons whose click subscriptions live until onDestroy.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.api.VocHttpException;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticGriditemDiagnosisCommonFunctionBinding;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding;
import com.samsung.android.voc.diagnostic.faq.FAQResult;
import com.samsung.android.voc.diagnostic.hardware.FAQDataManager;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DiagnosisBase {
    /**
     * Test state values; isTestFinished treats only TEST_DONE as finished.
     */
    public static final int TEST_DEFAULT = 0;
    public static final int TEST_PROCESSING = 1;
    public static final int TEST_DONE = 2;
    public static final String SAVE_KEY_TEST_STATE = "diagnosis_test_state";
    public static final String SAVE_KEY_RESULT = "diagnosis_result";

    /**
     * Main-thread handler handed to ViUtil for fade animations; onDestroy removes everything
     * posted on it.
     */
    protected final Handler _handler = new Handler(Looper.getMainLooper());
    protected final Context _context;
    protected final String _title;
    protected int _iconResId;
    /**
     * One of the TEST_* values, set by updateTestResultMessage and initializeData and written out
     * in onSaveInstanceState.
     */
    private int _testState;
    /**
     * Outcome code as set by updateTestResultMessage: 0 none, 1 normal, 2 needs confirmation or
     * inspection, 3 skipped. It drives the check mark in updateIconView and the diagnosisResult
     * entry in the result map.
     */
    private int _isNormal = 0;
    protected IDiagnosisListener _listener;
    /**
     * Root of the button view; it is null until onCreateButtonView runs, and updateIconView relies
     * on it.
     */
    protected ViewGroup _buttonViewGroup;
    protected LottieAnimationView _icon;
    protected TextView _resultTextView;
    /**
     * Filled in onStop and handed by reference to DiagnosisViewDataStore, so the store sees later
     * changes to it, including the clear in initializeData.
     */
    protected final Map<String, Object> _diagnosisResultMap = new HashMap<>();
    /**
     * Null unless a subclass fills it; getPreCheckList returns it as is.
     */
    protected ArrayList<DiagnosisPreCheck> _preCheckList = null;
    protected String skipLogTable = "";
    protected MenuItem actionBarMenuItem;
    protected String eventId = "";
    private DiagnosisType diagnosisType;
    /**
     * Holds the click subscriptions made in setFailFunctionView; onDestroy clears them.
     */
    private final CompositeDisposable createDisposables = new CompositeDisposable();

    /**
     * Checks a subclass may list in _preCheckList; this class itself only hands the list out.
     */
    public enum DiagnosisPreCheck {
        NONE,
        CAMERA_PERMISSION,
        CAMERA_MDM,
        VIBRATION_INTENSITY,
        MIC_PERMISSION,
        TALKBACK,
        LOCATION_PERMISSION,
        SPEAKER_STATE,
        BODY_SENSOR,
    }

    public DiagnosisBase(@NonNull Context context, @Nullable String title) {
        this(context, title, 0);
    }

    public DiagnosisBase(@NonNull Context context) {
        this(context, null, 0);
    }

    /**
     * Both shorter constructors delegate here with icon 0. onCreateIconView uses _iconResId as is,
     * so it must name a drawable before the button is built.
     */
    public DiagnosisBase(@NonNull Context context, @Nullable String title, int iconResId) {
        _context = context;
        _title = title;
        _iconResId = iconResId;
    }

    public void onCreate() {
        SCareLog.d(getClass().getSimpleName(), "onCreate");
    }
    public void onDestroy() {
        SCareLog.d(getClass().getSimpleName(), "onDestroy");
        // Passing null removes every pending callback and message, so delayed fades cannot run
        // after destroy.
        _handler.removeCallbacksAndMessages(null);
        createDisposables.clear();
    }
    public void onStart(Bundle savedInstanceState) {
        SCareLog.d(getClass().getSimpleName(), "onStart");
        // Shows the running style as soon as the item starts; the button view must already exist.
        updateIconView(DiagnosisBase.TEST_PROCESSING);
    }
    public void onResume() {
        SCareLog.d(getClass().getSimpleName(), "onResume");
    }
    public void onPause() {
        SCareLog.d(getClass().getSimpleName(), "onPause");
    }
    public void onStop () {
        SCareLog.d(getClass().getSimpleName(), "onStop");
        // Restores idle or done styling, then computes and publishes results. Common keys go
        // first, then subclass keys so they can add or overwrite, then the store update.
        if (isTestFinished()) {
            updateIconView(TEST_DONE);
        } else {
            updateIconView(TEST_DEFAULT);
        }
        saveDiagnosisResultCommon();
        saveDiagnosisResultDetail();
        addLogForDiagnosisResult();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(SAVE_KEY_TEST_STATE, _testState);
        // The outcome is written only once the test is done, so SAVE_KEY_RESULT is absent from the
        // bundle for idle or running tests.
        if (isTestFinished()) {
            outState.putInt(SAVE_KEY_RESULT, _isNormal);
        }
        onSaveInstanceStateDetail(outState);
    }

    /**
     * Inflates the grid button, labels it with the title and keeps the references that
     * updateIconView and updateTestResultMessage need later.
     */
    public View onCreateButtonView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        _buttonViewGroup = (ViewGroup) inflater.inflate(
                R.layout.diagnostic_view_diagnosis_button, parent, false);
        View layout = _buttonViewGroup.findViewById(R.id.diagnosis_button_layout);
        if (layout != null) {
            layout.setContentDescription(_title);
            // The inner layout takes the touch, so it forwards clicks to the root; a listener set
            // on the returned view therefore fires.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _buttonViewGroup.callOnClick();
                }
            });
        }
        ((TextView) _buttonViewGroup.findViewById(R.id.titleTextView)).setText(_title);

        ViewGroup iconLayout = _buttonViewGroup.findViewById(R.id.iconLayout);
        iconLayout.addView(onCreateIconView(_buttonViewGroup));
        _resultTextView = _buttonViewGroup.findViewById(R.id.resultTextView);
        return _buttonViewGroup;
    }

    /**
     * Wraps the item's drawable in the general icon layout; an id of 0 or an unknown id makes
     * getDrawable throw Resources.NotFoundException.
     */
    private View onCreateIconView(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(_context);
        ViewGroup iconLayout = (ViewGroup) inflater.inflate(R.layout.diagnostic_view_diagnosis_icon_general, parent, false);
        ImageView iconImageView = iconLayout.findViewById(R.id.iconImageView);
        Drawable drawable = _context.getResources().getDrawable(_iconResId);
        iconImageView.setImageDrawable(drawable);
        return iconLayout;
    }

    /**
     * Restyles the button for a TEST_* value; any other value changes nothing. onCreateButtonView
     * must have run first.
     */
    public void updateIconView(int status) {

        ImageView background = _buttonViewGroup.findViewById(R.id.iconBackground);
        ImageView icon = _buttonViewGroup.findViewById(R.id.iconImageView);
        ImageView check = _buttonViewGroup.findViewById(R.id.checkImageView);
        TextView title = _buttonViewGroup.findViewById(R.id.titleTextView);

        switch (status) {
            // Running: a bold, highlighted title and icon on the processing background, with the
            // check mark hidden.
            case TEST_PROCESSING:
                check.setVisibility(View.GONE);

                title.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_result_done));
                title.setTypeface(Typeface.create("sec-roboto-light", Typeface.BOLD));
                title.setAlpha(1.0f);

                icon.setColorFilter(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_select_item_icon));
                icon.setAlpha(1.0f);

                background.setImageResource(R.drawable.diagnostic_button_processing_bg);
                break;
            // Done: the title and icon are dimmed and the check mark shows the outcome; with
            // outcome 0 the mark is shown with whatever image it already had.
            case TEST_DONE:
                background.setImageResource(R.drawable.diagnostic_button_bg);

                title.setTextColor(ContextCompat.getColor(_context, R.color.text_color_common_1));
                title.setTypeface(Typeface.create("sec-roboto-light", Typeface.NORMAL));
                title.setAlpha(0.3f);

                icon.setColorFilter(ContextCompat.getColor(_context, R.color.diagnostic_interactive_item_icon_color));
                icon.setAlpha(0.1f);

                if (_isNormal == 1) {
                    check.setImageResource(R.drawable.diagnostic_ic_result_check);
                    check.setColorFilter(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_result_done));
                    } else if (_isNormal == 2) {
                    check.setImageResource(R.drawable.diagnostic_ic_result_check_required);
                    check.setColorFilter(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_result_required));
                    } else if (_isNormal == 3) {
                    check.setImageResource(R.drawable.diagnostic_ic_result_skip);
                    check.setColorFilter(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_result_skip));
                    }

                check.setAlpha(0.8f);
                check.setVisibility(View.VISIBLE);
                break;
            // Idle: the title and icon at full strength in normal colours, with no check mark.
            case TEST_DEFAULT:
                check.setVisibility(View.GONE);

                title.setTextColor(ContextCompat.getColor(_context, R.color.text_color_common_1));
                title.setTypeface(Typeface.create("sec-roboto-light", Typeface.NORMAL));
                title.setAlpha(1.0f);

                icon.setColorFilter(ContextCompat.getColor(_context, R.color.diagnostic_interactive_item_icon_color));
                icon.setAlpha(1.0f);

                background.setImageResource(R.drawable.diagnostic_button_bg);
                break;
        }
    }

    /**
     * The subclass builds the detail screen for this item.
     */
    public abstract View onCreateDetailView(ViewGroup parent);
    /**
     * Called in onStop after the common keys are written, so the subclass can add item-specific
     * entries to _diagnosisResultMap.
     */
    public abstract void saveDiagnosisResultDetail();
    public void onCancelled() {
        SCareLog.d(getClass().getSimpleName(), "onCancelled");
    }
    public void onSkipped() {
        SCareLog.d(getClass().getSimpleName(), "onSkipped");
        // Goes through updateTestResultMessage, so skipping also marks the test done with outcome
        // 3.
        updateTestResultMessage(R.string.diagnostic_skip);
    }
    public abstract void onSaveInstanceStateDetail(Bundle outState);

    public void setListener(@Nullable IDiagnosisListener listener) {
        _listener = listener;
    }

    public String getTitle() {
        return _title;
    }

    public int getIconResId() {
        return _iconResId;
    }

    /**
     * Sets the result line and, for known ids, the state and outcome. For example,
     * diagnostic_need_to_inspection_btn gives the bad colour, TEST_DONE and outcome 2. It does
     * nothing before the button exists or for a resId of 0 or less.
     */
    public final void updateTestResultMessage(@ResultText int resId) {
        if (_resultTextView != null && resId > 0) {
            int colorRes;
            if (resId == R.string.diagnostic_normal) {
                colorRes = R.color.tby;
                _testState = TEST_DONE;
                _isNormal = 1;
                // A normal result also hides the optional action bar item.
                if (actionBarMenuItem != null) {
                    actionBarMenuItem.setVisible(false);
                }
            } else if (resId == R.string.diagnostic_need_to_confirm_btn) {
                colorRes = R.color.diagnostic_state_bad;
                _testState = TEST_DONE;
                _isNormal = 2;
            } else if (resId == R.string.diagnostic_need_to_inspection_btn) {
                colorRes = R.color.diagnostic_state_bad;
                _testState = TEST_DONE;
                _isNormal = 2;
            } else if(resId == R.string.diagnostic_processing){
                colorRes = R.color.tbm;
                _testState = TEST_PROCESSING;
            } else if(resId == R.string.diagnostic_skip){
                colorRes = R.color.intercative_check_skip;
                _testState = TEST_DONE;
                _isNormal = 3;
            }else {
                colorRes = R.color.tbm;
            }
            _resultTextView.setTextColor(_context.getResources().getColor(colorRes));
            _resultTextView.setText(resId);
        }
    }

    /**
     * Marker annotation only; it places no check on values.
     */
    public @interface ResultText {}

    /**
     * When color is a positive resource id, it replaces the colour chosen by the one-argument
     * call; the button view must exist.
     */
    public void updateTestResultMessage(@ResultText int resId, int color) {
        updateTestResultMessage(resId);
        if (color > 0) {
            _resultTextView.setTextColor(_context.getResources().getColor(color));
        }
    }

    public boolean isSupported() {
        return true;
    };

    public Map<String, Object> getDiagnosisResultMap() {
        return _diagnosisResultMap;
    }

    /**
     * The battery item is detected by comparing this class with the class registered for BATTERY,
     * and it stores the battery life value instead of an outcome. Every path records the type name
     * and the current time; outcome 0 leaves any earlier diagnosisResult entry in place.
     */
    public void saveDiagnosisResultCommon(){
        if (DiagnosisType.BATTERY.viewClass == this.getClass()) {
            Map<String, Object> map = DiagnosisUtils.getInteractiveBatteryResult();
            _diagnosisResultMap.put("life", map.get("batteryInteractiveLife"));
            _diagnosisResultMap.put("diagnosisType", DiagnosisType.getTypeNameByView(getClass().getSimpleName()));
            _diagnosisResultMap.put("diagnosisTime", System.currentTimeMillis());
        } else {
            if (_isNormal == 1) {
                _diagnosisResultMap.put("diagnosisResult", "true");
            } else if (_isNormal == 2) {
                _diagnosisResultMap.put("diagnosisResult", "false");
            } else if (_isNormal == 3) {
                _diagnosisResultMap.put("diagnosisResult", "skip");
            }
            _diagnosisResultMap.put("diagnosisType", DiagnosisType.getTypeNameByView(getClass().getSimpleName()));
            _diagnosisResultMap.put("diagnosisTime", System.currentTimeMillis());
        }
    }

    public int getTestResult() {
        return _isNormal;
    }

    /**
     * Publishes only a non-empty map, and after saveDiagnosisResultCommon the map always holds the
     * type and time. setDiagnosisType must have been called, since EnumMap rejects a null key.
     */
    public void addLogForDiagnosisResult() {
        if (CommonData.getInstance().getAppContext() != null) {
            if (_diagnosisResultMap != null &&!_diagnosisResultMap.isEmpty()) {
                DiagnosisViewDataStore.getInstance().updateExtra(getDiagnosisType(), _diagnosisResultMap);
            }
        }
    }



    public ArrayList<DiagnosisBase.DiagnosisPreCheck> getPreCheckList() {
        return _preCheckList;
    }

    public boolean isTestFinished() {
        return _testState == TEST_DONE;
    }

    public void initializeData() {
        initializeData(null);
    }

    public void initializeData(@Nullable Bundle savedInstanceState) {
        // Resets the result map and the state but keeps the outcome code. The store holds this
        // same map object, so its entry empties too.
        _diagnosisResultMap.clear();
        _testState = TEST_DEFAULT;
    }

    public boolean isFullScreenDetailView() {
        return false;
    }

    /**
     * Builds "key : value", dropping one trailing colon from key, and colours from the space
     * before the value. For example, "Status:" and "OK" give "Status : OK" with the span from 8 to
     * 11 over " OK". key must be non-empty.
     */
    public SpannableString makeSpannable(String key, String value) {
        String string_key = key;
        if (key.substring(key.length()-1).equals(":")) {
            string_key = key.substring(0, key.length()-1);
        }
        String temp = string_key + " : " +value;
        SpannableString spannableString = new SpannableString(temp);
        spannableString.setSpan(
                new ForegroundColorSpan( BaseApplication.Companion.getInstance().getResources().getColor(R.color.tci)),
                string_key.length() + 2,temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same layout as makeSpannable, but the value is coloured with tbr.
     */
    public SpannableString makeNegativeSpannable(String key, String value) {
        String string_key = key;
        if (key.substring(key.length()-1).equals(":")) {
            string_key = key.substring(0, key.length()-1);
        }
        String temp = string_key + " : " +value;
        SpannableString spannableString = new SpannableString(temp);
        spannableString.setSpan(
                new ForegroundColorSpan( BaseApplication.Companion.getInstance().getResources().getColor(R.color.tbr)),
                string_key.length() + 2,temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void setDiagnosisType(DiagnosisType diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    public DiagnosisType getDiagnosisType() {
        return diagnosisType;
    }

    protected void startDefaultFadeIn(final View label) {
        startDefaultFadeIn(label, 0, null);
    }

    /**
     * Hides the view first so it stays invisible until the fade starts after delay; a null view is
     * ignored.
     */
    protected void startDefaultFadeIn(final View view, int delay, ViUtil.AnimListener listener) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
        ViUtil.fadeIn(_handler, view, 1, 500, delay, listener);
    }

    /**
     * Hides each non-null view, then lets ViUtil fade and slide the list in; a null or empty list
     * is ignored.
     */
    protected void startDefaultFadeInWithSlideUp(List<View> viewList) {
        if (viewList == null || viewList.isEmpty()) {
            return;
        }
        for (View v: viewList) {
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
        }
        ViUtil.fadeInWithSlideUp(_handler, viewList, 500, 200);
    }

    /**
     * Callbacks from an item to its host: finishing with a success flag, and switching the detail
     * view to full screen.
     */
    public interface IDiagnosisListener {
        void onFinished(boolean isSuccess);
        void showAsFullScreen(boolean fullscreen);
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * null maps to outcome 0, the same as no outcome.
     */
    public void setResult(@Nullable Integer result) {
        _isNormal = result != null ? result : 0;
    }

    /**
     * Boxes the outcome code, so the returned value is never null.
     */
    @Nullable
    public Integer getResult() {
        return _isNormal;
    }

    /**
     * Only logs a stack trace when view is null; it adds no buttons.
     */
    protected void setFailFunctionView(View view) {
        if (view == null) {
            SCareLog.d("Diagnosis", "Empty view", new Throwable());
        }
    }

    /**
     * Fills the failure panel with guide text chosen by device kind, then up to three help buttons
     * from configuration. It stops before setting any text if the type is unset, and after the
     * text if configuration data is absent.
     */
    protected void setFailFunctionView(DiagnosticViewDiagnosisCommonFunctionBinding viewBinding) {
        DiagnosisType diagnosisType = getDiagnosisType();
        if (diagnosisType == null) {
            return;
        }
        viewBinding.failText.setText(SecUtilityWrapper.isTabletDevice() ?
                R.string.diagnostic_fail_guide_message_tablet : R.string.diagnostic_fail_guide_message);

        ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();

        ConfigurationData configurationData = configurationDataManager.getData();
        if (configurationData == null) {
            return;
        }
        // These flags are read once here; the click handlers read the support data again at click
        // time.
        boolean supportRemoteSupport = configurationDataManager.hasFeature(Feature.SMARTTUTORSUPPORT);
        boolean supportCustomerCall = ((configurationData.getSupport() != null) && (configurationData.getSupport().customerCenters() != null) && (configurationData.getSupport().customerCenters().size() != 0));
        boolean supportServiceCenter = (configurationData.getSupport() != null) && (configurationData.getSupport().asURL() != null);
        // FAQ button: opens this type's FAQ entry with its id and a referer, or shows a toast when
        // no entry is loaded.
        if (diagnosisType.hasFAQ()) {
            View view = addFailFunctionView(viewBinding.functionItems, R.string.faqs, R.drawable.services_ic_faq);
            createDisposables.add(RxView.clicks(view).subscribe(unit -> {
                FAQResult.Item item = FAQDataManager.getItem(diagnosisType);
                if (item != null) {
                    UsabilityLogger.eventLog("SPC8", "EPC142", FAQResult.toExtraInfo(item));
                    Bundle extras = new Bundle();
                    extras.putInt("id", item.faqId());
                    extras.putString("referer", "SPC8");
                    LinkCenter.getInstance().performLink((Activity)_context, "voc://view/faq", extras);
                } else {
                    // With no entry, the toast reports no network when either check says so, a
                    // server error when another error is stored, and in progress when no error is
                    // stored yet.
                    Throwable throwable = FAQDataManager.getThrowable();
                    if (VocHttpException.isNoNetwork(throwable) || !NetworkUtil.isNetworkAvailable()) {
                        SMToast.makeText(_context, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
                    } else if (throwable != null) {
                        SMToast.makeText(_context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } else {
                        SMToast.makeText(_context, R.string.in_progress, Toast.LENGTH_SHORT).show();
                    }
                }
            }));
        }
        // Call and remote support share one slot; the type's middleFunctionType picks which one,
        // and call is tried first.
        if (supportCustomerCall && diagnosisType.middleFunctionType == DiagnosisFunctionType.CALL_CUSTOMER) {
            View view = addFailFunctionView(viewBinding.functionItems, R.string.customer_call_title, R.drawable.services_ic_call);
            createDisposables.add(RxView.clicks(view).subscribe(unit -> {
                if ((configurationData.getSupport() != null) && (configurationData.getSupport().customerCenters() != null)) {
                    UsabilityLogger.eventLog("SPC8", "EPC143", _context.getResources().getString(diagnosisType.titleRes));
                    CustomerCenterListener.create(_context, configurationData.getSupport().customerCenters()).show();
                }
            }));
        } else if (supportRemoteSupport && diagnosisType.middleFunctionType == DiagnosisFunctionType.REMOTE_SUPPORT) {
            View view = addFailFunctionView(viewBinding.functionItems, R.string.remote_support, R.drawable.services_ic_remote_support);
            createDisposables.add(RxView.clicks(view).subscribe(unit -> {
                UsabilityLogger.eventLog("SPC8", "EPC144", _context.getResources().getString(diagnosisType.titleRes));
                LinkCenter.getInstance().performLink((Activity) _context,"voc://view/smartTutor", null);
            }));
        }
        // The service center button opens the configured support URL through LinkCenter.
        if (supportServiceCenter) {
            View view = addFailFunctionView(viewBinding.functionItems, R.string.service_center, R.drawable.services_ic_location);
            createDisposables.add(RxView.clicks(view).subscribe(unit -> {
                if ((configurationData.getSupport() != null) && (configurationData.getSupport().asURL() != null)) {
                    UsabilityLogger.eventLog("SPC8", "EPC145", _context.getResources().getString(diagnosisType.titleRes));
                    LinkCenter.getInstance().performLink((Activity)_context, configurationData.getSupport().asURL(), null);
                }
            }));
        }

    }

    /**
     * Inflates one grid item, adds it to parent and returns its root so the caller can bind
     * clicks.
     */
    private static View addFailFunctionView(ViewGroup parent, @StringRes int title, @DrawableRes int icon) {
        DiagnosticGriditemDiagnosisCommonFunctionBinding itemFunctionBinding = DiagnosticGriditemDiagnosisCommonFunctionBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        itemFunctionBinding.icon.setImageResource(icon);
        itemFunctionBinding.title.setText(title);

        parent.addView(itemFunctionBinding.getRoot());
        return itemFunctionBinding.getRoot();
    }

    /**
     * Kept so that a normal result can hide this item in updateTestResultMessage.
     */
    public void setActionBarMenu(MenuItem menu) {
        actionBarMenuItem = menu;
    }

    public void setSkipLogTable(String tableName) { skipLogTable = tableName; }

    public String getSkipLogTable() { return skipLogTable; };

    /**
     * Allowed values for test state parameters; lint checks them, and source retention means
     * nothing is checked at run time.
     */
    @IntDef({TEST_DEFAULT, TEST_PROCESSING, TEST_DONE})
    @Retention(RetentionPolicy.SOURCE)
    @interface TestState {}
}
