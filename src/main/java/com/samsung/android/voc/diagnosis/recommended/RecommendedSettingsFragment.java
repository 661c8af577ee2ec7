/*
 * Shows the recommended-settings list and forwards row clicks, switch toggles and the all-off
 * button to a SettingsPresenter, which calls back through the SettingsView methods. Those
 * callbacks only post messages to UIHandler on the main looper, and the handler applies them to
 * the list adapter or the all-off button, so views are touched only on the main thread even when
 * the presenter is reacting to system callbacks. onCreateView builds the handler, presenter and
 * adapter in that order, and onDestroyView tells the presenter to release its listeners before the
 * view goes away.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.picker.R;

import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.GoToTopUtil;
import com.samsung.android.voc.databinding.ListitemOptimizeButtonBinding;
import com.samsung.android.voc.databinding.ListitemOptimizeSwitchBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.ref.WeakReference;

public class RecommendedSettingsFragment extends BaseFragment implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SettingsView
{
    private SettingsPresenter mPresenter;
    private UIHandler mUIHandler;
    private ViewGroup mRootView;
    private ListAdapter mAdapter;
    /**
     * All-off button, enabled only while at least one setting is on, as reported through
     * MESSAGE_UPDATE_ALL.
     */
    private Button allbtn = null;
    private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

    @Override
    public void setEnableUI(int pos, boolean isOn) {
        // The row position goes in arg1 and isOn goes in arg2 as 1 or 0, and UIHandler decodes
        // them the same way.
        Message msg = mUIHandler.obtainMessage(UIHandler.MESSAGE_ENABLE_UI, pos, isOn ? 1:0);
        mUIHandler.sendMessage(msg);
    }
    @Override
    public void updateUI(int pos, boolean isOn) {
        Message msg = mUIHandler.obtainMessage(UIHandler.MESSAGE_UPDATE_UI, pos, isOn ? 1:0);
        mUIHandler.sendMessage(msg);
    }

    @Override
    public void updateAllBtn(boolean isSomeOn) {
        // Here the flag travels in arg1, not arg2, unlike the per-row messages.
        mUIHandler.obtainMessage(UIHandler.MESSAGE_UPDATE_ALL, isSomeOn ? 1:0, 0).sendToTarget();
    }

    @Override
    public void onClick(View v) {
        // A button row reports its current checked state and the request asks for the opposite,
        // e.g. a row showing on sends on=false; touchedByUser is true, so the presenter simply
        // ignores the click if the setting is mid-change.
        int pos = mAdapter.getPosition(v);
        boolean on = mAdapter.getChecked(v);
        mPresenter.onSettingsClicked(pos, !on, true, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
        // The switch has already flipped, so its new value is stored and sent as is; touchedByUser
        // is false, which makes the presenter flip the row back if the setting is still changing.
        int pos = mAdapter.getPosition(b);
        mAdapter.setChecked(b, isChecked);
        mPresenter.onSettingsClicked(pos, isChecked, false, true);
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter's broadcast and settings listeners so they no longer push updates
        // into a list whose view is being destroyed.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoToTopListener != null) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The handler must exist before any presenter callback can reach setEnableUI, updateUI or
        // updateAllBtn.
        mUIHandler = new UIHandler(this);
        mRootView = (ViewGroup) inflater.inflate(2131558686, container, false);
        // The presenter builds its item rows inside mRootView, so inflation has to come first.
        mPresenter = new RecommendedSettingsPresenter(getActivity(), mRootView);
        mPresenter.setView(this);
        Utility.setListWidth(mRootView.findViewById(2131363428));
        allbtn = (Button) mRootView.findViewById(2131362166);
        ((TextView) mRootView.findViewById(2131364447)).setText(SecUtilityWrapper.isTabletDevice()
                ? 2131887687
                : 2131887686);
        allbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DIUsabilityLogKt.eventLog("SPC3", "EPC32");
                mPresenter.onAllBtnClicked();
            }
        });

        // setActionBar sets _title before updateActionBar reads it, and setListView needs the
        // presenter's list, so this order matters.
        this.setActionBar();
        this.setListView();
        this.updateActionBar();
        mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView((ScrollView) mRootView.findViewById(R.id.scrollView),  mRootView.findViewById(com.samsung.android.rewards.R.id.go_to_top), null);

        return mRootView;
    }

    private void setListView() {
        mAdapter = new ListAdapter(mRootView, mPresenter.getSettingsList(), this);
    }

    private void setActionBar() {
        this.setHasOptionsMenu(false);
        this._title = getActivity().getString(2131888368);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
        DIUsabilityLogKt.pageLog("SPC3");
    }

    /**
     * Holds the fragment weakly so queued messages do not keep a destroyed fragment alive; once it
     * has been collected, messages are dropped.
     */
    private static class UIHandler extends Handler {
        public static final int MESSAGE_UPDATE_UI = 1;
        private static final int MESSAGE_UPDATE_ALL = 2;
        private static final int MESSAGE_ENABLE_UI = 3;

        private WeakReference<RecommendedSettingsFragment> mFragmentRef;

        UIHandler(RecommendedSettingsFragment fragment) {
            super(Looper.getMainLooper());
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (mFragmentRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case MESSAGE_UPDATE_ALL:
                    if (mFragmentRef.get() != null && mFragmentRef.get().allbtn != null) {
                        boolean isSomeOneOn = msg.arg1 == 1;
                        mFragmentRef.get().allbtn.setEnabled(isSomeOneOn);
                    }
                    break;
                case MESSAGE_UPDATE_UI:
                    int pos = msg.arg1;
                    boolean on = msg.arg2 == 1;
                    // arg1 is the row position and arg2 the on flag, as packed by updateUI and
                    // setEnableUI.
                    mFragmentRef.get().mAdapter.updateUI(pos, on);
                    break;
                case MESSAGE_ENABLE_UI:
                    pos = msg.arg1;
                    on = msg.arg2 == 1;
                    mFragmentRef.get().mAdapter.enableUI(pos, on);
                    break;
            }
        }
    }

    /**
     * Binds one setting row and exposes title, summary, enabled and checked to the layout; switch
     * and button rows forward their events to the fragment.
     */
    public static class ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        ViewDataBinding mBinding;
        RecommendedSettingsFragment mFragmentRef;
        SettingItem mItem;
        int mPos;

        public CharSequence title, summary;
        public ObservableBoolean enabled, checked;

        ViewHolder(SettingItem item, int pos, View rootView, RecommendedSettingsFragment r) {
            enabled = new ObservableBoolean();
            checked = new ObservableBoolean();
            mBinding = DataBindingUtil.bind(rootView);
            mFragmentRef = r;
            mItem = item;
            mPos = pos;
            title = item.mTitleCS;
            summary = item.mSummaryCS;
            // Each row starts disabled until the presenter reports it through setEnableUI, as
            // onResume does for every row.
            enabled.set(false);
            // The holder is set as the tag on the root and on the control so code holding only the
            // View can reach it.
            mBinding.getRoot().setTag(this);
            // The binding cast follows mToggle, so the inflated layout must match the item kind or
            // the cast fails.
            if (item.mToggle) {
                ListitemOptimizeSwitchBinding b = (ListitemOptimizeSwitchBinding) mBinding;
                b.setHolder(this);
                b.buttonSwitch.setTag(this);
                b.buttonSwitch.setOnCheckedChangeListener(this);
            } else {
                ListitemOptimizeButtonBinding b = (ListitemOptimizeButtonBinding) mBinding;
                b.setHolder(this);
                b.button.setTag(this);
            }
        }

        void updateUI(boolean isOn) {
            // Skips the work when the value is unchanged, so repeated updates from observers do
            // not reset the switch.
            if (checked.get() == isOn) {
                return;
            }
            checked.set(isOn);
            if (mItem.mToggle) {
                // Detach the listener so the programmatic change is not reported as a user click
                ListitemOptimizeSwitchBinding b = (ListitemOptimizeSwitchBinding) mBinding;
                b.buttonSwitch.setOnCheckedChangeListener(null);
                b.buttonSwitch.setChecked(checked.get());
                b.buttonSwitch.setOnCheckedChangeListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            mFragmentRef.onClick(v);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mFragmentRef.onCheckedChanged(buttonView, isChecked);
        }
    }
}
