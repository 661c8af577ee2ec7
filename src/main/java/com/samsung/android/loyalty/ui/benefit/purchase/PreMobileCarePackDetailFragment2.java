/*
 * Shows the agreement step of a care pack purchase: it reads the purchase data object from the
 * fragment arguments and builds agreement rows from its URLs. Each row whose URL is non-empty is
 * shown, and its checkbox joins mAgreementList. A read-all checkbox and the Next button are kept
 * in sync with that list through the checked-change listeners. Next records the marketing choice
 * on the same object and replaces this fragment with PreMobileCarePackDetailFragment3. When the
 * stored region is "EU", a GDPR summary with an inline privacy link is set up in place of the
 * privacy agreement row.
 */
package com.samsung.android.loyalty.ui.benefit.purchase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.purchase.ResPrePurchaseOneVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.util.UserEventLog;
import com.samsung.android.voc.common.util.DeviceUtil;

import java.util.ArrayList;

public class PreMobileCarePackDetailFragment2 extends LoyaltyBaseFragment {
    //@formatter:off
    private CheckBox mReadAllCheckBox;
    private ImageView mSummaryImageView;
    private TextView mSummaryOfServiceTextView;
    private ResPrePurchaseOneVO mResPrePurchaseOneVO;
    private Button mNextButton;
    /**
     * Checkboxes of the shown agreement rows only, filled by setAgreementLayout. Read-all toggles
     * these boxes, and they decide whether Next is enabled.
     */
    private ArrayList<CheckBox> mAgreementList = new ArrayList<>();
    //@formatter:on

