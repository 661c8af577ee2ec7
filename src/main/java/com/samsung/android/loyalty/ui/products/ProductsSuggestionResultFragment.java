/*
 * Shows the outcome of a product poll. The factory packs the answers as JSON, plus the poll id,
 * into the arguments. The first onCreateView inflates the layout, unpacks them and asks the server
 * for the outcome. The success callback then fills the banner, title and description and wires the
 * details button. The inflated view is kept in mView, so a later onCreateView returns the same
 * view without a second request. Both callbacks check isAdded before touching the UI, because the
 * reply can arrive after the fragment is detached.
 */
package com.samsung.android.loyalty.ui.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.products.ProductsHttpClient;
import com.samsung.android.loyalty.network.model.products.PollOutcomeGetResponseVO;
import com.samsung.android.loyalty.network.model.products.ProductsPollResReqVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.ArrayList;

/**
 * The device suggestion's result: sends a poll's answers and shows the suggested product (banner,
 * title, description); its button opens the product's article.
 */
public class ProductsSuggestionResultFragment extends LoyaltyBaseFragment {
    /**
     * The answers travel as a Gson JSON string under "answers" and the id under "pollID".
     * onCreateView reads both keys back, so renaming either key on one side alone breaks the other
     * side.
     */
    public static ProductsSuggestionResultFragment getInstance(ArrayList<ProductsPollResReqVO> answers, int pollId) {
        ProductsSuggestionResultFragment fragment = new ProductsSuggestionResultFragment();
        Bundle args = new Bundle();
        args.putString("answers", new Gson().toJson(answers));
        args.putInt("pollID", pollId);
        fragment.setArguments(args);
        return fragment;
    }

    private View mView;

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.PRODUCTS_DEVICE_SUGGESTION;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the request happen only on the first call. When onCreateView runs again,
        // the kept view is returned as it is and no new request goes out.
        if (mView == null) {
            mView = inflater.inflate(R.layout.products_suggestion_result_fragment, container, false);
            Bundle args = getArguments();
            if (args != null) {
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // ProductsPollResReqVO objects rather than generic maps.
                ArrayList<ProductsPollResReqVO> answers = new Gson().fromJson(args.getString("answers"),
                        new TypeToken<ArrayList<ProductsPollResReqVO>>() {}.getType());
                refresh(args.getInt("pollID"), answers);
            } else {
                MLog.error("null");
            }
        }
        // This runs on every call, not only the first, so the toolbar is set up again each time
        // the view is handed out.
        getBaseActivityManager().setToolbarAsActionBar();
        return mView;
    }

    private void refresh(int pollId, ArrayList<ProductsPollResReqVO> answers) {
        ProductsHttpClient.getInstance().getPollOutcome(pollId, answers, new BaseListener<PollOutcomeGetResponseVO>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, PollOutcomeGetResponseVO response) {
                // A reply that arrives after the fragment is detached, or one without an outcome,
                // is dropped, and the view keeps the layout's empty state.
                if (!isAdded() || response == null || response.outcome == null) {
                    return;
                }
                setupUI(response.outcome);
            }

            @Override
            public void onFail(ErrorCode errorCode, String errorMessage) {
                MLog.error(errorCode + " " + errorMessage);
                // The toast needs the activity, hence the same isAdded check as in onSuccess; the
                // error is logged either way.
                if (isAdded()) {
                    ToastUtil.show(getActivity(), R.string.loyalty_network_error_detail, Toast.LENGTH_LONG);
                }
            }
        });
    }

    private void setupUI(final PollOutcomeGetResponseVO.PollOutcomeVO outcome) {
        // Glide.with(this) ties the image load to the fragment's lifecycle.
        Glide.with(this).load(outcome.banner).into((ImageView) mView.findViewById(R.id.productsSuggResultIV));
        ((TextView) mView.findViewById(R.id.productsSuggResultTitleTV)).setText(outcome.title);
        ((TextView) mView.findViewById(R.id.productsSuggResultDescTV)).setText(outcome.description);
        mView.findViewById(R.id.productsSuggResultDetailsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_SUGGESTION_VIEW_DETAILS);
                // outcome is final so the click listener can read its idArticle later. The click
                // is logged first, then the details fragment replaces this one in R.id.container.
                getBaseActivityManager().replaceFragment(R.id.container, ProductsDetailFragment.newInstance(outcome.idArticle));
            }
        });
    }
}
