package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The start's plain stand-in for the device's web engine, which Robolectric's WebView lacks (it
 * keeps the address asked and loads and draws nothing): the page a web view (shown or not yet) was last asked
 * to load over http(s) is fetched as the engine fetches it (a page handed to it as HTML is shown as given); a redirect to a link the engine does
 * not load itself (the app's own schemes) is offered to the view's client, as the engine does; the
 * client hears the page start and finish (and the host not found before), the chrome client its progress
 * and title. The page's title and text are what the start prints and draws in the view's place;
 * scripts are not run and pictures not drawn.
 */
final class WebPages {
    /** each web view: the address it was last asked for, and the page's title and text lines */
    private static final Map<WebView, List<String>> PAGES = new WeakHashMap<>();
    /** each web view: the HTML it was last handed (loadDataWithBaseURL) that the engine has shown */
    private static final Map<WebView, Object> DATA = new WeakHashMap<>();
    /** the certificate the stand-in's web host (the club's, over TLS on loopback) shows: the engine trusts it, under the start only */
    static javax.net.ssl.SSLContext trust;

    private WebPages() { }

    /** Loads the page of each shown web view below the view that was asked for one since. */
    static void load(View view) {
        // a device's engine loads a web view's page whether it shows yet or not (a page whose view shows once it finished)
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            String asked = shadowOf(web).getLastLoadedUrl();
            List<String> page = PAGES.get(web);
            // a page handed to the view as its HTML (loadDataWithBaseURL) since: the engine shows that
            Object data = shadowOf(web).getLastLoadDataWithBaseURL();
            if (data != null && data != DATA.get(web)) {
                DATA.put(web, data);
                String base = shadowOf(web).getLastLoadDataWithBaseURL().baseUrl;
                List<String> loaded = new ArrayList<>();
                loaded.add("data:" + (base == null ? "" : base));
                PAGES.put(web, loaded);
                show(web, loaded.get(0), shadowOf(web).getLastLoadDataWithBaseURL().data, loaded);
            } else if (asked != null && asked.startsWith("http") && (page == null || !asked.equals(page.get(0)))) {
                List<String> loaded = new ArrayList<>();
                loaded.add(asked);
                PAGES.put(web, loaded);
                fetch(web, asked, loaded);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) load(group.getChildAt(i));
        }
    }

    private static void fetch(WebView web, String url, List<String> page) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        try {
            for (int hop = 0; hop < 5; hop++) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setInstanceFollowRedirects(false);
                if (trust != null && connection instanceof javax.net.ssl.HttpsURLConnection) {
                    ((javax.net.ssl.HttpsURLConnection) connection).setSSLSocketFactory(trust.getSocketFactory());
                }
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (code / 100 == 3 && location != null) {
                    connection.disconnect();
                    // a relative Location is taken against the address asked, as the engine does
                    if (Uri.parse(location).getScheme() == null) location = new URL(new URL(url), location).toString();
                    // a link the app takes (its own scheme, or one its client overrides) goes no further
                    if (client != null && client.shouldOverrideUrlLoading(web, location)) return;
                    if (!location.startsWith("http")) return;
                    url = location;
                    continue;
                }
                String html;
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    html = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                show(web, url, html, page);
                return;
            }
        } catch (IOException unreachable) {
            if (client == null) return;
            String failed = url;
            client.onPageStarted(web, failed, null);
            client.onReceivedError(web, new WebResourceRequest() {
                @Override public Uri getUrl() { return Uri.parse(failed); }
                @Override public boolean isForMainFrame() { return true; }
                @Override public boolean isRedirect() { return false; }
                @Override public boolean hasGesture() { return false; }
                @Override public String getMethod() { return "GET"; }
                @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
            }, new WebResourceError() {
                @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
                @Override public CharSequence getDescription() { return String.valueOf(unreachable.getMessage()); }
            });
            // the engine then shows its error page and finishes, as a device's does
            client.onPageFinished(web, failed);
        }
    }

    /** Shows a page's HTML: its title and text lines (its scripts not run), then tells the clients it finished. */
    private static void show(WebView web, String url, String html, List<String> page) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (client != null) client.onPageStarted(web, url, null);
        String title = between(html, "<title>", "</title>");
        page.add(title == null ? "" : title);
        String body = between(html, "<body>", "</body>");
        body = (body == null ? html : body).replaceAll("(?s)<(script|style)[^>]*>.*?</\\1>", "");
        for (String line : body.split("<(?:/?(?:p|div|h\\d|br|li|tr)[^>]*)>")) {
            String text = line.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
            if (!text.isEmpty()) page.add(text);
        }
        if (shadowOf(web).getWebChromeClient() != null) {
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            if (title != null) shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        }
        if (client != null) client.onPageFinished(web, url);
    }

    private static String between(String html, String open, String close) {
        int from = html.indexOf(open);
        int to = from < 0 ? -1 : html.indexOf(close, from);
        return to < 0 ? null : html.substring(from + open.length(), to);
    }

    /** The page a web view shows: its address, title and text lines (null: none loaded). */
    static List<String> page(View view) {
        return view instanceof WebView ? PAGES.get(view) : null;
    }

    /** Draws the text of each shown web view's page in the view's place on the screen's picture. */
    static void draw(View view, View root, Canvas canvas) {
        if (view.getVisibility() != View.VISIBLE) return;
        List<String> page = page(view);
        if (page != null && page.size() > 1) {
            // the view's place on the root: its offsets up the tree, less what each parent scrolled (a pager's pages)
            // (Robolectric's web view measures to no size: one that matches its parent takes the parent's)
            ViewGroup.LayoutParams params = view.getLayoutParams();
            View container = (View) view.getParent();
            Rect place = new Rect(0, 0,
                    params != null && params.width == ViewGroup.LayoutParams.MATCH_PARENT ? container.getWidth() : view.getWidth(),
                    params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT ? container.getHeight() : view.getHeight());
            for (View at = view; at != root && at.getParent() instanceof View; at = (View) at.getParent()) {
                View parent = (View) at.getParent();
                place.offset(at.getLeft() - parent.getScrollX(), at.getTop() - parent.getScrollY());
            }
            if (place.intersect(0, 0, root.getWidth(), root.getHeight())) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.BLACK);
                paint.setTextSize(14 * view.getResources().getDisplayMetrics().scaledDensity);
                float y = place.top + paint.getTextSize() * 2;
                for (String line : page.subList(2, page.size())) {
                    if (y > place.bottom) break;
                    canvas.drawText(line, place.left + paint.getTextSize(), y, paint);
                    y += paint.getTextSize() * 1.6f;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) draw(group.getChildAt(i), root, canvas);
        }
    }
}
