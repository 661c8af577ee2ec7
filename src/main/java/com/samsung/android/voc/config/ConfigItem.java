/*
 * Base for the settings rows: each subclass picks a layout type, row ID and strings in its
 * constructor. createConfigs builds every class by reflection, keeps the supported ones and binds
 * them to the fragment and the inflated root. onCreateView finds the row's views, shows or hides
 * title, description and switch by layout type, and registers the item as click and check
 * listener. Hidden items never get onCreateView, so their view getters must not be used.
 */
package com.samsung.android.voc.config;

import android.app.Activity;
import android.app.Fragment;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.community.R;
import com.samsung.android.voc.Utility;

import java.util.ArrayList;
import java.util.List;

abstract class ConfigItem implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    static final String TAG = ConfigItem.class.getSimpleName();

    /**
     * Any reflection failure is wrapped in an unchecked Fragment.InstantiationException, so one
     * class that cannot be instantiated stops the whole screen from being built.
     */
    static ConfigItem create(Class<? extends ConfigItem> clazz) {
        try {
            return clazz.newInstance();

        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            throw new Fragment.InstantiationException("on Create ConfigItem", e);
        }
    }

    static List<ConfigItem> createConfigs(@NonNull Class<ConfigItem>[] items, @NonNull Fragment fragment, @NonNull View rootView) {
        ArrayList<ConfigItem> ret = new ArrayList<>(items.length);
        for (Class<ConfigItem> info : items) {
            // isSupport is asked of a fresh instance before anything is bound, so it must not use
            // the fragment or views.
            final ConfigItem item = create(info);
            if (item.isSupport()) {
                // The fragment is set first because onCreateView calls getSafeActivity to size the
                // row.
                item.setupFragment(fragment);
                item.onCreateView(rootView);
                ret.add(item);
            } else {
                // Unsupported rows stay in the layout but are set to GONE and never get listeners.
                item.hide(rootView);
            }
        }

        return ret;
    }

    /**
     * Both lifecycle helpers ignore a null list, so they may run before createConfigs has.
     */
    static void callOnResume(List<ConfigItem> items) {
        if (items == null) return;

        for (ConfigItem item : items) {
            item.onResume();
        }
    }

    static void callOnDestroyView(List<ConfigItem> items) {
        if (items == null) return;

        for (ConfigItem item : items) {
            item.onDestroyView();
        }
    }

    final void setupFragment(@NonNull Fragment fragment) {
        this.mFragment = fragment;
    }
    /**
     * These three getters look the view up in mLayoutView on every call; only onCreateView sets
     * it, and calling them before that throws NullPointerException.
     */
    @NonNull protected final TextView getSummaryView() {
        return TextView.class.cast(mLayoutView.findViewById(R.id.description));
    }

    @NonNull protected final TextView getTitleView() {
        return TextView.class.cast(mLayoutView.findViewById(androidx.core.R.id.title));
    }

    @NonNull protected final CompoundButton getSwitch() {
        return CompoundButton.class.cast(mLayoutView.findViewById(R.id.toggle_button));
    }
    @NonNull protected final View getDivider() {
        return mDivider;
    }

    @NonNull protected final TextView getNewTextView() {
        return mNewTextView;
    }
    @NonNull protected final View getContentView() {
        return mLayoutView;
    }

    /**
     * Needs setupFragment to have run. Returns null when the fragment is detached or its activity
     * is finishing or destroyed, so callers check for null before showing dialogs or starting
     * screens.
     */
    @CheckResult
    @Nullable protected final Activity getSafeActivity() {
        Activity res = mFragment.getActivity();
        if (res == null || res.isFinishing() || res.isDestroyed()) {
            res = null;
        }

        return res;
    }

    /**
     * Both stay empty until a subclass calls setEventId; ActionLinkConfigItem logs them on click.
     */
    protected String pageId = "";
    protected String eventId = "";

    private Fragment mFragment;

    /**
     * Type 1 is title-only and clickable, 2 is title-only and not clickable, 3 is title plus
     * description and clickable, 4 is title plus switch, and 5 is title, description and switch.
     * Any other value, including 0 when no setup method ran, makes onCreateView throw.
     */
    private int mLayoutType;
    @IdRes private int mRootId;
    @StringRes private int mTitle;
    @StringRes private int mDesc;
    private View mLayoutView;
    private View mDivider;
    private TextView mNewTextView;

    /**
     * (ID, title) type.
     * The layout type decides click and switch handling.
     */
    final void setupLayout(int layoutType, @IdRes int rootId, @StringRes int title) {
        mLayoutType = layoutType;
        mRootId = rootId;
        mTitle = title;
    }

    /**
     * (ID, title, desc, switch) type.
     * Title, description and switch.
     */
    final void setupTitleDescSwitchLayout(@IdRes int rootId, @StringRes int title, @StringRes int desc) {
        mLayoutType = 5;
        mRootId = rootId;
        mTitle = title;
        mDesc = desc;
    }

    /**
     * (ID, title, desc, type) type.
     * Title, description and click.
     */
    final void setupTitleDescLayout(int layoutType, @IdRes int rootId, @StringRes int title, @StringRes int desc) {
        mLayoutType = 3;
        mRootId = rootId;
        mTitle = title;
        mDesc = desc;
    }

    public boolean isSupport() {
        return true;
    }

    @Override
    public void onClick(View v) { /*nop*/ }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { /*nop*/}

    @CallSuper
    public void onCreateView(@NonNull View rootView) {
        mLayoutView = rootView.findViewById(mRootId);

        TextView title = TextView.class.cast(mLayoutView.findViewById(androidx.core.R.id.title));
        TextView desc  = TextView.class.cast(mLayoutView.findViewById(R.id.description));
        Switch oSwitch = Switch.class.cast(mLayoutView.findViewById(R.id.toggle_button));
        mDivider = mLayoutView.findViewById(com.samsung.android.loyalty.R.id.divider);
        mNewTextView = (TextView) mLayoutView.findViewById(R.id.item_new_text);

        // 49 dp is converted to pixels using the current activity, so the fragment must already be
        // attached.
        mLayoutView.setMinimumHeight(Utility.dp2px(getSafeActivity(), 49));        // Move it to layout res.

        switch (mLayoutType){
            case 1:
            case 2:
                title.setVisibility(View.VISIBLE);
                desc .setVisibility(View.GONE);
                oSwitch.setVisibility(View.GONE);

                title.setText(mTitle);
                // Type 2 is display-only: it gets no focus and no click listener.
                if(mLayoutType == 2) break;

                mLayoutView.setFocusable(true);
                mLayoutView.setOnClickListener(this);
                break;

            case 3:
                title.setVisibility(View.VISIBLE);
                desc .setVisibility(View.VISIBLE);
                oSwitch.setVisibility(View.GONE);

                title.setText(mTitle);
                desc .setText(mDesc);

                mLayoutView.setFocusable(true);
                mLayoutView.setOnClickListener(this);
                break;

            case 5:
                title.setVisibility(View.VISIBLE);
                desc .setVisibility(View.VISIBLE);
                oSwitch.setVisibility(View.VISIBLE);

                title.setText(mTitle);
                desc .setText(mDesc);

                mLayoutView.setFocusable(true);
                mLayoutView.setOnClickListener(this);

                // The switch takes no clicks or focus, so a tap anywhere on the row goes to
                // onClick, and any change to the checked state still reaches onCheckedChanged.
                oSwitch.setFocusable(false);
                oSwitch.setClickable(false);
                oSwitch.setOnCheckedChangeListener(this);
                break;

            case 4:
                title.setVisibility(View.VISIBLE);
                desc .setVisibility(View.GONE);
                oSwitch.setVisibility(View.VISIBLE);

                title.setText(mTitle);

                mLayoutView.setFocusable(true);
                mLayoutView.setOnClickListener(this);

                oSwitch.setFocusable(false);
                oSwitch.setClickable(false);
                oSwitch.setOnCheckedChangeListener(this);
                break;

            default:
                throw new RuntimeException("Call setupView on Constructor! : " + mLayoutType);
        }
    }

    /**
     * Uses only mRootId, so it works on items that never got onCreateView.
     */
    public final void hide(@NonNull View rootView) {
        rootView.findViewById(mRootId).setVisibility(View.GONE);
    }

    /**
     * Dims title and description to 0.37 alpha when disabled and restores 1.0 when enabled; it
     * needs onCreateView to have run.
     */
    public final void setEnable(boolean enable) {
        mLayoutView.setEnabled(enable);
        getSwitch().setEnabled(enable);

        if (enable) {
            mLayoutView.findViewById(androidx.core.R.id.title).setAlpha(1.0f);
            mLayoutView.findViewById(R.id.description).setAlpha(1.0f);
        } else {
            mLayoutView.findViewById(androidx.core.R.id.title).setAlpha(0.37f);
            mLayoutView.findViewById(R.id.description).setAlpha(0.37f);
        }
    }

    /**
     * Detaches the listener before setting the state so no callback fires, then attaches the given
     * listener, or this item when it is null. Does nothing when the switch is not visible, as in
     * layout types 1 to 3.
     */
    public final void setSwitchCheckedSilently(boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        if (getSwitch().getVisibility() != View.VISIBLE) return;

        getSwitch().setOnCheckedChangeListener(null);
        getSwitch().setChecked(checked);

        if(listener != null)
            getSwitch().setOnCheckedChangeListener(listener);
        else
            getSwitch().setOnCheckedChangeListener(this);
    }

    /**
     * The fragment calls these hooks only on supported items.
     */
    public void onResume() {/*nop*/}
    public void onDestroyView() {/*nop*/}


    public void setEventId(String pageId, String eventId) {
        this.pageId = pageId;
        this.eventId = eventId;
    }
}
