/*
 * Runs a multi-question poll as a sequence of pages. The outer fragment fetches the poll by id,
 * and each question is shown by a nested sub-fragment placed in productsSuggestionFillerVG on the
 * outer fragment's child back stack. The poll object travels from page to page as a Gson string in
 * the fragment arguments, together with an answers list that has one slot per question. Each page
 * therefore works on its own copy and forwards it with its own answer filled in. Back presses step
 * back one question at a time, and answering the last question replaces the whole screen with the
 * result fragment.
 */
package com.samsung.android.loyalty.ui.products;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.products.ProductsHttpClient;
import com.samsung.android.loyalty.network.model.products.PollGetResponseVO;
import com.samsung.android.loyalty.network.model.products.ProductsPollResReqVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.ArrayList;

public class ProductsSuggestionFragment extends LoyaltyBaseFragment {
    /**
     * The poll id is carried in the arguments under "pollID" and read back in onCreateView.
     */
    public static ProductsSuggestionFragment newInstance(int pollID) {
        ProductsSuggestionFragment fragment = new ProductsSuggestionFragment();

        Bundle args = new Bundle();
        args.putInt("pollID", pollID);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.PRODUCTS_DEVICE_SUGGESTION;
    }

    private View mView;
    private int mPollID;
    private PollGetResponseVO mPollGetResponseVO;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is cached, so inflation and the network fetch happen only once per fragment
        // instance, even when the view is requested again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.products_suggestion_main_fragment, container, false);

