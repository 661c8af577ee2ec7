/*
 * Runs the sign-in screen: it inflates the layout, wires the Continue button and lets
 * SignInPresenter drive the screen through the SignInFragmentView callbacks. When the presenter
 * supplies terms, the ids of mandatory terms are joined into a comma-separated agreement string,
 * optional terms become checkboxes, and mandatory titles are shown as one sentence whose "<title>"
 * markers are stripped and turned into clickable links to a web page. On Continue, checkbox states
 * are merged into copies of the id strings and passed to clickContinue. finishSignIn picks the
 * next activity, and handleApiError gives one error code its own dialog.
 */
package com.samsung.android.rewards.ui.signin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.ui.RewardsMainActivity;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;
import com.samsung.android.rewards.ui.provisioning.ProvisioningActivity;
import com.samsung.android.rewards.ui.web.RewardsWebActivity;
import com.samsung.android.rewards.utils.RewardsApiErrorUtils;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class SignInFragment extends RewardsBaseFragment<SignInFragmentView, SignInPresenter> implements SignInFragmentView {
    private static final String TAG = SignInFragment.class.getSimpleName();

    private ConstraintLayout mMainLayout;
    private TextView mTNCTitle;
    private LinearLayout mTncLayout;
    private RewardsMaxSizeTextView mContinueBtn;
    /**
     * Comma-separated ids of mandatory terms, reset to "" by updateTermsUI; ids of checked
     * optional terms are only added for the length of one Continue click.
     */
    private String mAgreementID;
    /**
     * Comma-separated ids of unchecked optional terms; it is empty except during a Continue click.
     */
    private String mDisAgreementID;
    private CompositeDisposable mCompositeDisposable;
    private View mView;
    /**
     * Holds one checkbox per optional term, with the term id as its tag; updateTermsUI clears it
     * before rows are rebuilt.
     */
    private ArrayList<CheckBox> mCheckBoxList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Created before initLayout because initLayout adds the Continue click subscription to it;
        // onDestroyView clears it.
        mCompositeDisposable = new CompositeDisposable();
        setPresenter(createPresenter());

        mView = inflater.inflate(R.layout.fragment_signin, container, false);

        initLayout();

        return mView;
    }

    @Override
    public void initLayout() {
        mMainLayout = (ConstraintLayout) mView.findViewById(R.id.srs_sign_in_constraint_layout);

        TextView welcome = (TextView) mView.findViewById(R.id.sign_in_welcome);
        welcome.setText(getString(R.string.srs_welcome_rewards, getString(R.string.app_name_rewards)));

        mContinueBtn = (RewardsMaxSizeTextView) mView.findViewById(R.id.sign_in_continue);
        mCompositeDisposable.add(RxView.clicks(mContinueBtn)
                .compose(RewardsRxTransFormer.preventContinouslyClickEvent()).subscribe(o -> {
            // checkAgreedOptionalTnc appends to the fields, so their mandatory-only values are
            // saved first and put back afterwards; without this a second tap would add the
            // optional ids again. Example: mandatory "10", optional "20" checked and "30"
            // unchecked gives agreementIds "10,20" and disAgreementIds "30", and the fields return
            // to "10" and "".
            String mandatoryIds = mAgreementID;
            String baseDisAgreementIds = mDisAgreementID;
            checkAgreedOptionalTnc();
            String agreementIds = mAgreementID;
            String disAgreementIds = mDisAgreementID;
            mAgreementID = mandatoryIds;
            mDisAgreementID = baseDisAgreementIds;
            // The analytics event depends on whether any id was agreed: RW0006 when agreementIds
            // is empty, otherwise RW0005.
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", TextUtils.isEmpty(agreementIds) ?
                    "RW0006" : "RW0005", -1L, 0);
            getPresenter().clickContinue(agreementIds, disAgreementIds, this);
        }));
        mTncLayout = (LinearLayout) mView.findViewById(R.id.sign_in_tnc_area);
        mTNCTitle = (TextView) mView.findViewById(R.id.sign_in_tnc_title);
    }

    /**
     * Adds each optional checkbox's tag to the agreement or disagreement string depending on its
     * checked state; it changes the fields in place, so the caller restores them.
     */
    private void checkAgreedOptionalTnc() {
        for (CheckBox cb : mCheckBoxList) {
            if (cb.isChecked()) {
                mAgreementID = addTncAgreeOrDisAgreeId(mAgreementID, (String)cb.getTag());
            } else {
                mDisAgreementID = addTncAgreeOrDisAgreeId(mDisAgreementID, (String)cb.getTag());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (RewardsFeature.isEanbled("FEATURE_ENABLE_WIDE_VINE_ID")) {
            getPresenter().getWideVineId();
        }
        // Passes the host activity's intent to the presenter only once the view exists, so
        // presenter callbacks can already update the widgets.
        getPresenter().handleAutoSignIn(getActivity().getIntent(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the click subscriptions so that taps cannot reach views that have been torn
        // down.
        mCompositeDisposable.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getPresenter().handleSAResult(requestCode, resultCode, data, this);
    }

    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenter(getActivity());
    }

    /**
     * Builds one optional-term row and registers its checkbox in mCheckBoxList; tapping the title
     * opens that term's web page by id.
     */
    private View makeOptionalTncView(MemberCheckResp.Terms.TermsDetail detail) {
        View item = View.inflate(mAttachedActivity, R.layout.srs_sign_optional_tnc_item, null);
        CheckBox checkboxTnc = (CheckBox) item.findViewById(R.id.optional_tnc_checkbox);
        TextView titleTnc = (TextView) item.findViewById(R.id.optional_tnc_title);
        checkboxTnc.setTag(detail.id);
        mCheckBoxList.add(checkboxTnc);
        titleTnc.setText(detail.title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        item.setLayoutParams(layoutParams);

        mCompositeDisposable.add(RxView.clicks(titleTnc)
                .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
                .subscribe(o -> {
                    Intent intent = new Intent(getContext(), RewardsWebActivity.class);
                    // The new-task flag is set because the activity is started through
                    // getContext() rather than the fragment.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("web_view_title_string", detail.title);
                    intent.putExtra("web_view_tnc_id", detail.id);
                    getContext().startActivity(intent);
                }));
        return item;
    }

    private void setTermsTitleTextAndOptional(ArrayList<MemberCheckResp.Terms> terms, boolean isGdprTerms) {
        // Keeps only the first child of the terms area and removes the rows added by an earlier
        // call, so rows are not duplicated when terms arrive again.
        if (mTncLayout.getChildCount() > 1) {
            mTncLayout.removeViews(1, mTncLayout.getChildCount() - 1);
        }

        ArrayList<MemberCheckResp.Terms.TermsDetail> mandatoryTerms = new ArrayList<>();
        ArrayList<MemberCheckResp.Terms.TermsDetail> optionalTerms = new ArrayList<>();
        for (MemberCheckResp.Terms tnc : terms) {
            for (MemberCheckResp.Terms.TermsDetail detail : tnc.detail) {
                // An attribute of "O" marks an optional term and "M" a mandatory one, whose id
                // goes straight into mAgreementID. Details with any other value are skipped, and
                // attribute must not be null.
                if (detail.attribute.equals("O")) {
                    optionalTerms.add(detail);
                } else if (detail.attribute.equals("M")) {
                    mAgreementID = addTncAgreeOrDisAgreeId(mAgreementID, detail.id);
                    mandatoryTerms.add(detail);
                }
            }
        }

        // Optional checkboxes are shown only when there is at least one mandatory term.
        if (!mandatoryTerms.isEmpty()) {
            for (MemberCheckResp.Terms.TermsDetail detail : optionalTerms) {
                mTncLayout.addView(makeOptionalTncView(detail));
            }
        }

        if (mandatoryTerms.isEmpty()) {
            mTNCTitle.setVisibility(View.GONE);
        } else {
            mTNCTitle.setVisibility(View.VISIBLE);
            mTNCTitle.setText(makeTncString(mandatoryTerms, isGdprTerms));
            mTNCTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Wraps a title in angle brackets, which makeSpannable later finds and strips to mark the link
     * range.
     */
    public String addDivider(String title) {
        return "<" + title + ">";
    }

    /**
     * In the GDPR branch the template is chosen by count: the first title goes on its own line and
     * templates for one to four more titles follow, covering 1 to 5 terms. Any other count leaves
     * the result null. In the non-GDPR branch the link count is capped at 4 to match
     * makenonGDPRTNC; for example, 6 terms give maxTNCNumber 4 and a sentence built from the first
     * four titles.
     */
    private SpannableString makeTncString(ArrayList<MemberCheckResp.Terms.TermsDetail> mandatoryTerms, boolean isGdprTerms) {
        SpannableString spannableString;
        final int location = 4;
        int maxTNCNumber = location;

        if(isGdprTerms) {
            String msg = getString(R.string.srs_welcome_tnc_mandatory, getTermsTitleString(mandatoryTerms.get(0))) + "\n";
            if (mandatoryTerms.size() == 1) {
                spannableString = makeSpannable(msg, 1, mandatoryTerms);
            } else if (mandatoryTerms.size() == 2) {
                spannableString = makeSpannable(msg + getString(R.string.srs_welcome_tnc_one_more_mandatory, getTermsTitleString(mandatoryTerms.get(1))), 2, mandatoryTerms);
            } else if (mandatoryTerms.size() == 3) {
                spannableString = makeSpannable(msg + getString(R.string.srs_welcome_tnc_two_more_mandatory, getTermsTitleString(mandatoryTerms.get(1)), getTermsTitleString(mandatoryTerms.get(2))), 3, mandatoryTerms);
            } else if (mandatoryTerms.size() == 4) {
                spannableString = makeSpannable(msg + getString(R.string.srs_welcome_tnc_three_more_mandatory, getTermsTitleString(mandatoryTerms.get(1)), getTermsTitleString(mandatoryTerms.get(2)), getTermsTitleString(mandatoryTerms.get(3))), 4, mandatoryTerms);
            } else if (mandatoryTerms.size() == 5) {
                spannableString = makeSpannable(msg + getString(R.string.srs_welcome_tnc_four_more_mandatory, getTermsTitleString(mandatoryTerms.get(1)), getTermsTitleString(mandatoryTerms.get(2)), getTermsTitleString(mandatoryTerms.get(3)), getTermsTitleString(mandatoryTerms.get(4))), 5, mandatoryTerms);
            } else {
                spannableString = null;
            }
        } else {
            maxTNCNumber = (mandatoryTerms.size() <= 4) ? mandatoryTerms.size() : location;
            spannableString = makeSpannable(makenonGDPRTNC(mandatoryTerms), maxTNCNumber, mandatoryTerms);
        }

        return spannableString;
    }

    /**
     * Takes a message containing tncCount "<...>" markers and returns it without the markers. Each
     * former marker range becomes a clickable, underlined link to the matching entry of
     * mandatoryTerms, in order.
     */
    private SpannableString makeSpannable(String message, int tncCount, ArrayList<MemberCheckResp.Terms.TermsDetail> mandatoryTerms) {

        SpannableString spannableString;

        int[][] startEndString = new int[tncCount][2];

        // Strip each "<...>" divider and remember where the linked title starts and ends
        for (int i = 0; i < tncCount; i++) {
            int start = message.indexOf('<');
            String msg = message.replaceFirst("<", "");
            int end = msg.indexOf('>');
            message = msg.replaceFirst(">", "");
            startEndString[i][0] = start;
            startEndString[i][1] = end;
        }

        spannableString = new SpannableString(message);
        for (int i = 0; i < tncCount; i++) {
            // Copies the loop variable into a local, because the anonymous span class can only
            // capture effectively final variables.
            int index = i;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    LogUtil.d(TAG, "click");
                    MemberCheckResp.Terms.TermsDetail detail = mandatoryTerms.get(index);
                    Intent intent = new Intent(getContext(), RewardsWebActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A subattribute of "T" or "P" chooses a localized title resource and its own
                    // analytics event; any other term uses the title sent by the server.
                    if ("T".equalsIgnoreCase(detail.subattribute)) {
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", "RW0002", -1L, 0);
                        intent.putExtra("web_view_title_res", R.string.srs_tnc);
                    } else if ("P".equalsIgnoreCase(detail.subattribute)) {
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW001", "RW0001", -1L, 0);
                        intent.putExtra("web_view_title_res", R.string.srs_privacy_notice);
                    } else {
                        intent.putExtra("web_view_title_string", detail.title);
                    }
                    intent.putExtra("web_view_tnc_id", detail.id);
                    getContext().startActivity(intent);
                }
            }, startEndString[index][0], startEndString[index][1], SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Underlines exactly the same range the click span covers.
            RewardsUiUtils.setCommonUnderLineSpannable(getContext(), spannableString, startEndString[index][0], startEndString[index][1]);
        }

        return spannableString;
    }

    @Override
    public void updateTermsUI(ArrayList<MemberCheckResp.Terms> tncList, boolean isGdprTerms) {

        // Both id strings must be reset before rebuilding, since setTermsTitleTextAndOptional
        // appends mandatory ids to mAgreementID.
        mAgreementID = "";
        mDisAgreementID = "";
        mCheckBoxList.clear();

        // Visibility is changed through a cloned ConstraintSet applied to the main layout, so the
        // constraint layout's other constraints stay the same.
        ConstraintSet set = new ConstraintSet();
        set.clone(mMainLayout);

        if (tncList == null || tncList.isEmpty()) {
            // With no terms the area becomes INVISIBLE, which keeps its space, and the button text
            // stays unchanged.
            set.setVisibility(R.id.sign_in_tnc_area, View.INVISIBLE);
        } else {
            mContinueBtn.setText(R.string.srs_agree);
            set.setVisibility(R.id.sign_in_tnc_area, View.VISIBLE);
            setTermsTitleTextAndOptional(tncList, isGdprTerms);
        }

        set.applyTo(mMainLayout);
    }

    /**
     * Joins ids with a comma only when the current string is not empty. Example: "" plus "7" gives
     * "7", and "7" plus "9" gives "7,9".
     */
    private String addTncAgreeOrDisAgreeId(String currentTncId, String addTncId) {
        if (!TextUtils.isEmpty(currentTncId)) {
            currentTncId += ",";
        }
        return currentTncId + addTncId;
    }

    @Override
    public void finishSignIn() {
        if (mAttachedActivity == null) {
            return;
        }
        // For a deep-link launch the URI is forwarded to provisioning unless action is "join" and
        // from is non-empty, in which case the activity just finishes. Otherwise the PIN setting
        // decides between provisioning and the main screen.
        if (mAttachedActivity.getIntent() != null && mAttachedActivity.getIntent().getData() != null) {
            Uri uri = mAttachedActivity.getIntent().getData();
            String action = uri.getQueryParameter("action");
            String from = uri.getQueryParameter("from");
            if (!("join".equals(action) && !TextUtils.isEmpty(from))) {
                Intent intent = new Intent(mAttachedActivity, ProvisioningActivity.class);
                intent.setData(uri);
                startActivity(intent);
            }
        } else {
            if (!PropertyUtil.getInstance(getContext()).isPinSetting(getContext())) {
                startActivity(new Intent(mAttachedActivity, ProvisioningActivity.class));
            } else {
                startActivity(new Intent(mAttachedActivity, RewardsMainActivity.class));
            }
        }
        // The sign-in activity is finished on every path that passes the attachment check.
        mAttachedActivity.finish();
    }

    @Override
    public void handleApiError(ErrorResponse error) {
        if (mAttachedActivity == null) {
            return;
        }
        // Any error dialog still showing is closed first so that dialogs do not stack.
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            mErrorDialog.dismiss();
        }

        // Error code RWD1N3005 gets the dedicated duplicate dialog; every other error goes to the
        // shared handler, made cancelable.
        if (TextUtils.equals("RWD1N3005", error.errorCode)) {
            showDuplicatedCIDialog();
        } else {
            RewardsApiErrorUtils errorUtils = RewardsApiErrorUtils.Companion.newInstance(getActivity());
            errorUtils.setCancelable(true);
            errorUtils.handleApiError(error);
        }
    }

    private void showDuplicatedCIDialog() {
        // The dialog cannot be cancelled, so the user must choose a button. Both buttons log an
        // event, and only the positive one calls signup(true).
        mErrorDialog = new RewardsDialogBuilder(mAttachedActivity)
                .setTitle(R.string.srs_error_duplicated_ci_title)
                .setMessage(R.string.srs_error_duplicated_ci_message)
                .setCancelable(false)
                .setPositiveButton(R.string.srs_use, (dialog, which) -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW001",
                            "RW0142", -1L, 0);
                    getPresenter().signup(true);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.srs_cancel, (dialog, which) -> {
                    RewardsSALoggingUtils.sendAnalyticsEventLog("RW001",
                            "RW0141", -1L, 0);
                    dialog.dismiss();
                })
                .create();
        showDialogAndSetCommon();
    }

    /**
     * A "P" or "T" subattribute replaces the server title with a localized one, and the result is
     * always wrapped in link markers.
     */
    private String getTermsTitleString(MemberCheckResp.Terms.TermsDetail term) {
        String ret = term.title;
        if ("P".equalsIgnoreCase(term.subattribute))
            ret = getString(R.string.srs_privacy_notice);
        if ("T".equalsIgnoreCase(term.subattribute))
            ret = getString(R.string.srs_tnc);

        return addDivider(ret);
    }

    /**
     * Picks a template by count for 1 to 3 terms; any other count uses the four-title template, so
     * only the first four titles appear when there are more.
     */
    private
    String makenonGDPRTNC(ArrayList<MemberCheckResp.Terms.TermsDetail> terms){

        String nogdprTerms;
        if(terms.size() == 1){
            nogdprTerms =
                    getString(R.string.srs_welcome_tnc_non_gdpr_one_mandatory, getTermsTitleString(terms.get(0)));
        } else if(terms.size() == 2) {
            nogdprTerms =
                    getString(R.string.srs_welcome_tnc_non_gdpr_two_mandatory, getTermsTitleString(terms.get(0)), getTermsTitleString(terms.get(1)));
        }else if(terms.size() == 3){
            nogdprTerms =
                    getString(R.string.srs_welcome_tnc_non_gdpr_three_mandatory, getTermsTitleString(terms.get(0)), getTermsTitleString(terms.get(1)), getTermsTitleString(terms.get(2)));
        }else{
            nogdprTerms =
                    getString(R.string.srs_welcome_tnc_non_gdpr_four_mandatory, getTermsTitleString(terms.get(0)), getTermsTitleString(terms.get(1)) , getTermsTitleString(terms.get(2)) , getTermsTitleString(terms.get(3)));
        }
        return nogdprTerms;
    }
}
