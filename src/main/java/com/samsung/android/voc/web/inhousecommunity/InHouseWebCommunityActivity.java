/*
 * Shows the in-house community site in a WebView and links it to the account. The constructor
 * creates the disposables and the back handler and adds an InjectionListener. inject() fills
 * accountStore and countryProvider, which loadCommunityUrl reads for the country host and the
 * token headers. onCreate obtains the CommunityViewModel, binds views, configures the WebView,
 * installs the clients and the JavaScript bridge, clears all cookies and observes loggedIn. Later,
 * onConfigurationChanged reapplies light or dark styling, onActivityResult completes file picks,
 * and onDestroy disposes subscriptions and destroys the WebView.
 */
package com.samsung.android.voc.web.inhousecommunity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.configmode.Config;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityComponentImpl;
import unnamed.AlgorithmicDarkening;
import unnamed.BackHandler;
import unnamed.BadgeListViewModel;
import unnamed.ChromeClientImpl;
import unnamed.CommunityViewModel;
import unnamed.ConfigReader;
import unnamed.ConfigRepository;
import unnamed.DisplayUtils;
import unnamed.FeatureFlags;
import unnamed.FileChooserLauncher;
import unnamed.ForceDarkHelper;
import unnamed.ImageLoader;
import unnamed.InHouseCommunityComponent;
import unnamed.InjectionListener;
import unnamed.InsetsControllerApi30;
import unnamed.InsetsControllerApi35;
import unnamed.InsetsControllerLegacy;
import unnamed.LocaleUtils;
import unnamed.ObserverImpl;
import unnamed.OnClickListenerImpl;
import unnamed.PostPresenter;
import unnamed.PostUploader;
import unnamed.RemoveCookiesCallback;
import unnamed.SamsungLog;
import unnamed.SecurityUtils;
import unnamed.ViewWrapper;
import unnamed.WebClientImpl;
import unnamed.b2c;
import unnamed.dj6;
import unnamed.jg5;
import unnamed.kkb;
import unnamed.okb;
import unnamed.yb3;

public class InHouseWebCommunityActivity extends BaseActivity {
    private static final String TAG = "InHouseWebCommunityActivity";

    /**
     * Filled from postUploaderProvider, the same provider used for postUploader. loadCommunityUrl
     * takes the account token from it.
     */
    public PostUploader accountStore;

    /**
     * Its countryCode() selects the host when a dev or exdev sub-domain is configured.
     */
    public PostPresenter countryProvider;
    public ChromeClientImpl chromeClient;
    public ViewGroup contentsLayout;

    public TextView emptyTextView;
    /**
     * Completed and cleared in onActivityResult for request code 2, so each pending pick receives
     * one value.
     */
    public ValueCallback filePathCallback;
    public SeslProgressBar progressBar;
    /**
     * Together with loggedIn, decides in updateBackCallback whether backHandler intercepts back
     * presses.
     */
    public boolean pendingRefresh;
    public CommunityViewModel viewModel;
    public boolean injected = false;
    /**
     * Created in the constructor and disposed in onDestroy. The JavaScript bridge adds its token
     * refresh subscriptions here.
     */
    public final CompositeDisposable disposables;
    public final BackHandler backHandler;
    public TextView openWifiConfigTextView;
    public WebView webView;

