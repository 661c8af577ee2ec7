/*
 * Shows the about screen: app version, update state, and links to terms, policy, open-source
 * notices and terms loaded at runtime. onCreateView builds the toolbar and fixed entries and makes
 * the presenter their click handler. onViewCreated then asks the presenter for the terms list,
 * which comes back through updateTermsButton as one button per term. A configuration change
 * detaches and reattaches the fragment, which runs both steps again on a fresh layout.
 */
package com.samsung.android.rewards.ui.setting;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.user.GetTermsInfoResp;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;
import com.samsung.android.rewards.ui.web.WebUtils;

import java.util.ArrayList;

public class RewardsSettingVersionFragment extends RewardsBaseFragment<RewardsSettingVersionView, RewardsSettingVersionPresenter> implements RewardsSettingVersionView {

    /**
     * Holds the runtime term buttons; replaced each time onCreateView runs.
     */
    private LinearLayout mTermsLayout;

    @Override
    public RewardsSettingVersionPresenter createPresenter() {
        return new RewardsSettingVersionPresenter(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A presenter that is already set is kept; only a missing one is created here.
        if (getPresenter() == null) {
            setPresenter(createPresenter());
        }
        View rootView = inflater.inflate(R.layout.settings_version_layout, null);

        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeActionContentDescription(R.string.srs_about_srs);
        // The title stays blank, while the home button still gets a content description.
        actionBar.setTitle("");
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.srs_list_bg_color)));
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.srs_list_bg_color));

        mTermsLayout = rootView.findViewById(R.id.version_terms_layout);

        TextView appVersionInfo = rootView.findViewById(R.id.version_info);
        appVersionInfo.setText(getString(R.string.srs_version, "1.0.05.006"));

        TextView appUpdate = rootView.findViewById(R.id.version_update);
        TextView appUpdateText = rootView.findViewById(R.id.version_update_message);
        TextView appVersionState = rootView.findViewById(R.id.version_state);

        // The update link and its message appear only when the stored need-update flag is set;
        // otherwise both are GONE and take no space.
        if (PropertyPlainUtil.getInstance().getNeedUpdate()) {
            appUpdate.setVisibility(View.VISIBLE);
            appUpdateText.setVisibility(View.VISIBLE);

            // The presenter is the one click listener for the update, terms, policy and
            // open-source entries, so it must tell them apart itself.
            appUpdate.setOnClickListener(getPresenter());

            appVersionState.setText(R.string.srs_update_available);
        } else {
            appUpdate.setVisibility(View.GONE);
            appUpdateText.setVisibility(View.GONE);

            appVersionState.setText(R.string.srs_latest_version);
        }
        View appTnc = rootView.findViewById(R.id.version_tnc);
        appTnc.setOnClickListener(getPresenter());

        View appPolicy = rootView.findViewById(R.id.version_policy);
        appPolicy.setOnClickListener(getPresenter());

        View appOpenSource = rootView.findViewById(R.id.version_open_source);
        appOpenSource.setOnClickListener(getPresenter());

        return rootView;
    }

    @Override
    public void initLayout() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The terms request starts once the view exists, so mTermsLayout is ready when
        // updateTermsButton is called.
        getPresenter().getTermsList(getContext());
    }

    @Override
    protected boolean onBackKeyPressedOnProgress() {
        Activity activity = getActivity();
        // Back is forwarded only to a live activity, and true is returned in every case.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.onBackPressed();
        }
        return true;
    }

    @Override
    public void updateTermsButton(ArrayList<GetTermsInfoResp.Term.Detail> terms) {
        // Buttons are appended, never replaced; an empty list adds none.
        for (GetTermsInfoResp.Term.Detail term : terms) {
            mTermsLayout.addView(makeTermsButton(term));
        }
    }

    private LinearLayout makeTermsButton(GetTermsInfoResp.Term.Detail term) {
        LinearLayout rootView = (LinearLayout) View.inflate(getContext(), R.layout.srs_setting_terms_button, null);
        TextView button = rootView.findViewById(R.id.terms_button);
        button.setText(term.title);
        // Each button opens, through WebUtils, the term it was built for.
        rootView.findViewById(R.id.terms_button).setOnClickListener(v -> WebUtils.openTerms(getContext(), term));
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-attach the fragment so the layout is rebuilt for the new configuration
        super.onConfigurationChanged(newConfig);
        if (getFragmentManager() != null) {
            // Detaching and attaching rebuild the view, so onCreateView and onViewCreated run
            // again and the terms are fetched anew. Allowing state loss keeps the commit from
            // throwing if state was already saved.
            getFragmentManager().beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
        }
    }

}
