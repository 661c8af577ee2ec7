/*
 * Builds the app settings screen from one layout that already holds a row for every item class.
 * ConfigItem creates each item, keeps the supported ones and hides the rest, and the fragment
 * forwards resume and destroy-view to the kept items. It also sets the text of two subheaders,
 * hides the divider under the last shown row of each section, and shows an optional update card.
 * Page and event logs record when the screen is shown and when it is left.
 */
package com.samsung.android.voc.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.AccessibilityUtil;

import java.util.List;

/**
 * App setting screen
 *
 */
public class ConfigFragment extends BaseFragment {

    private static final String TAG = ConfigFragment.class.getSimpleName();

    protected View _rootView;

    /**
     * createConfigs keeps this order in mShownConfigs. Each class needs a no-argument constructor
     * because create uses newInstance, and each row ID must exist in activity_config, because both
     * building and hiding look the row up.
     */
    static final Class<ConfigItem>[] CONFIG_ITEMS = new Class[] {
            AccountConfig.class,
            UserNameConfig.class,
            InformationConfig.class,
            NotificationConfig.class,
            PermissionConfig.class,
            VersionConfig.class,
            DeregisterBetaConfig.class,
            SendLogConfig.class,
    };

    /**
     * Holds only the supported items, in CONFIG_ITEMS order; it is null until onCreateView, and
     * the ConfigItem lifecycle helpers accept that.
     */
    List<ConfigItem> mShownConfigs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.activity_config, container, false);
        // ActionBar setting
        setHasOptionsMenu(true);

        _title = mContext.getString(R.string.title_settings);
        updateActionBar();

        // Must run before showSubheaders, which looks items up in mShownConfigs.
        mShownConfigs = ConfigItem.createConfigs(CONFIG_ITEMS, this, _rootView);
        showSubheaders();
        initUpdateCardView();

        VocApplication.pageLog("S000P202");
        return _rootView;
    }

    private void showSubheaders() {

        View subheaderLayout1 =  _rootView.findViewById(R.id.profile_subheader);
        TextView subheaderText1 = (TextView) subheaderLayout1.findViewById(R.id.header_text);
        subheaderText1.setText(R.string.profile);

        View subheaderLayout2 =  _rootView.findViewById(R.id.personal_settings_subheader);
        TextView subheaderText2 = (TextView) subheaderLayout2.findViewById(R.id.header_text);
        subheaderText2.setText(R.string.personal_settings);

        // The profile section ends with the last shown row among InformationConfig, UserNameConfig
        // and AccountConfig, and only that row's divider is hidden. For example, if
        // InformationConfig is not shown but UserNameConfig is, UserNameConfig loses its divider.
        int indexPosition = isItSupportedConfigItem(InformationConfig.class.getSimpleName());
        if (indexPosition >= 0) {
            mShownConfigs.get(indexPosition).getDivider().setVisibility(View.GONE);
        } else if ((indexPosition = isItSupportedConfigItem(UserNameConfig.class.getSimpleName())) >= 0) {
            mShownConfigs.get(indexPosition).getDivider().setVisibility(View.GONE);
        }  else if ((indexPosition = isItSupportedConfigItem(AccountConfig.class.getSimpleName())) >= 0) {
            mShownConfigs.get(indexPosition).getDivider().setVisibility(View.GONE);
        }

        // The second section works the same way: DeregisterBetaConfig is last when shown,
        // otherwise VersionConfig is.
        indexPosition = isItSupportedConfigItem(DeregisterBetaConfig.class.getSimpleName());
        if (indexPosition >= 0) {
            mShownConfigs.get(indexPosition).getDivider().setVisibility(View.GONE);
        } else if ((indexPosition = isItSupportedConfigItem(VersionConfig.class.getSimpleName())) >= 0) {
            mShownConfigs.get(indexPosition).getDivider().setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        ConfigItem.callOnResume(mShownConfigs);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ConfigItem.callOnDestroyView(mShownConfigs);
        VocApplication.eventLog("S000P202", "S000E2041");
    }

    /**
     * Returns the index in mShownConfigs of the first item whose class simple name equals name. It
     * returns -1 for a null or empty name, an empty or null list, or no match, so hidden items are
     * never found.
     */
    private int isItSupportedConfigItem(String name) {
        if (name != null && name.length() > 0) {
            if (mShownConfigs != null && mShownConfigs.size() > 0) {
                for (int i = 0; i < mShownConfigs.size(); i++) {
                    String className = mShownConfigs.get(i).getClass().getSimpleName();
                    if (className.compareTo(name) == 0) return i;
                }
            }
        }
        return -1;
    }

    /**
     * The card shows only while BadgeManager reports it visible. Closing it clears that flag so it
     * stays hidden on later visits, and the update button deep-links to the app's update page.
     */
    private void initUpdateCardView() {
        final ViewGroup updateCardView = (ViewGroup) _rootView.findViewById(R.id.update_card);

        if (BadgeManager.getInstance().isUpdateCardVisible()) {
            updateCardView.setVisibility(View.VISIBLE);
            TextView updateText = (TextView) _rootView.findViewById(R.id.update_card_text);
            // The card title is a format string filled in with the app name.
            updateText.setText(String.format(getActivity().getString(R.string.update_card_title), getActivity().getString(R.string.app_name)));

            View closeUpdateCard = _rootView.findViewById(R.id.close_button);
            closeUpdateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCardView.setVisibility(View.GONE);
                    BadgeManager.getInstance().setIsUpdateCardVisible(false);
                }
            });

            View update = _rootView.findViewById(R.id.update_button);
            if (getActivity() != null) {
                AccessibilityUtil.setAccessibilityView(getActivity(), update);
            }
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.deepLinkOpenGalaxyAppsForUpdate(getActivity());
                }
            });
        } else {
            updateCardView.setVisibility(View.GONE);
        }
    }
}