            final Bundle args = getArguments();
            if (args != null) {
                mPollID = args.getInt("pollID");
            } else {
                MLog.error("null");
            }
            refresh();
        }
        getBaseActivityManager().setToolbarAsActionBar();
        return mView;
    }

    private void refresh() {
        // Fetches the poll asynchronously, and only a response whose poll id matches mPollID is
        // kept and shown.
        ProductsHttpClient.getInstance().getPoll(mPollID, new BaseListener<PollGetResponseVO>() {
            @Override
            public void onSuccess(final BaseResponseVO.Result result, final PollGetResponseVO aPollGetResponseVO) {
                // The response can arrive after the fragment is detached; touching the child
                // fragment manager then would fail, so it is dropped.
                if (!isAdded()) {
                    return;
                }
                if (aPollGetResponseVO.poll.id == mPollID) {
                    mPollGetResponseVO = aPollGetResponseVO;
                    addFirstFrag();
                } else {
                    MLog.error("invalid id");
                }
            }

            @Override
            public void onFail(final ErrorCode errorCode, final String detail) {
                if (getSafeActivity() == null) {
                    return;
                }

                // An UNKNOWN_ERROR is reported to the user as a network error; every other code
                // goes through ToastUtil.debug with the server-error text.
                if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                    ToastUtil.show(ProductsSuggestionFragment.this.getActivity(), R.string.loyalty_network_error_detail, Toast.LENGTH_LONG);
                } else {
                    ToastUtil.debug(ProductsSuggestionFragment.this.getActivity(), R.string.loyalty_server_error_occurred, Toast.LENGTH_LONG);
                }
            }
        });
    }

    private void addFirstFrag() {
        // This only proceeds on an empty child back stack, so a repeated success cannot push a
        // second first page over the user's progress.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            // Creates one empty answer per question, so answers.get(i) pairs with
            // questions.get(i). The sub-fragments index both lists with the same qIndex.
            mPollGetResponseVO.answers = new ArrayList<>();
            for (int i = 0; i < mPollGetResponseVO.poll.questions.size(); i++) {
                mPollGetResponseVO.answers.add(new ProductsPollResReqVO());
            }
            // commitAllowingStateLoss lets this transaction, which runs from an asynchronous
            // callback, go through even if the host state has already been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.productsSuggestionFillerVG, ProductsSuggestionSubFragment.newInstance(mPollGetResponseVO, 0), ProductsSuggestionSubFragment.class.getName()).addToBackStack(ProductsSuggestionSubFragment.class.getName()).commitAllowingStateLoss();
        } else {
            MLog.warning("!0");
        }
    }


    @Override
    public void onBackPressed() {
        MLog.debug("");
        // Each question page is one back-stack entry. On question 3 the count is 3, so back pops
        // to question 2. On the first question the count is 1, and back leaves the poll screen and
        // logs the event.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
            usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_SUGGESTION_BACK);
        }
    }

    public static class ProductsSuggestionSubFragment extends LoyaltyBaseFragment {
        /**
         * The whole poll, answers included, is serialized into the arguments. The new page gets an
         * independent copy that holds every answer chosen so far.
         */
        public static ProductsSuggestionSubFragment newInstance(final PollGetResponseVO aPollGetResponseVO, final int aQIndex) {
            ProductsSuggestionSubFragment fragment = new ProductsSuggestionSubFragment();

            Bundle args = new Bundle();
            args.putString("pollVO", new Gson().toJson(aPollGetResponseVO));
            args.putInt("qIndex", aQIndex);
            fragment.setArguments(args);

            return fragment;
        }

        private View subView;
        private PollGetResponseVO pollGetResponseVO;
        private int qIndex;

        @Override
        protected UserEventLog.ScreenID getUserEventLogScreenID() {
            return null;
        }

        /**
         * Returns false, so resume logging is left off; onCreateView calls usabilityLog() itself
         * each time the view is created.
         */
        @Override
        protected boolean logOnResume() {
            return false;
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
            usabilityLog();
            // The view and the parsed poll are kept, so returning to this page through the back
            // stack shows the same page without parsing again.
            if (subView == null) {
                subView = inflater.inflate(R.layout.products_suggestion_sub_fragment, container, false);

                Bundle args = this.getArguments();
                if (args != null && !TextUtils.isEmpty(args.getString("pollVO"))) {
                    pollGetResponseVO = new Gson().fromJson(args.getString("pollVO"), PollGetResponseVO.class);
                    qIndex = args.getInt("qIndex");
                    // setupUI needs both the parsed poll and qIndex. If either argument is
                    // missing, the page stays as an empty inflated layout.
                    if (pollGetResponseVO != null) {
                        setupUI();
                    } else {
                        MLog.error("null");
                    }
                } else {
                    MLog.error("null");
                }
            }
            getBaseActivityManager().setToolbarAsActionBar();
            return subView;
        }

        private void setupUI() {
            ImageView bannerView = subView.findViewById(R.id.productsSuggIV);
            // The banner is loaded as an untransformed bitmap with the app's decode format, and
            // only the source data is cached on disk. With no banner URL the image view is left
            // empty.
            if (!TextUtils.isEmpty(pollGetResponseVO.poll.questions.get(qIndex).banner)) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(ProductsSuggestionSubFragment.this).asBitmap().load(pollGetResponseVO.poll.questions.get(qIndex).banner).dontTransform()).format(GlideUtil.getDecodeFormat(getActivity()))).diskCacheStrategy(DiskCacheStrategy.DATA)).into(bannerView);
            } else {
                MLog.error("empty");
            }
            TextView titleTV = subView.findViewById(R.id.productsSuggTitleTV);
            titleTV.setText(pollGetResponseVO.poll.title);

            TextView questionTV = subView.findViewById(R.id.productsSuggQuesTV);
            questionTV.setText(pollGetResponseVO.poll.questions.get(qIndex).question);

            LinearLayout answerVG = subView.findViewById(R.id.productsSuggAnswVG);

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            TextView choiceView;
            for (PollGetResponseVO.PollFullVO.ProductsChoiceVO choiceVO : pollGetResponseVO.poll.questions.get(qIndex).choices) {
                choiceView = (TextView) inflater.inflate(R.layout.products_suggestion_answer, answerVG, false);
                choiceView.setText(choiceVO.choice);
                // The choice id is stored as an Integer tag, and choiceListener reads it back with
                // a cast to record which answer was picked.
                choiceView.setTag(Integer.valueOf(choiceVO.id));

                answerVG.addView(choiceView);
                choiceView.setOnClickListener(choiceListener);
            }
        }

        /**
         * Records the picked choice in this page's copy of answers[qIndex], overwriting any
         * earlier pick on the same page. Then either the next page or the result is shown.
         */
        View.OnClickListener choiceListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pollGetResponseVO.answers.get(qIndex).questionId = pollGetResponseVO.poll.questions.get(qIndex).id;
                pollGetResponseVO.answers.get(qIndex).answerId = (Integer) v.getTag();
                // With 3 questions, pages 0 and 1 push the next page and page 2 ends the poll. The
                // next page is pushed onto the parent's child back stack, so the outer
                // onBackPressed can step back through it.
                if (qIndex != pollGetResponseVO.poll.questions.size() - 1) {
                    if (getParentFragment() != null) {
                        getParentFragment().getChildFragmentManager().beginTransaction().replace(R.id.productsSuggestionFillerVG, ProductsSuggestionSubFragment.newInstance(pollGetResponseVO, qIndex + 1), ProductsSuggestionSubFragment.class.getName()).addToBackStack(ProductsSuggestionSubFragment.class.getName()).commitAllowingStateLoss();
                    } else {
                        MLog.error("null");
                    }
                } else {
                    // The finished answers and the poll id go to the result fragment, which
                    // replaces the activity's R.id.container instead of being added to the child
                    // back stack.
                    Fragment f = ProductsSuggestionResultFragment.getInstance(pollGetResponseVO.answers, pollGetResponseVO.poll.id);
                    getBaseActivityManager().replaceFragment(R.id.container, f);
                }
            }
        };
    }
}
