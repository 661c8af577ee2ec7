/*
 * Shows the user's CPF and phone from the local database and links to the FAQ page, the terms of
 * use and profile editing. Each resume either logs out and closes the activity when the stored SA
 * token is marked expired, or rereads UserDetails and refreshes the text. initView must run before
 * onResume, because formatUserData writes into the views it looks up. Each of the three link
 * listeners logs an event and then starts an activity; the FAQ one resolves its URL from the
 * content map stored in the database.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.PageType;
import br.org.elmetec.butler.communication.model.enums.WebViewTag;
import br.org.elmetec.butler.communication.model.response.content.WebViewPage;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.ui.TermsOfUseActivity;
import br.org.elmetec.butler.ui.WebViewActivity;
import br.org.elmetec.butler.ui.customer.edit.CustomerEditProfileActivity;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.StringUtils;
import br.org.elmetec.butler.util.Util;

import java.util.Map;

/**
 * Screen MoreAbout Concierge
 */

public class MoreAboutFragment extends BaseFragment {

    private TextView mTxtUserData;
    /**
     * Reloaded on each resume; null when the database has no user, in which case only the CPF
     * label text is shown.
     */
    private UserDetails mUserDetails;
    private TextView mTextUserPhoneNumber;
    private TextView mTextNoPhoneNumber;
    private TextView mTextPhoneNumberLabel;

    public static MoreAboutFragment newInstance() {
        return new MoreAboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.butler_more_about_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked before user data is read, so an expired session never renders details; finish
        // closes the hosting activity after the logout is prepared.
        if (SharedPreferenceManager.getInstance().getKeySaTokenExpired()) {
            Util.prepareAppLogout();
            getActivity().finish();
        } else {
            // Reading on every resume picks up changes stored while another screen was on top.
            mUserDetails = DatabaseController.getInstance().getUserDetails();
            mTxtUserData.setText(formatUserData());
        }
    }

    /**
     * Returns the CPF label, a space and the masked CPF, and as a side effect fills the phone
     * views. Example: for a user with an empty phone, the number view is hidden, the no-number
     * view shown, and the result is label + " " + masked CPF. With no user, the plain label is
     * returned and the phone views are not touched.
     */
    private String formatUserData() {
        String customerData = getResources().getString(R.string.butler_more_about_cpf);
        // The phone label gets a trailing space and is set on its own view, not merged into the
        // returned text.
        String mUserPhone = getResources().getString(R.string.butler_more_about_phone_number).concat(" ");

        if (mUserDetails != null) {
            String userPhoneNumber;
            // TextUtils.isEmpty treats null and "" alike, so both show the no-number view.
            if (!TextUtils.isEmpty(mUserDetails.getPhone())) {
                userPhoneNumber = StringUtils.applyPhoneNumberMask(mUserDetails.getPhone());
                mTextUserPhoneNumber.setVisibility(View.VISIBLE);
                mTextNoPhoneNumber.setVisibility(View.GONE);
            } else {
                userPhoneNumber = "";
                mTextUserPhoneNumber.setVisibility(View.GONE);
                mTextNoPhoneNumber.setVisibility(View.VISIBLE);
            }
            mTextPhoneNumberLabel.setText(mUserPhone);
            mTextUserPhoneNumber.setText(userPhoneNumber);

            customerData = customerData.concat(" ").concat(StringUtils.applyCpfMask(mUserDetails.getCPF()));
        }

        return customerData;
    }

    /**
     * Views are bound once per created view; the fields must be set before onResume uses them.
     */
    private void initView(View v) {
        mTxtUserData = (TextView) v.findViewById(R.id.butler_more_about_description_concierge_detail);
        mTextUserPhoneNumber = (TextView) v.findViewById(R.id.butler_more_about_phone_number);
        mTextNoPhoneNumber = (TextView) v.findViewById(R.id.butler_more_about_no_number);
        mTextPhoneNumberLabel = (TextView) v.findViewById(R.id.butler_phone_number_label);
        TextView mTxtConciergeVersion = (TextView) v.findViewById(R.id.butler_more_about_concierge_version);
        TextView mTxFAQ = (TextView) v.findViewById(R.id.butler_more_about_get_start_faq);
        TextView mTxEditProfile = (TextView) v.findViewById(R.id.butler_more_about_edit_concierge_detail);
        TextView mTxTou = (TextView) v.findViewById(R.id.butler_more_about_get_start_tou);
        mTxFAQ.setOnClickListener(cardFaqClickListener);
        mTxEditProfile.setOnClickListener(cardEditProfileClickListener);
        mTxTou.setOnClickListener(cardTouClickListener);
        mTxtConciergeVersion.setText("09.00.24");
    }

    /**
     * Each listener logs its fixed pair of event codes through ConciergeSAManager before
     * navigating, and passes a true boolean extra under its own key.
     */
    private View.OnClickListener cardTouClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ConciergeSAManager.getInstance().eventLog("S000P910", "S000P9194");
            Intent intentTou = new Intent(getActivity(), TermsOfUseActivity.class);
            intentTou.putExtra("key_from_more_about", true);
            startActivity(intentTou);
        }
    };

    private View.OnClickListener cardFaqClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ConciergeSAManager.getInstance().eventLog("S000P910", "S000P9193");
            callWebViewActivity(PageType.PAGE_FREQUENTLY_ASKED_QUESTIONS, WebViewTag.FAQ);
        }
    };

    private View.OnClickListener cardEditProfileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ConciergeSAManager.getInstance().eventLog("S000P910", "S000P9192");
            Intent intent = new Intent(getActivity(), CustomerEditProfileActivity.class);
            intent.putExtra("key_from_more_about_registration", true);
            startActivity(intent);
        }
    };

    /**
     * Call WebViewActivity with the content URL stored for the given tag
     *
     * @param type page type passed to the activity
     * @param tag  content tag used to look up the URL
     */
    private void callWebViewActivity(PageType type, WebViewTag tag) {
        // Falls back to an empty URL when the content map or its entry for the tag is missing, so
        // the activity still starts.
        String termsMessage = "";
        Map<WebViewTag, WebViewPage> mMap = DatabaseController.getInstance().getContentMap();

        if (mMap != null) {
            WebViewPage page = mMap.get(tag);
            if (page != null) {
                termsMessage = page.getUrl();
            }
        }

        Intent intentWebView = new Intent(getActivity(), WebViewActivity.class);
        intentWebView.putExtra("extra_web_view_url", termsMessage);
        // PageType and WebViewTag go in as Serializable extras, since Java enums are Serializable.
        intentWebView.putExtra("extra_web_view_type_page", type);
        intentWebView.putExtra("extra_web_type_content", tag);
        startActivity(intentWebView);
    }

}