    /**
     * Needs the views bound in onCreate. It hides the web content, shows the network error text
     * and the wifi link, and adds the underline paint flag (8) to the link while keeping its other
     * flags.
     */
    public static void showNetworkError(InHouseWebCommunityActivity activity) {
        activity.contentsLayout.setVisibility(View.GONE);
        activity.emptyTextView.setText(activity.getString(R.string.network_error_dialog_body));
        activity.emptyTextView.setVisibility(View.VISIBLE);
        activity.openWifiConfigTextView.setVisibility(View.VISIBLE);
        activity.openWifiConfigTextView.setPaintFlags(activity.openWifiConfigTextView.getPaintFlags() | 8);
        activity.openWifiConfigTextView.setOnClickListener(new OnClickListenerImpl(activity, 28));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent() must be both an InHouseCommunityComponent and an
            // ActivityComponentImpl. Otherwise a ClassCastException is thrown after injected is
            // already true.
            ActivityComponentHolder holder = ((ActivityComponentImpl) (InHouseCommunityComponent) generatedComponent()).componentHolder;
            badgeListViewModel = (BadgeListViewModel) holder.badgeListViewModelProvider.get();
            postUploader = (PostUploader) holder.postUploaderProvider.get();
            configRepository = (ConfigRepository) holder.configRepositoryProvider.get();
            ImageLoader imageLoader = (ImageLoader) holder.imageLoaderProvider.get();
            accountStore = (PostUploader) holder.postUploaderProvider.get();
            countryProvider = (PostPresenter) holder.postPresenterProvider.get();
        }
    }

    /**
     * Chooses the URL in three steps. First comes the InHouseCommunityUrl config value. If that is
     * empty and SubDomain is dev or exdev, the host for the current country is used. If the URL is
     * still empty, a default URL is built from the first default language. With SubDomain "stg"
     * the second step is skipped, and a country with no host leaves the URL empty, so the third
     * step applies.
     */
    public final void loadCommunityUrl() {
        Config communityUrlConfig = Config.InHouseCommunityUrl;
        String communityUrl = ConfigReader.getValue(communityUrlConfig, "target", false, communityUrlConfig);
        if (TextUtils.isEmpty(communityUrl)) {
            Config subDomainConfig = Config.SubDomain;
            String subDomain = ConfigReader.getValue(subDomainConfig, "target", false, subDomainConfig);
            if ("dev".equals(subDomain) || "exdev".equals(subDomain)) {
                InHouseCommunityHost host = InHouseCommunityHost.fromCountryCode(countryProvider.countryCode());
                if (host != null) {
                    communityUrl = host.getUrl(subDomain);
                }
            }
        }

        if (TextUtils.isEmpty(communityUrl)) {
            ArrayList<String> languages = LocaleUtils.getDefaultLanguages();
            if (languages.isEmpty()) {
                Log.e(TAG, "there is no default language");
                communityUrl = null;
            } else {
                communityUrl = "https://webview.community.samsungmembers.com/auth/authorize-webview?locale=" + languages.get(0);
            }
        }

        // Reached only when no default language exists. Nothing is loaded, and the WebView keeps
        // whatever it shows.
        if (communityUrl == null) {
            return;
        }

        HashMap<String, String> headerMap = new HashMap<>();
        AccountData accountData = accountStore.getData();
        // Both headers are sent only when the token and user id are present. Otherwise the page
        // loads with an empty header map.
        if (accountData != null && accountData.mAccessToken != null && accountData.mUserId != null) {
            headerMap.put("ACCESS_TOKEN", accountData.mAccessToken);
            headerMap.put("AUTH_URL", accountData.mAuthServerURL);
            SamsungLog.d(TAG, "AccessToken : <hidden>");
            SamsungLog.d(TAG, "AuthURL : " + accountData.mAuthServerURL);
        } else {
            Log.d(TAG, "No Account");
        }

        Log.d(TAG, "URL OPEN : " + communityUrl);
        webView.loadUrl(communityUrl, headerMap);
    }

    /**
     * Back is intercepted when a refresh is pending or loggedIn holds TRUE. A missing view model,
     * or a null or false value, leaves pendingRefresh as the only deciding input.
     */
    public final void updateBackCallback() {
        CommunityViewModel vm = viewModel;
        Boolean loggedIn = vm == null ? null : (Boolean) vm.loggedIn.getValue();
        boolean enabled = pendingRefresh || Boolean.TRUE.equals(loggedIn);
        backHandler.setEnabled(enabled);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            return;
        }

        if (requestCode == 2 && filePathCallback != null) {
            // parseResult yields null for a cancelled pick, and that null still completes the
            // callback.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Below API 29, theme changes leave the WebView and the status bar untouched.
        if (Build.VERSION.SDK_INT < 29) {
            return;
        }

        WebSettings settings = webView.getSettings();
        // 48 is the night-mode mask: 0 (undefined) and 16 (no) take the light branch, and 32 (yes)
        // takes the dark one.
        switch (newConfig.uiMode & 48) {
            case 0:
            case 16:
                if (Build.VERSION.SDK_INT >= 29 && DisplayUtils.supportsForceDark(this)) {
                    // The ALGORITHMIC_DARKENING flag chooses between turning algorithmic darkening
                    // off and calling ForceDarkHelper.applyForceDark. Nothing changes when the
                    // display does not support force dark.
                    if (FeatureFlags.isEnabled("ALGORITHMIC_DARKENING")) {
                        AlgorithmicDarkening.setEnabled(settings, false);
                    } else {
                        ForceDarkHelper.applyForceDark(settings);
                    }
                }

                if (getWindow() != null && getWindow().getDecorView() != null) {
                    // The insets controller class follows the API level: 35 and up, 30 to 34, or
                    // older. Light status bars ask for dark icons on the light background.
                    Window window = getWindow();
                    View decorView = getWindow().getDecorView();
                    (Build.VERSION.SDK_INT >= 35
                            ? new InsetsControllerApi35(window, new ViewWrapper(decorView))
                            : Build.VERSION.SDK_INT >= 30
                                    ? new InsetsControllerApi30(window, new ViewWrapper(decorView))
                                    : new InsetsControllerLegacy(window, new ViewWrapper(decorView))).setLightStatusBars(true);
                    getWindow().setStatusBarColor(getColor(R.color.sep_background));
                }
                break;
            case 32:
                DisplayUtils.applyDarkMode(this, settings);

                if (getWindow() != null && getWindow().getDecorView() != null) {
                    Window window = getWindow();
                    View decorView = getWindow().getDecorView();
                    (Build.VERSION.SDK_INT >= 35
                            ? new InsetsControllerApi35(window, new ViewWrapper(decorView))
                            : Build.VERSION.SDK_INT >= 30
                                    ? new InsetsControllerApi30(window, new ViewWrapper(decorView))
                                    : new InsetsControllerLegacy(window, new ViewWrapper(decorView))).setLightStatusBars(false);
                    getWindow().setStatusBarColor(getColor(R.color.sep_background));
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // On a refused launch the view model, the views and the WebView stay unset. onDestroy
        // copes with this through its null check on webView.
        if (!SecurityUtils.isLaunchAllowed(this)) {
            return;
        }
        
        okb store = this.getViewModelStore();
        kkb factory = this.getDefaultViewModelProviderFactory();
        dj6 extras = this.getDefaultViewModelCreationExtras();
        b2c provider = new b2c(store, factory, extras);
        jg5 modelClass = yb3.C(CommunityViewModel.class);
        String qualifiedName = modelClass.a();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key joins the default-key prefix with the qualified class name, so the same
        // CommunityViewModel comes back from this store, including after a configuration change.
        // Local and anonymous classes have no such name and are rejected above.
        viewModel = (CommunityViewModel) provider.q(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        this.setContentView(R.layout.activity_web_community);
        
        this.contentsLayout = (ViewGroup) this.findViewById(R.id.contentsLayout);
        this.progressBar = (SeslProgressBar) this.findViewById(R.id.progressBar);
        this.webView = (WebView) this.findViewById(R.id.webView);
        this.emptyTextView = (TextView) this.findViewById(R.id.emptyTextView);
        this.openWifiConfigTextView = (TextView) this.findViewById(R.id.openWifiConfigTextView);

        WebSettings settings = this.webView.getSettings();
        // JavaScript must be on for the page to reach the bridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A fixed zoom of 100 keeps page text at the page's own size regardless of the system font
        // scale.
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(2);
        settings.setDatabaseEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(2);
        DisplayUtils.applyDarkMode(this, settings);
        this.webView.setLayerType(2, null);
        this.webView.setVerticalScrollBarEnabled(false);
        
        WebViewClient webViewClient = new WebClientImpl(this, 0);
        this.webView.setWebViewClient(webViewClient);
        
        this.chromeClient = new ChromeClientImpl(this, this, new FileChooserLauncher(this, 23));
        this.webView.setWebChromeClient(this.chromeClient);
        // The page calls the bridge methods through the name InHouseCommunityBridge. WebView makes
        // an added interface available from the next page load.
        this.webView.addJavascriptInterface(new InHouseCommunityBridge(this), "InHouseCommunityBridge");
        
        CookieManager cookieManager = CookieManager.getInstance();
        RemoveCookiesCallback callback = new RemoveCookiesCallback(this, 1);
        // Cookie removal runs asynchronously and reports to the callback when done, so the cookies
        // are gone only once the callback fires.
        cookieManager.removeAllCookies(callback);
        
        this.getOnBackPressedDispatcher().addCallback(this, this.backHandler);
        
        this.viewModel.loggedIn.observe(this, new ObserverImpl(this, 6));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing cancels token refreshes still running, so their consumers are not called
        // afterwards.
        disposables.dispose();
        WebView webView = this.webView;
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * disposables and backHandler are final and set here, so both exist before onCreate registers
     * the back handler and before the bridge can add subscriptions.
     */
    public InHouseWebCommunityActivity() {
        addOnContextAvailableListener(new InjectionListener(this, 11));
        disposables = new CompositeDisposable();
        backHandler = new BackHandler(this, 17);
    }
}
