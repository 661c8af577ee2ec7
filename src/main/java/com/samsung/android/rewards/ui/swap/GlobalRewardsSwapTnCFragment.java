/*
 * Shows a partner's terms as one checkbox row each, built from the "tnc_list" argument, with an
 * agree-all checkbox and a Next button. The agree-all box and the rows drive each other. Next is
 * enabled only while every required term is checked. Pressing Next gathers the ids of the checked
 * rows and hands them to the presenter, which sends them as the partner's acceptance. The fragment
 * must be built through getInstance so that its arguments hold both the list and the partner id.
 * mTermsItems is the shared state that every update method walks.
 */
package com.samsung.android.rewards.ui.swap;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailTerms;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeCheckBox;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;

import java.util.ArrayList;

public class GlobalRewardsSwapTnCFragment extends RewardsBaseFragment<GlobalRewardsSwapTnCMvpView,
        GlobalRewardsSwapTnCPresenter> implements GlobalRewardsSwapTnCMvpView {
    private static final String TAG = GlobalRewardsSwapTnCFragment.class.getSimpleName();

    private View mView;
    private RewardsMaxSizeCheckBox mAllCheckBox;
    private Button mNextButton;
    /**
     * One entry per inflated row, in the order of the argument list; filled once by initTermsList
     * and never cleared.
     */
    private ArrayList<TermsUiItem> mTermsItems = new ArrayList<>();

    /**
     * Factory that stores the terms list and partner id as arguments; getPartnerId and
     * initTermsList read them back under the same keys.
     */
    static GlobalRewardsSwapTnCFragment getInstance(ArrayList<PartnerDetailTerms> list,
            String partnerID) {
        GlobalRewardsSwapTnCFragment fragment = new GlobalRewardsSwapTnCFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tnc_list", list);
        bundle.putString("partner_id", partnerID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setPresenter(new GlobalRewardsSwapTnCPresenter());
        mView = inflater.inflate(R.layout.srs_fragment_swap_tnc, null);
        setNormalToolBar((Toolbar)mView.findViewById(R.id.tnc_toolbar),
                getString(R.string.global_rewards_exchange_points));
        mAllCheckBox = (RewardsMaxSizeCheckBox)mView.findViewById(R.id.rewards_swap_tnc_agree_area_checkbox);
        // By the time the click listener runs, the checkbox has already toggled, so setAllCheckBox
        // reads the new state.
        mAllCheckBox.setOnClickListener((view) -> setAllCheckBox());
        mNextButton = (Button)mView.findViewById(R.id.next);
        mNextButton.setOnClickListener((view) -> {
            // Ids are collected in row order, and only from checked rows; optional terms left
            // unchecked are simply omitted.
            ArrayList<String> agreedTerms = new ArrayList<>();
            for (TermsUiItem item : mTermsItems) {
                if (item.mCheckBox.isChecked()) {
                    agreedTerms.add(item.mId);
                }
            }
            getPresenter().updatePartnerTNCAgreement(
                    agreedTerms.toArray(new String[agreedTerms.size()]));
        });
        // initTermsList must run first, because updateNextButton walks mTermsItems; with no rows
        // the loop finds nothing and Next starts enabled.
        initTermsList();
        updateNextButton();
        return mView;
    }

    @Override
    public String getPartnerId() {
        Bundle bundle = getArguments();
        String partnerId = bundle.getString("partner_id");
        return partnerId;
    }

    private void initTermsList() {
        Bundle bundle = getArguments();
        ArrayList<PartnerDetailTerms> termsList
                = bundle.getParcelableArrayList("tnc_list");

        FragmentActivity context = getActivity();
        LinearLayout tncListLayout = (LinearLayout)mView.findViewById(R.id.rewards_swap_tnc_list);

        for (PartnerDetailTerms terms : termsList) {
            View view = View.inflate(context, R.layout.srs_swap_tnc_list_item, null);
            TextView detailLink = ((TextView)view.findViewById(R.id.rewards_swap_terms_item_detail));
            // ORing the underline flag keeps the paint flags already set on the text.
            detailLink.setPaintFlags(detailLink.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            detailLink.setOnClickListener((v) -> {
                LogUtil.d(TAG, terms.content);
                Intent intent = new Intent(getActivity(), GlobalRewardsSwapTnCDetailActivity.class);
                // The whole terms object goes to the detail screen, not just its content.
                intent.putExtra("extra_terms_detail", terms);
                startActivity(intent);
            });

            CheckBox checkbox = (CheckBox)view.findViewById(R.id.rewards_swap_terms_item_checkbox);
            // Any row click re-derives both the agree-all state and the Next button from all rows.
            checkbox.setOnClickListener((v) -> updateCheckBox());

            TermsUiItem uiItem = new TermsUiItem(terms.id, checkbox, terms.attribute);
            mTermsItems.add(uiItem);

            // Optional terms get a localized suffix, e.g. title "Marketing" becomes "Marketing "
            // followed by the optional string; required ones keep the bare title.
            String title = (uiItem.mRequired) ? terms.title :
                    String.format("%s %s", terms.title, getString(R.string.srs_optional));
            checkbox.setText(title);

            tncListLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The agree-all box is checked only if every row is checked; the first unchecked row clears it
     * and stops the scan. Example: rows checked, unchecked, checked gives false. With no rows the
     * result is true.
     */
    private void updateCheckBox() {
        for (TermsUiItem item : mTermsItems) {
            if (!item.mCheckBox.isChecked()) {
                mAllCheckBox.setChecked(false);
                updateNextButton();
                return;
            }
        }
        mAllCheckBox.setChecked(true);
        updateNextButton();
    }

    /**
     * Only required rows matter. Example: required A checked and optional B unchecked leaves Next
     * enabled; unchecking A disables it. A disabled button is made both non-activated and
     * non-clickable.
     */
    private void updateNextButton() {
        for (TermsUiItem item : mTermsItems) {
            if (item.mRequired && !item.mCheckBox.isChecked()) {
                mNextButton.setActivated(false);
                mNextButton.setClickable(false);
                return;
            }
        }
        mNextButton.setActivated(true);
        mNextButton.setClickable(true);
    }

    /**
     * Copies the agree-all state to every row. Calling setChecked in code does not fire the rows'
     * click listeners, so updateCheckBox is not re-entered and Next is refreshed here directly.
     */
    private void setAllCheckBox() {
        boolean isChecked = mAllCheckBox.isChecked();
        for (TermsUiItem item : mTermsItems) {
            item.mCheckBox.setChecked(isChecked);
        }
        updateNextButton();
    }

    @Override
    public GlobalRewardsSwapTnCPresenter createPresenter() {
        return null;
    }

    @Override
    public void initLayout() {

    }

    private static class TermsUiItem {
        String mId = null;
        CheckBox mCheckBox;
        boolean mRequired = false;

        TermsUiItem (String id, CheckBox checkBox, String attribute) {
            mId = id;
            mCheckBox = checkBox;
            // The literal comes first, so a null attribute yields false; "M" in either case marks
            // the term required.
            mRequired = "M".equalsIgnoreCase(attribute);
        }
    }
}
