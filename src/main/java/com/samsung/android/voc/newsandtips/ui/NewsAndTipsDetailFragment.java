/*
 * Shows one news-and-tips article in a WebView and wires the toolbar menu, a go-to-top button and
 * a panel for the first related article around it. The ViewModel supplies the article, error state
 * and UI events through observable fields that onStart subscribes to. A first emission while
 * webViewState is still INITIAL decides how the article is shown: hand-off to another screen, a
 * URL load, or partial HTML. WebView callbacks push webViewState through CONTENTS_LOADING and
 * STABLE and feed read-scroll positions back to the ViewModel, which onPause turns into a scroll
 * log. Page-view and event logs go through DIUsabilityLogKt.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.sdk.smp.SmpAppFilter;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.view.animation.Deceleration;
import com.samsung.android.spr.drawable.animation.interpolator.SineIn33;
import com.samsung.android.voc.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.widget.ObservableWebView;
import com.samsung.android.voc.common.account.SSOHelper;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.ui.marketingagreement.MarketingAgreementUtil;
import com.samsung.android.voc.common.usabilitylog.common.ScrollLogData;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.common.util.RxObservable;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.databinding.FragmentNewsAndTipsDetailBinding;
import com.samsung.android.voc.newsandtips.api.ArticleAPI;
import com.samsung.android.voc.newsandtips.util.Articles;
import com.samsung.android.voc.newsandtips.vm.ArticleDetailViewModel;
import com.samsung.android.voc.newsandtips.vm.State;
import com.samsung.android.voc.newsandtips.vo.ArticleDetail;
import com.samsung.android.voc.app.web.Adviser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class NewsAndTipsDetailFragment extends BaseFragment {

    /**
     * Created in onActivityCreated; it must exist before initialWebview, onStart and the menu
     * callbacks run, since all of them read it without a null check.
     */
    private ArticleDetailViewModel viewModel;
    private FragmentNewsAndTipsDetailBinding binding;
    /**
     * Same ObservableField object as viewModel.webViewState, so the loading state outlives the
     * view. After a configuration change it is no longer INITIAL, and onStart does not reload the
     * article over the restored WebView.
     */
    private ObservableField<State> webViewState;
    private FullScreenWebChromeClient webChromeClient;
    /**
     * Pre-M fallback for read-scroll tracking. It is held in a field so that the same instance can
     * be removed in onPageFinished and onDestroyView.
     */
    private final ViewTreeObserver.OnScrollChangedListener readScrollListener = () ->
            viewModel.updateReadScroll(binding.webView.getScrollY());

    /**
     * True only while the current article has at least one related item; the slide methods do
     * nothing when it is false.
     */
    private boolean haveRelatedContents;
    /**
     * Whether the related panel was last slid up. It keeps relatedContentsSlideDown from animating
     * a panel that is already down.
     */
    private boolean showRelatedContents;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onPrepareOptionsMenu, and the like, share and
        // find-out-more items never appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewsAndTipsDetailBinding.inflate(inflater, container, false);
        // Done before the view is returned, so the width applies from the first layout pass.
        Utility.setListWidth(binding.webView);
        MarketingAgreementUtil.showMarketingPopupWhenItNeeded(getFragmentManager());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the fragment arguments. The factory lambda below captures it, and that factory
        // only runs when no ViewModel for this fragment is retained yet.
        int id = Articles.getId(getArguments());
        Long currentTimeLong = System.currentTimeMillis();
        String currentTimeSTring = currentTimeLong.toString();
        try {
            // Stores the open time in milliseconds as a decimal string under the
            // "p_NewsAndTipsTime" filter key. Only a null-argument failure is caught and logged,
            // and the screen continues either way.
            SmpAppFilter.set(CommonData.getInstance().getAppContext(), "p_NewsAndTipsTime", currentTimeSTring);
        } catch (SmpException.NullArgumentException e) {
            Log.e("ArticleDetail", e.getMessage(), e);
        }
        viewModel = ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @SuppressWarnings({"unchecked", "rawtype"})
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The unchecked cast holds because get() below always asks for
                // ArticleDetailViewModel.class.
                return (T) new ArticleDetailViewModel(ArticleAPI.engineService(), id);
            }
        }).get(ArticleDetailViewModel.class);
        // Must follow the ViewModel lookup, because initialWebview copies viewModel.webViewState.
        initialWebview(savedInstanceState);
        String preloadingUrl = Articles.getPreloadUrl(getArguments());
        if (!TextUtils.isEmpty(preloadingUrl)) {
            // A preload URL starts loading before the article arrives. Once onPageStarted moves
            // webViewState off INITIAL, onStart no longer replaces this page with the article's
            // own content.
            binding.webView.loadUrl(preloadingUrl);
        }
        // No extra scroll listener is chained here; the related panel is driven from inside that
        // method.
        setGoToTopEventForWebView(binding.webView, binding.goToTop, null);
    }

    /**
     * Builds the JSON body of the page-view log. The "id" is always sent as a string, and
     * "referer" only when the arguments carry a non-empty one. If label is null or empty, the
     * title from the arguments is used instead, so the log carries a label whenever the arguments
     * have one. A JSON failure is printed and the partly filled object is still sent.
     */
    private void sendPageLog(@Nullable String label) {
        int id = Articles.getId(getArguments());
        String referer = Articles.getReferer(getArguments());
        JSONObject params = new JSONObject();
        try {
            params.put("id", String.valueOf(id));
            if (!TextUtils.isEmpty(referer)) {
                params.put("referer", referer);
            }
            if (TextUtils.isEmpty(label)) {
                params.put("label", Articles.getTitle(getArguments()));
            } else {
                params.put("label", label);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DIUsabilityLogKt.pageLog("SNT2", params.toString());
    }

    @SuppressWarnings("deprecation")
    private void initialWebview(@Nullable Bundle savedInstanceState) {
        webViewState = viewModel.webViewState;
        binding.webView.setVerticalScrollBarEnabled(true);
        WebSettings webSettings = binding.webView.getSettings();
        // Compatibility mode lets the WebView load some insecure sub-resources on HTTPS pages
        // instead of blocking all of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // With multiple windows enabled, target=_blank links and window.open calls no longer
        // navigate in place. They reach onCreateWindow below.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        // Text scale is pinned at 100 percent. Pinch zoom stays available, but the on-screen zoom
        // buttons are hidden by the next lines.
        webSettings.setTextZoom(100);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The pre-N callback has no gesture information, so every such load is treated as
                // user-initiated.
                return doUrlOverride(url, true);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return doUrlOverride(request.getUrl().toString(), request.hasGesture());
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                Log.i("ArticleDetail", "onPageStarted : " + url);
                // CONTENTS_LOADING keeps the error observer in onStart from showing a dialog while
                // a page is in flight.
                webViewState.set(State.CONTENTS_LOADING);
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("ArticleDetail", "onPageFinished : " + url);
                webViewState.set(State.STABLE);
                // Animates from the current progress up to the maximum and hides the bar only when
                // that animation ends. The bar therefore finishes visibly instead of vanishing
                // mid-way.
                ObjectAnimator progressAnimation = ObjectAnimator.ofInt(
                        binding.progressBar,
                        "progress",
                        binding.progressBar.getProgress(),
                        binding.progressBar.getMax()
                );
                progressAnimation.setDuration(333);
                // Auto-cancel stops any running progress animator on the same bar and property, so
                // a late onProgressChanged animation cannot pull the bar back after this one
                // starts.
                progressAnimation.setAutoCancel(true);
                progressAnimation.setInterpolator(new SineIn33());
                progressAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        binding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                });
                progressAnimation.start();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From API 23 the View scroll callback reports scrollY directly, and setting
                    // it again replaces the earlier listener, so repeat page loads never stack
                    // listeners.
                    binding.webView.setOnScrollChangeListener((scrolledView, scrollX, scrollY, oldScrollX, oldScrollY) -> viewModel.updateReadScroll(scrollY));
                } else {
                    // onPageFinished can fire several times, for example once per redirect or
                    // in-page navigation. Removing before adding keeps exactly one copy of the
                    // listener registered.
                    binding.webView.getViewTreeObserver().removeOnScrollChangedListener(readScrollListener);
                    binding.webView.getViewTreeObserver().addOnScrollChangedListener(readScrollListener);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Utility.handleSslError(handler, error);
            }
        });

        webChromeClient = new FullScreenWebChromeClient(getActivity()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Read-scroll tracking is reset only when the load reports full progress.
                // Intermediate values just animate the bar.
                if (newProgress == 100) {
                    viewModel.initReadScroll();
                }
                ObjectAnimator progressAnimation = ObjectAnimator.ofInt(
                        binding.progressBar,
                        "progress",
                        binding.progressBar.getProgress(),
                        newProgress
                );
                progressAnimation.setDuration(333);
                progressAnimation.setAutoCancel(true);
                progressAnimation.setInterpolator(new SineIn33());
                progressAnimation.start();
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                // Asks the WebView to fill resultMsg with the clicked link; its data bundle then
                // holds the target under the "url" key.
                view.requestFocusNodeHref(resultMsg);
                String url = resultMsg.getData().getString("url");
                if (!TextUtils.isEmpty(url)) {
                    // Same rule as doUrlOverride: a link on the host accepted by isSamsungHost
                    // opens through SSOHelper only when the user is signed in and the window came
                    // from a gesture.
                    if (isSamsungHost(url) && SamsungAccountUtil.isSignIn(NewsAndTipsDetailFragment.this.getActivity()) && userGesture) {
                        new SSOHelper(NewsAndTipsDetailFragment.this.getActivity(), url, null).startSSO();
                        return true;
                    } else {
                        Context context = view.getContext();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Another app is launched only if one can handle the URL; otherwise
                        // control falls to the default handling below.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                            return true;
                        }
                    }
                }
                return super.onCreateWindow(view, dialog, userGesture, resultMsg);
            }
        };
        binding.webView.setWebChromeClient(webChromeClient);
        if (savedInstanceState != null) {
            binding.webView.restoreState(savedInstanceState);
        }
        if (binding.hasPendingBindings()) {
            binding.executePendingBindings();
        }
    }

    private boolean doUrlOverride(String url, boolean gesture) {
        if (url == null || getActivity() == null) {
            return true;
        }
        Log.i("ArticleDetail", "shouldOverrideUrlLoading : " + url);
        if (Adviser.urlSchemeProc(getActivity(), url)) {
            return true;
        }
        // Only reachable with a non-null URL, so this just maps an empty string to itself; the
        // empty URL then takes the non-http branch.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        // The prefix test admits both http and https, since "https" starts with "http".
        if (!url.startsWith("http")) {
            ActionUri.GENERAL.perform(getActivity(), url, null);
            return true;
        }
        if (isSamsungHost(url) && SamsungAccountUtil.isSignIn(getActivity()) && gesture) {
            new SSOHelper(getActivity(), url, null).startSSO();
            return true;
        } else {
            return false;
        }
    }

    private static boolean isSamsungHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("samsung.com") || host.endsWith(".samsung.com");
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        // Each subscription is tied to the STARTED lifecycle through bindTo. The article stream
        // can emit again, for instance after a like toggle, so only the INITIAL check below limits
        // loading to the first usable emission.
        bindTo(Lifecycle.State.STARTED, RxObservable.<ArticleDetail>dataBindingObservable(viewModel.articleDetail)
                .subscribe(articleDetail -> {
                    if (articleDetail == null) {
                        return;
                    }
                    viewModel.setLabel(articleDetail.title);
                    // A BROWSER view type on EXTERNAL content hands the URL to ActionUri with the
                    // EXTERNAL flag and closes this screen. Other EXTERNAL content loads the URL
                    // in the WebView. Everything else is treated as inline HTML in
                    // articleDetail.content.
                    if (webViewState.get() == State.INITIAL) {
                        if ("EXTERNAL".equals(articleDetail.contentType) && "BROWSER".equals(articleDetail.viewType)) {
                            Log.i("ArticleDetail", "external Url : " + articleDetail.url);
                            Bundle arg = new Bundle();
                            arg.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                            ActionUri.GENERAL.perform(getActivity(), articleDetail.url, arg);
                            getActivity().finish();
                        } else if ("EXTERNAL".equals(articleDetail.contentType)) {
                            Log.i("ArticleDetail", "loadUrl : " + articleDetail.url);
                            binding.webView.loadUrl(articleDetail.url);
                        } else {
                            Log.i("ArticleDetail", "loadPartial");
                            binding.webView.loadPartialData(articleDetail.content);
                        }
                    }
                    // The menu depends on article fields such as like, shareLinkURL and storeURL,
                    // so it is rebuilt on every emission.
                    getActivity().invalidateOptionsMenu();
                    setRelatedContents();
                }));

        bindTo(Lifecycle.State.STARTED, RxObservable.<State>dataBindingObservable(viewModel.state).subscribe(eventState -> {
            if (viewModel.state.get() == State.ERROR) {
                // An error hides the WebView and shows the dialog only when no page is loading. A
                // failure during CONTENTS_LOADING leaves the current view untouched.
                if (webViewState.get() == State.INITIAL || webViewState.get() == State.STABLE) {
                    binding.webView.setVisibility(View.GONE);
                    // viewModel.error is expected to be set whenever state is ERROR; this line
                    // does not guard against null.
                    Util.errorDialog(getContext(), viewModel.error.get().getCode());
                }
            }
        }));

        // Only the key-up of the Back key is handled, so one press triggers one step.
        // webChromeClient gets its onBackPressed before the history step, and the activity's back
        // handling runs only when the WebView has no history left.
        bindTo(Lifecycle.State.STARTED, RxView.keys(binding.webView, event -> event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP).subscribe(event -> {
            if (binding.webView.canGoBack()) {
                webChromeClient.onBackPressed();
                binding.webView.goBack();
            } else {
                getActivity().onBackPressed();
            }
        }));

        bindTo(Lifecycle.State.STARTED, viewModel.uiEventSubject.subscribe(event -> {
            switch (event) {
                case GO_TO_FAVORITES_CLICK:
                    Log.i("ArticleDetail", "showFavorite");
                    // Favorites need a usable account. If the precheck fails, the event is dropped
                    // without opening the screen.
                    if (!SamsungAccountHelper2.precheckAccountState(getActivity())) {
                        return;
                    }
                    Articles.showFavorite(getActivity());
                    break;
                case ADD_FAVORITE_SUCCESS:
                    Toast.makeText(getActivity(), R.string.added_to_favorites, Toast.LENGTH_SHORT).show();
                    break;
                case DELETE_FAVORITE_SUCCESS:
                    Toast.makeText(getActivity(), R.string.removed_from_favorites, Toast.LENGTH_SHORT).show();
                    break;
                case ADD_FAVORITE_FAILED:
                case DELETE_FAVORITE_FAILED:
                    Toast.makeText(getActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    break;
            }
        }));
        // Executing pending bindings right away applies the ViewModel values in this frame instead
        // of the next one.
        binding.setViewModel(viewModel);
        if (binding.hasPendingBindings()) {
            binding.executePendingBindings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends one page log each time the fragment resumes, on the first article emission.
        bindTo(Lifecycle.State.RESUMED, RxObservable.<ArticleDetail>dataBindingObservable(viewModel.articleDetail)
                .take(1)
                .subscribe(articleDetail -> sendPageLog(articleDetail.title)));
        Log.d("ArticleDetail", "onResumed");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scroll logging runs only after initReadScroll has run for a fully loaded page. The
        // WebView height here is in CSS pixels, so it is scaled by zoom and density before a 2 dp
        // margin is taken off. For example, height 1000 at scale 1 on a density-3 screen gives
        // 1000 × 1 × 3 − 6 = 2994.
        if (viewModel.scrollLogStatus != ScrollLogData.ScrollLogStatus.NOT_INITIALIZED) {
            float margin = 2 * getResources().getDisplayMetrics().density;
            float heightDp = binding.webView.getContentHeight() * binding.webView.getScaleY() * getResources().getDisplayMetrics().density - margin;
            viewModel.updateContentHeight(heightDp, binding.webView.getHeight());
            viewModel.sendReadScrollLog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView history goes into the fragment bundle. initialWebview restores it from the
        // same bundle.
        binding.webView.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        // Detaches every listener and client before destroy, so callbacks from the dying WebView
        // do not reach handlers that use binding or viewModel.
        binding.webView.getViewTreeObserver().removeOnScrollChangedListener(readScrollListener);
        binding.webView.setWebViewClient(null);
        binding.webView.setWebChromeClient(null);
        binding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        Log.d("ArticleDetail", "Prepare");
        // Until the article arrives, the menu is left as it is. The invalidateOptionsMenu call in
        // onStart brings this method back once data exists.
        if (viewModel.articleDetail.get() == null) {
            return;
        }
        // Clearing first keeps repeated invalidations from inflating duplicate items.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_newsandtips_detail, menu);
        ArticleDetail articleDetail = viewModel.articleDetail.get();

        MenuItem miLike = menu.findItem(R.id.like);
        if (miLike != null) {
            // Title, tooltip and icon all follow the current like flag. The content description
            // stays the fixed "like" text.
            miLike.setTitle(articleDetail.like ? R.string.unlike : R.string.like);
            View actionView = miLike.getActionView();
            actionView.setContentDescription(getResources().getString(R.string.like));
            AccessibilityUtil.setAccessibilityElementTypeToButton(actionView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                actionView.setTooltipText(articleDetail.like ? getResources().getString(R.string.unlike) : getResources().getString(R.string.like));
            }
            // A custom action view takes its own clicks, so each one is forwarded to
            // onOptionsItemSelected by hand.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(miLike);
                }
            });
            ImageView icon = (ImageView) actionView.findViewById(R.id.icon);
            if (icon != null) {
                icon.setImageResource(articleDetail.like ? R.drawable.icon_feed_heart_on : R.drawable.article_ic_like_menu_item_normal);
            }
        }
        MenuItem miShare = menu.findItem(R.id.share);
        // Unlike the like item, share and find-out-more are assumed present in the menu resource
        // and are used without a null check.
        View actionView = miShare.getActionView();
        actionView.setContentDescription(getResources().getString(R.string.community_board_share_button));
        AccessibilityUtil.setAccessibilityElementTypeToButton(actionView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            actionView.setTooltipText(getResources().getString(R.string.community_board_share_button));
        }
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(miShare);
            }
        });
        // Share is offered only when the article has a share link. This matches the empty check in
        // onOptionsItemSelected.
        if (!TextUtils.isEmpty(articleDetail.shareLinkURL)) {
            miShare.setVisible(true);
        } else {
            miShare.setVisible(false);
        }

        MenuItem miFindOutMore = menu.findItem(R.id.find_out_more);
        View actionViewFindOutMore = miFindOutMore.getActionView();
        actionViewFindOutMore.setContentDescription(getResources().getString(R.string.newsandtips_find_out_more));
        AccessibilityUtil.setAccessibilityElementTypeToButton(actionViewFindOutMore);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            actionViewFindOutMore.setTooltipText(getResources().getString(R.string.newsandtips_find_out_more));
        }
        actionViewFindOutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(miFindOutMore);
            }
        });
        if (!TextUtils.isEmpty(articleDetail.storeURL)) {
            miFindOutMore.setVisible(true);
        } else {
            miFindOutMore.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Assumed non-null: the items only exist after onPrepareOptionsMenu passes its null check.
        ArticleDetail articleDetail = viewModel.articleDetail.get();
        switch (item.getItemId()) {
            case R.id.find_out_more:
                Articles.showStoreURL(getActivity(), articleDetail.storeURL);
                DIUsabilityLogKt.eventLog("SNT2", "ENT27");
                return true;
            case R.id.like:
                if (SamsungAccountHelper2.precheckAccountState(getActivity())) {
                    viewModel.onLikeClicked();
                    // Logs "0" when the like flag reads true and "1" when it reads false, read
                    // right after onLikeClicked is called. Nothing is logged when the account
                    // precheck fails.
                    DIUsabilityLogKt.eventLog("SNT2", "ENT22", articleDetail.like ? "0" : "1");
                }
                return true;
            case R.id.share:
                String shareURL = articleDetail.shareLinkURL;
                if (!TextUtils.isEmpty(shareURL)) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, shareURL);
                    // The chooser title is the platform's own "share" string, looked up by name in
                    // the android package rather than from this app's resources.
                    Intent chooser = Intent.createChooser(share, getContext().getString(Resources.getSystem().getIdentifier("share", "string", "android")));
                    getContext().startActivity(chooser);
                    DIUsabilityLogKt.eventLog("SNT2", "ENT55");
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts its hide runnable on a Handler for the calling thread's looper, so it must be called
     * from the UI thread. Calling it again replaces the WebView's earlier scroll listener, but not
     * the button's click handler.
     */
    public void setGoToTopEventForWebView(final ObservableWebView webView, final View view, @Nullable final ObservableWebView.OnScrollChangeListener scrollChangeListener) {
        if (webView == null || view == null) {
            return;
        }
        final Handler handler = new Handler();
        final Runnable goToTopHide = () -> {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        };
        view.setOnClickListener(v -> {
            // A zero fling stops any fling still running, so it does not fight the scroll-to-top
            // animation that follows.
            webView.flingScroll(0, 0);
            ObjectAnimator scrollAnim = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
            scrollAnim.setDuration(333).setInterpolator(new Deceleration());
            scrollAnim.start();
        });
        webView.setOnScrollchangeListener(new ObservableWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each scroll cancels the pending hide, so the button disappears 2.5 s after the
                // last scroll, not the first.
                handler.removeCallbacks(goToTopHide);
                // 1 checks scrolling down (bottom reached), -1 checks scrolling up
                if (!webView.canScrollVertically(1)) {
                    // This branch is checked first, so content that fits the screen, being at top
                    // and bottom at once, counts as at the bottom and slides the related panel up.
                    view.setVisibility(View.GONE);
                    relatedContentsSlideUp();
                } else if (webView.canScrollVertically(-1)) {
                    relatedContentsSlideDown();
                    view.setVisibility(View.VISIBLE);
                    handler.postDelayed(goToTopHide, 2500);
                } else {
                    view.setVisibility(View.GONE);
                }
                if (scrollChangeListener != null) {
                    scrollChangeListener.onScrollChange(webView, scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });
    }

    /**
     * Fills the related panel from the first related item only and sets haveRelatedContents. A
     * null or empty list just clears the flag and leaves the panel as it was. The article itself
     * must be non-null, which onStart guarantees by returning early on null.
     */
    public void setRelatedContents() {
        ArticleDetail article = viewModel.articleDetail.get();
        if (article.relatedList == null || article.relatedList.isEmpty()) {
            haveRelatedContents = false;
            return;
        }
        haveRelatedContents = true;
        TextView title = (TextView) binding.relatedLayout.findViewById(R.id.title);
        TextView summary = (TextView) binding.relatedLayout.findViewById(R.id.summary);
        LinearLayout clickLayout = (LinearLayout) binding.relatedLayout.findViewById(R.id.click);
        title.setText(article.relatedList.get(0).title);
        summary.setText(article.relatedList.get(0).summary);
        ImageView thumbnail = (ImageView) binding.relatedLayout.findViewById(R.id.image);
        ConstraintLayout layout = (ConstraintLayout) binding.relatedLayout.findViewById(R.id.related_click_layout);
        Glide.with(this).load(article.relatedList.get(0).thumbnail).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(thumbnail);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network an error dialog is shown and nothing opens.
                if (!Util.isNetworkAvailable()) {
                    Util.errorDialog(getContext(), 12);
                    return;
                }
                Articles.show(getActivity(), article.relatedList.get(0).contentType, article.relatedList.get(0).viewType, article.relatedList.get(0).id,
                        article.relatedList.get(0).url, article.relatedList.get(0).type, "SNT1", article.relatedList.get(0).title);
                DIUsabilityLogKt.eventLog("SNT2", "ENT56");
                // The current detail screen closes after opening the related article, so detail
                // screens do not pile up on the back stack.
                getActivity().finish();
            }
        });
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping this area collapses the panel. A later scroll to the bottom raises it
                // again.
                relatedContentsSlideDown();
            }
        });
    }

    public void relatedContentsSlideUp() {
        // Not guarded by showRelatedContents, so each scroll event at the bottom restarts a 500 ms
        // animation toward translation 0, which is already in place after the first.
        if (!haveRelatedContents) {
            return;
        }
        showRelatedContents = true;
        ObjectAnimator ani = ObjectAnimator.ofFloat(binding.relatedLayout, "translationY", 0f);
        ani.setDuration(500);
        ani.start();
    }

    public void relatedContentsSlideDown() {
        if (!haveRelatedContents || !showRelatedContents) {
            return;
        }
        showRelatedContents = false;
        // Moves the panel down by its own measured height, which puts it out of view below its
        // layout position. If it has not been measured yet, that height is 0 and the panel does
        // not move.
        ObjectAnimator ani = ObjectAnimator.ofFloat(binding.relatedLayout, "translationY", binding.relatedLayout.getMeasuredHeight());
        ani.setDuration(500);
        ani.start();
    }
}
