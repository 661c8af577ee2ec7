/*
 * Drives one row of a settings layout built from fixed views rather than a preference list.
 * Subclasses choose a layout type, root view id and texts during construction through the setup
 * methods. createConfigs then creates each class by reflection, binds each supported item to the
 * fragment and its row view, and hides unsupported rows. The fragment forwards resume and
 * destroy-view calls to the returned list, and rows report clicks and switch changes to the
 * subclass through onClick and onCheckedChanged.
 */
package com.samsung.android.voc.app.setting;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
abstract class ConfigItem implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    static final String TAG = ConfigItem.class.getSimpleName();

    /**
     * Layout types chosen during construction. The default of 0 matches none of them and makes
     * onCreateView throw.
     */
    static final int LAYOUT_TITLE = 1;
    static final int LAYOUT_TITLE_DECORATE = 2;
    static final int LAYOUT_TITLE_DESC = 3;
    static final int LAYOUT_TITLE_SWITCH = 4;
    static final int LAYOUT_TITLE_DESC_SWITCH = 5;
    /**
     * Minimum row height in dp, converted to pixels in onCreateView.
     */
    static final int LAYOUT_MINIMUN_HEIGHT = 49;

    private static final int SWITCH_ID = R.id.switchWidget;
    private static final int SUMMARY_ID = R.id.summary;
    private static final int TITLE_ID = R.id.title;
    private static final int DIVIDER_ID = R.id.divider;
    private static final int NEW_TEXT_ID = R.id.new_badge;

    // pages go Through
    protected String pageId = "";

    // events going Through
    protected String eventId = "";

    private View mDivider;
    private View mLayoutView;
    private TextView mNewTextView;

    private int mLayoutType;
    private int mRootId;
    private int mTitle;
    private int mDesc;

    private Fragment mFragment;

    /**
     * Needs an accessible no-argument constructor. Any reflection failure becomes an unchecked
     * Fragment.InstantiationException, so one bad class stops the whole list from being built.
     */
    final static ConfigItem create(Class<? extends ConfigItem> klass) {
        try {
            return klass.newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            throw new Fragment.InstantiationException("on Create ConfigItem", e);
        }
    }

    /**
     * Only supported items are returned, so later resume and destroy-view calls skip hidden rows.
     * hide reads the root id, so that id must already be set when the item is constructed.
     */
    static List<ConfigItem> createConfigs(Class<ConfigItem>[] configs, Fragment fragment, View rootView) {
        List<ConfigItem> configItems = new ArrayList<>(configs.length);
        for (Class<ConfigItem> config : configs) {
            ConfigItem configItem = ConfigItem.create(config);
            if (configItem.isSupport()) {

                // Must come before onCreateView, which reads the fragment's activity to convert
                // the row height.
                configItem.setupFragment(fragment);

                // like onCreateView
                configItem.onCreateView(rootView);
                configItems.add(configItem);
            } else {
                configItem.hide(rootView);
            }
        }
        return configItems;
    }

    static void callOnResume(List<ConfigItem> configItems) {
        // A null list, e.g. one from before createConfigs ran, is ignored.
        if (configItems == null) { return; }
        for (ConfigItem configItem : configItems) {
            configItem.onResume();
        }
    }

    static void callOnDestroyView(List<ConfigItem> configItems) {
        if (configItems == null) { return; }
        for (ConfigItem configItem : configItems) {
            configItem.onDestroyView();
        }
    }

    /**
     * keeps the fragment reference
     */
    final void setupFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * These view getters search mLayoutView, so they work only after onCreateView.
     */
    protected final TextView getSummaryView() {
        return TextView.class.cast(mLayoutView.findViewById(SUMMARY_ID));
    }

    protected final TextView getTitleView() {
        return TextView.class.cast(mLayoutView.findViewById(TITLE_ID));
    }

    protected final CompoundButton getSwitch() {
        return CompoundButton.class.cast(mLayoutView.findViewById(SWITCH_ID));
    }

    protected final View getDivider() {
        return mDivider;
    }

    protected final TextView getNewTextView(){ return mNewTextView;}

    protected final View getContentView() {
        return mLayoutView;
    }

    /**
     * Returns null while the fragment is detached or its activity is finishing or destroyed, so
     * callers must check the result.
     */
    protected final Activity getSafeActivity() {
        Activity activity = mFragment.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    protected final Fragment getFragment() {
        return mFragment;
    }

    /**
     * These setters only record the layout; it is applied when onCreateView runs.
     */
    final void setupLayout(int layoutType, int rootId, int titleId) {
        mLayoutType = layoutType;
        mRootId = rootId;
        mTitle = titleId;
    }

    final void setupTitleDescSwitchLayout(int rootId, int titleId, int desId) {
        mLayoutType = LAYOUT_TITLE_DESC_SWITCH;
        mRootId = rootId;
        mTitle = titleId;
        mDesc = desId;
    }

    final void setupTitleDescLayout(int layoutId, int rootId, int titleId, int DesId) {
        mLayoutType = LAYOUT_TITLE_DESC;
        mRootId = rootId;
        mTitle = titleId;
        mDesc = DesId;
    }

    public int getmTitle() {
        return mTitle;
    }

    public void onCreateView(View rootView) {

        // The root view must contain title, summary and switch views with the shared ids, since
        // every branch below touches all three.
        mLayoutView = rootView.findViewById(mRootId);
        TextView title = TextView.class.cast(mLayoutView.findViewById(TITLE_ID));
        TextView summary = TextView.class.cast(mLayoutView.findViewById(SUMMARY_ID));

        SwitchCompat switchget = SwitchCompat.class.cast(mLayoutView.findViewById(SWITCH_ID));

        mDivider = mLayoutView.findViewById(DIVIDER_ID);
        mNewTextView = mLayoutView.findViewById(NEW_TEXT_ID);

        mLayoutView.setMinimumHeight(DeviceUtil.dp2px(getSafeActivity(), LAYOUT_MINIMUN_HEIGHT));

        switch (mLayoutType) {
            // Both title-only types share one branch and differ only in whether the row gets a
            // click listener.
            case LAYOUT_TITLE_DECORATE:
            case LAYOUT_TITLE: {
                title.setVisibility(View.VISIBLE);
                summary.setVisibility(View.GONE);
                switchget.setVisibility(View.GONE);

                title.setText(mTitle);

                // a decorate row is not clickable
                if (mLayoutType != LAYOUT_TITLE_DECORATE) {
                    mLayoutView.setFocusable(true);
                    mLayoutView.setOnClickListener(this);
                }
                break;
            }
            case LAYOUT_TITLE_DESC: {
                title.setVisibility(View.VISIBLE);
                summary.setVisibility(View.VISIBLE);
                switchget.setVisibility(View.GONE);

                title.setText(mTitle);
                summary.setText(mDesc);

                mLayoutView.setFocusable(true);
                mLayoutView.setOnClickListener(this);
                break;
            }
            // Taps on switch rows go to onClick. The switch itself reports to onCheckedChanged,
            // e.g. when a subclass calls setChecked.
            case LAYOUT_TITLE_SWITCH: {
                title.setVisibility(View.VISIBLE);
                summary.setVisibility(View.GONE);
                switchget.setVisibility(View.VISIBLE);

                title.setText(mTitle);

                mLayoutView.setFocusable(true);
                mLayoutView.setOnClickListener(this);
                // the row takes focus and clicks instead of the switch
                switchget.setFocusable(false);
                switchget.setClickable(false);

                switchget.setOnCheckedChangeListener(this);
                break;
            }
            case LAYOUT_TITLE_DESC_SWITCH: {
                title.setVisibility(View.VISIBLE);
                summary.setVisibility(View.VISIBLE);
                switchget.setVisibility(View.VISIBLE);

                title.setText(mTitle);
                summary.setText(mDesc);

                mLayoutView.setFocusable(true);
                mLayoutView.setOnClickListener(this);
                // the row takes focus and clicks instead of the switch
                switchget.setFocusable(false);
                switchget.setClickable(false);

                switchget.setOnCheckedChangeListener(this);
                break;
            }
            default:
                // Reached when no setup method ran before onCreateView.
                throw new RuntimeException("Call setupView on Constructor! : " + mLayoutType);

        }

    }

    /**
     * Lifecycle hooks, empty here, for subclasses to override.
     */
    public void onResume() {

    }

    public void onDestroyView() {

    }

    public final void hide(View rootView) {
        rootView.findViewById(mRootId).setVisibility(View.GONE);
    }

    /**
     * Disabling turns off both the row and the switch and fades the title and summary to 37%
     * opacity; enabling restores full opacity.
     */
    public final void setEnable(boolean enable) {
        mLayoutView.setEnabled(enable);
        getSwitch().setEnabled(enable);

        // alpha 100% /alpha 37%
        if (enable) {
            mLayoutView.findViewById(TITLE_ID).setAlpha(1f);
            mLayoutView.findViewById(SUMMARY_ID).setAlpha(1f);
        } else {
            mLayoutView.findViewById(TITLE_ID).setAlpha(0.37f);
            mLayoutView.findViewById(SUMMARY_ID).setAlpha(0.37f);
        }
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override public void onClick(View v) {

    }

    /**
     * Changes the switch without firing a listener, then reattaches the given listener, or this
     * item when none is given. Rows whose switch is not visible are left untouched.
     */
    public final void setSwitchCheckedSilently(boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        if (getSwitch().getVisibility() != View.VISIBLE) { return; }

        getSwitch().setOnCheckedChangeListener(null);
        getSwitch().setChecked(checked);

        if (listener != null) {
            getSwitch().setOnCheckedChangeListener(listener);
        } else {
            getSwitch().setOnCheckedChangeListener(this);
        }
    }

    /**
     * Stores ids for subclasses to use in usability logging; both start as empty strings.
     */
    public void setEventId(String pageId, String eventId) {
        this.pageId = pageId;
        this.eventId = eventId;
    }

    /**
     * Subclasses return false so that createConfigs hides their row instead of building it.
     */
    public boolean isSupport() {
        return true;
    }

}