    public static Fragment newInstance(ResPrePurchaseOneVO resPrePurchaseOneVO) {
        // The key written here is the one onCreateView reads back, so the two must stay identical.
        Fragment pm = new PreMobileCarePackDetailFragment2();
        Bundle args = new Bundle();
        args.putSerializable("resPrePurchaseOneVO", resPrePurchaseOneVO);
        pm.setArguments(args);
        return pm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance.
        setResPrePurchaseOneVO((ResPrePurchaseOneVO) getArguments().getSerializable("resPrePurchaseOneVO"));
        // Emptied before the rows are rebuilt so that a recreated view does not keep checkboxes
        // from an earlier inflation.
        mAgreementList.clear();
        final View view = inflater.inflate(R.layout.pre_mobile_care_pack_detail2, container, false);

        mSummaryImageView = (ImageView) view.findViewById(R.id.pre_mobile_care_pack_summary_image);
        mSummaryOfServiceTextView = (TextView) view.findViewById(R.id.pre_mobile_care_pack_summary_text);
        mReadAllCheckBox = (CheckBox) view.findViewById(R.id.pre_mobile_care_pack_read_all_check);

        // In GDPR mode the privacy row is never registered, so its checkbox is not in
        // mAgreementList and neither gates Next nor follows read-all.
        if (isGDPR()) {
            setGdprView(view);
        } else {
            setAgreementLayout((LinearLayout) view.findViewById(R.id.pre_mobile_care_pack_pp),
                    (CheckBox) view.findViewById(R.id.pre_mobile_care_pack_pp_check), mResPrePurchaseOneVO.privacyUrl);
        }

        setAgreementLayout((LinearLayout) view.findViewById(R.id.pre_mobile_care_pack_two_year),
                (CheckBox) view.findViewById(R.id.pre_mobile_care_pack_two_year_check), mResPrePurchaseOneVO.twoYearPolicyUrl);

        setAgreementLayout((LinearLayout) view.findViewById(R.id.pre_mobile_care_pack_pre_contracts),
                (CheckBox) view.findViewById(R.id.pre_mobile_care_pack_pre_contracts_check), mResPrePurchaseOneVO.preContractsUrl);

        setAgreementLayout((LinearLayout) view.findViewById(R.id.pre_mobile_care_pack_marketing),
                (CheckBox) view.findViewById(R.id.pre_mobile_care_pack_marketing_check), mResPrePurchaseOneVO.marketingUrl);

        setAgreementLayout((LinearLayout) view.findViewById(R.id.pre_mobile_care_pack_tac),
                (CheckBox) view.findViewById(R.id.pre_mobile_care_pack_tac_check), mResPrePurchaseOneVO.termsUrl);

        setAgreementLayout((LinearLayout) view.findViewById(R.id.pre_mobile_care_pack_disclaimer),
                (CheckBox) view.findViewById(R.id.pre_mobile_care_pack_disclaimer_check), mResPrePurchaseOneVO.disclaimerUrl);

        // Link
        TextView textView = (TextView) view.findViewById(R.id.pre_mobile_care_pack_two_year_text);
        setLinkUrl(textView, getResPrePurchaseOneVO().twoYearPolicyUrl);

        textView = (TextView) view.findViewById(R.id.pre_mobile_care_pack_tac_text);
        setLinkUrl(textView, getResPrePurchaseOneVO().termsUrl);

        textView = (TextView) view.findViewById(R.id.pre_mobile_care_recurring_monthly_payment_text);
        setLinkUrl(textView, getResPrePurchaseOneVO().preContractsUrl);

        textView = (TextView) view.findViewById(R.id.pre_mobile_care_pack_pp_text);
        setLinkUrl(textView, getResPrePurchaseOneVO().privacyUrl);

        textView = (TextView) view.findViewById(R.id.pre_mobile_care_pack_disclaimer_text);
        setLinkUrl(textView, getResPrePurchaseOneVO().disclaimerUrl);

        textView = (TextView) view.findViewById(R.id.pre_mobile_care_pack_marketing_text);
        setLinkUrl(textView, getResPrePurchaseOneVO().marketingUrl);
        //End Link

        mReadAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReadAllCheckBox.isChecked()) {
                    for (CheckBox checkBox : mAgreementList) {
                        checkBox.setChecked(true);
                    }
                } else {
                    for (CheckBox checkBox : mAgreementList) {
                        checkBox.setChecked(false);
                    }
                }
                // Called again here because no box listener fires when the list is empty or every
                // box already has the target state.
                checkNextButtonAvailable();
            }
        });

        mNextButton = (Button) view.findViewById(R.id.pre_mobile_care_pack_summary_next);
        // Starts disabled. With an empty agreement list it stays disabled until read-all is
        // clicked, at which point checkNextButtonAvailable finds nothing unchecked and enables it.
        mNextButton.setEnabled(false);
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_CARE_TAC_NEXT);
                // The marketing box is read from the view whether or not its row was registered.
                // An unregistered box is never touched by read-all, so it stays unchecked unless
                // ticked directly, giving "N" if it starts unchecked.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.pre_mobile_care_pack_marketing_check);
                if (checkBox != null) {
                    if (checkBox.isChecked()) {
                        mResPrePurchaseOneVO.directMarketingAgreement = "Y";
                    } else {
                        mResPrePurchaseOneVO.directMarketingAgreement = "N";
                    }
                }

                // The same object, now carrying directMarketingAgreement, is handed to the next
                // step.
                getBaseActivityManager().replaceFragment(R.id.container,
                        PreMobileCarePackDetailFragment3.newInstance(getResPrePurchaseOneVO()));
            }
        });
        updateUI();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaseActivityManager().setToolbarAsActionBar();
    }

    /**
     * Any failure, such as Uri.parse on null or no activity able to handle ACTION_VIEW, is caught
     * and printed so a tap does not crash the screen.
     */
    private void startBrowser(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setResPrePurchaseOneVO(ResPrePurchaseOneVO resPrePurchaseOneVO) {
        mResPrePurchaseOneVO = resPrePurchaseOneVO;
    }

    private ResPrePurchaseOneVO getResPrePurchaseOneVO() {
        return mResPrePurchaseOneVO;
    }

    /**
     * True only when every registered box is checked. An empty list yields true.
     */
    private void checkAllCheckBox() {
        boolean checkAll = true;
        for (CheckBox checkBox : mAgreementList) {
            if (!checkBox.isChecked()) {
                checkAll = false;
                break;
            }
        }
        mReadAllCheckBox.setChecked(checkAll);
    }

    /**
     * A box tagged "optional" may stay unchecked. For example, with three boxes where only the one
     * tagged "optional" is unchecked, the loop never sets the flag to false and Next is enabled.
     */
    private void checkNextButtonAvailable() {
        boolean enableNextButton = true;
        for (CheckBox checkBox : mAgreementList) {
            if (! checkBox.isChecked()) {
                if (checkBox.getTag() == null || ! checkBox.getTag().equals("optional")) {
                    enableNextButton = false;
                    break;
                }
            }
        }
        mNextButton.setEnabled(enableNextButton);
    }

    /**
     * Skips all work when the fragment has no live activity. The image is requested at the screen
     * width, with 4096 pixels as the height bound.
     */
    private void updateUI() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getBaseActivityManager().setTitle(mResPrePurchaseOneVO.title);
        Glide.with(getActivity()).asBitmap().load(getResPrePurchaseOneVO().summaryOfServiceUrl)
                    .format(GlideUtil.getDecodeFormat(getActivity()))
                    .override(DeviceUtil.getScreenWidth(), 4096)
                    .into(mSummaryImageView);
        mSummaryOfServiceTextView.setText(mResPrePurchaseOneVO.summaryOfService);
    }

    /**
     * A null or empty URL leaves the row's visibility as the layout sets it and keeps the box out
     * of mAgreementList, so that box is neither required nor toggled by read-all.
     */
    private void setAgreementLayout(LinearLayout layout, CheckBox checkBox, String url) {
        if (url != null && ! url.isEmpty()) {
            layout.setVisibility(View.VISIBLE);
            mAgreementList.add(checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkAllCheckBox();
                    checkNextButtonAvailable();
                }
            });
        }
    }

    /**
     * Only the terms, privacy and disclaimer URLs are logged, checked in that order; other URLs
     * open without a log entry. If two URLs are equal, the first matching branch decides the
     * event.
     */
    private void setLinkUrl(TextView textView, final String url) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url.equals(getResPrePurchaseOneVO().termsUrl)) {
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_CARE_TAC_TAC);
                } else if (url.equals(getResPrePurchaseOneVO().privacyUrl)) {
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_CARE_TAC_PRIVACY);
                } else if (url.equals(getResPrePurchaseOneVO().disclaimerUrl)) {
                    usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_CARE_TAC_DISCLAIMER);
                }
                startBrowser(url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the base class has handled back.
        usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_PAID_SERVICE_CARE_TAC_BACK);
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.LOYALTY_PAID_SERVICE_CARE_TAC;
    }

    /**
     * Needs an exact "EU" value under the "region" key in the default shared preferences. A
     * missing activity or a missing value both give false.
     */
    private boolean isGDPR() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String region = prefs.getString("region", null);

        return null != region && region.equals("EU");
    }

    /**
     * Fills the GDPR texts from the title and turns the part of the summary between the two "/"
     * markers into a bold, colored link that opens privacyUrl.
     */
    private void setGdprView(View view) {
        TextView gdprSummaryText = (TextView) view.findViewById(R.id.gdpr_summary_text);
        View gdprDivider = view.findViewById(R.id.gdpr_divider);
        TextView gdprAgreeText = (TextView) view.findViewById(R.id.gdpr_agree_text);

        String gdprAgreeUseText = getString(R.string.gdpr_agree_use_text);
        gdprAgreeUseText = String.format(gdprAgreeUseText, mResPrePurchaseOneVO.title);
        gdprAgreeText.setText(gdprAgreeUseText);

        String smcSummaryText = getString(R.string.gdpr_smc_summary_text);
        // The two "/" arguments mark where the link starts and ends in the formatted string.
        String gdprSmcSummaryText = String.format(smcSummaryText, mResPrePurchaseOneVO.title, "/", "/");
        int firstIndex = gdprSmcSummaryText.indexOf("/");
        int lastIndex = gdprSmcSummaryText.lastIndexOf("/");
        // A marker at index 0 or no marker at all skips the span, leaving the summary view's text
        // as the layout sets it, though the views are still made visible below.
        if(firstIndex > 0 && lastIndex > 0) {
            StringBuilder gdprSmcSummaryBuilder = new StringBuilder(gdprSmcSummaryText);
            // Removing the first marker shifts every later character left by one, so the second
            // marker is removed at lastIndex - 1. For example, "ab/Link/cd" gives indices 2 and 7,
            // and the result "abLinkcd" has the span [2, 6) covering "Link".
            gdprSmcSummaryBuilder = gdprSmcSummaryBuilder.deleteCharAt(firstIndex);
            gdprSmcSummaryBuilder = gdprSmcSummaryBuilder.deleteCharAt(lastIndex - 1);
            SpannableStringBuilder gdprSmcSummaryBuilderText = SpannableStringBuilder.valueOf(gdprSmcSummaryBuilder.toString());

            ClickableSpan spannedLink = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    startBrowser(getResPrePurchaseOneVO().privacyUrl);
                }
            };
            gdprSmcSummaryBuilderText.setSpan(spannedLink, firstIndex, lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gdprSmcSummaryBuilderText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.descriptionTextLink)), firstIndex, lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gdprSmcSummaryBuilderText.setSpan(new StyleSpan(Typeface.BOLD), firstIndex, lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gdprSmcSummaryBuilderText.setSpan(new TypefaceSpan("sec-roboto-condensed"), firstIndex, lastIndex - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            gdprSummaryText.setText(gdprSmcSummaryBuilderText);
        }
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        gdprSummaryText.setMovementMethod(LinkMovementMethod.getInstance());
        gdprSummaryText.setVisibility(View.VISIBLE);
        gdprDivider.setVisibility(View.VISIBLE);
        gdprAgreeText.setVisibility(View.VISIBLE);
    }
}
