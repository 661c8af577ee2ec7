/*
 * Backs an expandable list in which each ServiceData is a group that shows its title and owns
 * exactly one child, a WebView that loads the item's URL. The group row switches between a
 * one-line title with one icon and a full title with another, depending on whether it is expanded.
 * As WebViewClient callbacks arrive, the child row switches among a progress area, an error view
 * and the loaded page. Link taps inside a page are never loaded there; they are sorted by kind and
 * passed to the IPerformLinkCallback set by the owner. Views are reused through holder objects
 * stored in each row's tag.
 */
package com.samsung.android.voc.app.selfservice.common;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.R;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.common.widget.VocWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "ListAdapter";
    /**
     * Read on every count and bind; setDataList only swaps the reference, and the list is not
     * copied.
     */
    private List<ServiceData> _dataList;
    /**
     * Optional; while it is null, taps on links inside pages are dropped.
     */
    private IPerformLinkCallback _performLinkCallback;
    private ViewGroup _parentView;

    public interface IPerformLinkCallback {
        void performLink(String type, String url);
    }

    public ListAdapter(ViewGroup parentView, List<ServiceData> dataList) {
        _parentView = parentView;
        _dataList = dataList;
    }

    public void setDataList(List<ServiceData> dataList) {
        _dataList = dataList;
    }

    public void setPerformLinkCallback(IPerformLinkCallback callback) {
        _performLinkCallback = callback;
    }

    public int getGroupCount() {
        return _dataList.size();
    }

    public Object getGroup(int groupPosition) {
        return _dataList.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        // The single child stands for the same ServiceData as its group.
        return _dataList.get(groupPosition);
    }

    public long getGroupId(int groupPosition) {
        // Every id is 0, which matches hasStableIds reporting false.
        return 0;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ServiceData serviceData = _dataList.get(groupPosition);
        GroupViewHolder groupViewHolder;
        // Inflates the views and caches them in a holder only for a new row; recycled rows reuse
        // the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131559269, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder._titleTextView = (TextView) convertView.findViewById(2131365035);
            groupViewHolder._openImageView = (ImageView) convertView.findViewById(2131364113);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder._titleTextView.setText(serviceData.getTitle());
        // A collapsed group clips the title to one line; expanding it shows the title in full.
        groupViewHolder._titleTextView.setSingleLine(!isExpanded);
        groupViewHolder._openImageView.setImageResource(isExpanded ? 2131232512 : 2131232513);
        groupViewHolder._openImageView.setColorFilter(parent.getContext().getResources().getColor(2131099712));
        return convertView;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ServiceData serviceData = _dataList.get(groupPosition);
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131559270, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder._contentWebView = (VocWebView) convertView.findViewById(2131362828);
            childViewHolder._progressLayout = (ViewGroup) convertView.findViewById(2131364360);
            childViewHolder._progressBar = (ProgressBar) convertView.findViewById(2131364357);
            childViewHolder._errorView = (ViewGroup) convertView.findViewById(2131363037);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final VocWebView contentWebView = childViewHolder._contentWebView;
        final ViewGroup progressLayout = childViewHolder._progressLayout;
        final ProgressBar progressBar = childViewHolder._progressBar;
        final ViewGroup errorView = childViewHolder._errorView;
        String url = serviceData.getUrl();
        // With a null URL the child row is left as it is, with no client set and nothing loaded.
        if (url != null) {
            WebSettings settings = contentWebView.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // Hidden until onPageFinished runs for a load that had no error.
            contentWebView.setVisibility(View.GONE);
            // Each bind installs a new client that replaces the previous one, so the error flag
            // starts fresh for this row.
            contentWebView.setWebViewClient(new WebViewClient() {
                private boolean isErrorFound = false;

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    SCareLog.v("ListAdapter", "onPageStarted " + isErrorFound);
                    // Resets the flag so an error from an earlier load does not hide this page.
                    isErrorFound = false;
                    // With a network the spinner shows; offline, the progress area shows without
                    // the spinner.
                    if (NetworkUtil.isNetworkAvailable()) {
                        contentWebView.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.GONE);
                        return;
                    }
                    contentWebView.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                }

                public void onPageFinished(WebView view, String url) {
                    SCareLog.v("ListAdapter", "onPageFinished " + isErrorFound);
                    // onPageFinished also follows a failed load, so the flag decides whether the
                    // error view stays up.
                    progressBar.setVisibility(View.GONE);
                    if (isErrorFound) {
                        // Cleared so that the next finished load shows the page.
                        isErrorFound = false;
                        return;
                    }
                    progressLayout.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    contentWebView.setVisibility(View.VISIBLE);
                }

                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    SCareLog.v("ListAdapter", "onReceivedError errorCode:" + errorCode + " ,desc:" + description);
                    isErrorFound = true;
                    contentWebView.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    // -2 is WebViewClient.ERROR_HOST_LOOKUP; for that code the error view keeps
                    // its own title text, and for any other code the WebView's description
                    // replaces it.
                    if (errorCode != -2) {
                        ((TextView) errorView.findViewById(R.id.title)).setText(description);
                    }
                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A null parse result goes to the callback with type "none" and the raw
                    // string.
                    if (Uri.parse(url) == null) {
                        ListAdapter.this.performActionLink("none", url);
                        return true;
                    }
                    // Turns a null or empty URL into "" so the prefix checks below cannot throw.
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                    // Matches both http and https; the URL is wrapped in a WEB_EXTERNAL action
                    // link before it is passed on.
                    if (url.startsWith("http")) {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put(WebFragParam.URL.toString(), url);
                        ListAdapter.this.performActionLink("http", Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, hashMap));
                        return true;
                    } else if (!url.startsWith("tel")) {
                        return true;
                    } else {
                        // tel links are passed on unwrapped.
                        ListAdapter.this.performActionLink("tel", url);
                        return true;
                    }
                }
            });
            contentWebView.loadUrl(url);
        }
        return convertView;
    }

    private void performActionLink(String type, String url) {
        IPerformLinkCallback callback = _performLinkCallback;
        if (callback != null) {
            callback.performLink(type, url);
        }
    }

    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, the page for that item.
        return 1;
    }

    protected class GroupViewHolder {
        protected ImageView _openImageView;
        protected TextView _titleTextView;

        protected GroupViewHolder() {
        }
    }

    protected class ChildViewHolder {
        protected VocWebView _contentWebView;
        protected ViewGroup _errorView;
        protected ProgressBar _progressBar;
        protected ViewGroup _progressLayout;

        protected ChildViewHolder() {
        }
    }
}
