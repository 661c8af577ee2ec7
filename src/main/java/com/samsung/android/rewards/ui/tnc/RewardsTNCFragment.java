/*
 * Shows the text of a rewards term in a WebView. The factory puts the term list in the fragment
 * arguments. onCreateView reads it back, builds the layout and asks the presenter for the first
 * detail of the first term. The presenter later calls showContents with the fetched text.
 */
package com.samsung.android.rewards.ui.tnc;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.ui.base.RewardsBaseFragment;

import java.util.ArrayList;

public class RewardsTNCFragment extends RewardsBaseFragment<RewardsTNCFragmentView, RewardsTNCPresenter> implements RewardsTNCFragmentView
{
    private View mView;
    private WebView mWebView;
    private ArrayList<MemberCheckResp.Terms> mTerms;

    public static RewardsTNCFragment getInstance(ArrayList<MemberCheckResp.Terms> terms)
    {
        RewardsTNCFragment tncFragment = new RewardsTNCFragment();

        Bundle bundle = new Bundle();
        // Keeping the list in the arguments bundle lets it survive when the system recreates the
        // fragment.
        bundle.putParcelableArrayList("terms", terms);
        tncFragment.setArguments(bundle);

        return tncFragment;
    }

    @Override
    public RewardsTNCPresenter createPresenter()
    {
        return new RewardsTNCPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        setPresenter(new RewardsTNCPresenter(this));

        mTerms = getArguments().getParcelableArrayList("terms");
        mView = inflater.inflate(R.layout.srs_tnc_layout, container, false);

        initLayout();
        // The list must hold at least one term, and that term must have at least one detail, or
        // the get(0) calls throw. initLayout runs first so that mWebView exists before any reply
        // reaches showContents.
        getPresenter().requestTermsDetail(mTerms.get(0).detail.get(0).id);

        return mView;
    }

    @Override
    public void initLayout()
    {
        mWebView = (WebView) mView.findViewById(R.id.tnc_webview);
    }

    @Override
    public void showContents(String content, String type)
    {
        // type is passed as the MIME type, and a null encoding leaves WebView to apply its
        // default.
        mWebView.loadData(content, type, null);
    }
}
