/*
 * Shows the FAQ entries of one category, whose id comes from the "id" argument. onCreateView
 * inflates the layout, logs the page view and sets the title and banner from the configured
 * category when one exists. onViewCreated shows only the progress view, then either requests the
 * card list or, with no network, shows a dialog that finishes the activity. onServerResponse hides
 * the progress and either shows the empty text or builds one clickable row per entry through
 * initializeList and addProblem. Each row opens its FAQ by faqId, and onDestroy releases the
 * go-to-top listener.
 */
package com.samsung.android.voc.faq;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.picker.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.GoToTopUtil;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.CareCategory;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProblemFragment extends BaseFragment {
    private static final String _TAG = "ProblemFragment";
    protected VocEngine _engine = null;
    protected ViewGroup _problemsLayout = null;
    protected TextView _emptyTextView = null;
    protected View _progress = null;
    protected View _rootView = null;
    /**
     * Category id from the "id" argument; it stays 0 without arguments and is sent as "cat" and
     * logged as ID and CategoryID.
     */
    protected int _id = 0;
    /**
     * Kept so onDestroy can clear it.
     */
    private GoToTopUtil.WeakScrollViewGoToTopClickListener mGoToTopListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework attaches the returned view.
        _rootView = inflater.inflate(2131493237, container, false);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        _engine = ApiManager.getInstance().getEngine();

        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is missing.
            _id = args.getInt("id");
        }

        JsonObject extra = new JsonObject();
        extra.addProperty("ID", Integer.toString(_id));
        // The extra is a JSON string; for id 12 it is {"ID":"12"}.
        UsabilityLogger.pageLog("SFQ2", extra.toString());

        //category
        final ConfigurationData configData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        // With no configuration data, category is null and neither the title nor the banner is
        // set.
        final CareCategory category = configData != null ? configData.getCategory(_id) : null;

        _problemsLayout = _rootView.findViewById(R.id.problems);
        _emptyTextView = _rootView.findViewById(R.id.empty);
        _progress = _rootView.findViewById(R.id.progress);

        ImageView banner = _rootView.findViewById(R.id.category_banner);
        if (category != null) {
            _title = category.name();
            if (banner != null) {
                // A tablet uses the large banner when it has one; otherwise the normal bannerURL
                // is used. For example, a tablet whose largeBannerURL is null still loads
                // bannerURL, and with both null the banner keeps its inflated state.
                if (getActivity() != null && Utility.isTablet(getActivity()) && category.largeBannerURL() != null) {
                    // DiskCacheStrategy.ALL keeps the downloaded image in Glide's disk cache, and
                    // dontAnimate skips the fade-in.
                    Glide.with(this).load(category.largeBannerURL()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(banner);
                } else if (category.bannerURL() != null) {
                    Glide.with(this).load(category.bannerURL()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(banner);
                }
            }
        }

        // Placed after the _title assignment, so a category name found above is already set when
        // the action bar is updated.
        updateActionBar();

        mGoToTopListener = GoToTopUtil.setGoToTopEventForScrollView(
                (ScrollView) _rootView.findViewById(R.id.scrollView),
                _rootView.findViewById(R.id.go_to_top_button),
                null);

        return _rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The starting state shows only the progress view until a CARD_LIST response arrives.
        _progress.setVisibility(View.VISIBLE);
        _problemsLayout.setVisibility(View.GONE);
        _emptyTextView.setVisibility(View.GONE);

        // With no network no request is sent, so the progress view stays up behind the dialog.
        if (Util.isNetworkAvailable()) {
            requestProblem();
        } else {
            DialogsCommon.showNetworkErrorDialog(getActivity(), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Activity platformDummyActivity = getActivity();
                    // finish is called only while the activity exists and is not already
                    // finishing.
                    if (platformDummyActivity != null && !platformDummyActivity.isFinishing()) {
                        getActivity().finish();
                    }
                }
            });
        }
    }


    /**
     * Sends a single CARD_LIST request for category _id with "p" set to 1 and "n" set to 200;
     * onServerResponse handles the answer.
     */
    public void requestProblem() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("cat", _id);
        parms.put("p", 1);
        parms.put("n", 200);
        ApiManager.getInstance().request(this, VocEngine.RequestType.CARD_LIST, parms);
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first removes items already in the menu, so this fragment's items are not shown
        // twice.
        menu.clear();
        menuInflater.inflate(2131558429, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Only the search item is handled here; every item is still passed to super, whose result
        // is returned.
        if (itemId == R.id.menu_search) {
            UsabilityLogger.eventLog("SFQ2", "EFQ12", (String) null);
            ActionLinkManager.performActionLink(getActivity(), ActionUri.SEARCH.toString());
        }

        return super.onOptionsItemSelected(item);
    }

    protected final View.OnClickListener _onCategoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UsabilityLogger.eventLog("SFQ2", "EFQ13");
            // The clicked view's tag must be an Integer; a null or non-Integer tag throws when it
            // is cast and unboxed.
            int id = (Integer) v.getTag();
            ActionLinkManager.performActionLink(getActivity(), "voc://view/category?id=" + id);
        }
    };

    protected final View.OnClickListener _stepByStepClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UsabilityLogger.eventLog("SFQ2", "EFQ13");
            int id = (Integer) v.getTag();
            ActionLinkManager.performActionLink(getActivity(), "voc://view/stepByStep?id=" + id);
        }
    };

    /**
     * Builds one row from an entry map. The HTML title is rendered as styled text, faqId is stored
     * as the row's tag, and the row is appended to _problemsLayout.
     */
    protected void addProblem(final Map<String, Object> map) {
        // A null map adds no row.
        if (map == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not attached here; addView at the end appends it after any earlier rows.
        ViewGroup item = (ViewGroup) inflater.inflate(2131493349, _problemsLayout, false);

        String title = (String) map.get("title");
        TextView titleText = item.findViewById(R.id.title);
        titleText.setText(Html.fromHtml(title));
        item.setClickable(true);
        item.setFocusable(true);
        // The click handler reads this tag back as the FAQ id.
        item.setTag(map.get("faqId"));
        item.setOnClickListener(
                view -> {
                    // A click does nothing when the entry has no faqId or it is null.
                    if (map != null && map.containsKey("faqId") && map.get("faqId") != null) {
                        JsonObject extra = new JsonObject();
                        // For faqId 5 in category 12 the extra is {"FaqID":"5","CategoryID":"12"}.
                        extra.addProperty("FaqID", map.get("faqId").toString());
                        extra.addProperty("CategoryID", Integer.toString(_id));
                        UsabilityLogger.eventLog("SFQ2", "EFQ13", extra.toString());

                        final Bundle bundle = new Bundle();
                        // The tag set from faqId must be an Integer here, or the cast fails.
                        bundle.putInt("id", (Integer) view.getTag());
                        bundle.putString("referer", "SFQ2");
                        FaqPerformerFactory.action(getActivity(), ActionUri.FAQ, bundle);
                    }
                }
        );
        _problemsLayout.addView(item);
    }

    protected void initializeList(List<Map<String, Object>> list) {
        // Removing old rows first makes a repeated response replace the list instead of adding to
        // it.
        _problemsLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            final Map<String, Object> map = list.get(i);
            // Null entries are skipped, so the number of rows can be smaller than list.size().
            if (map != null) {
                addProblem(map);
            }
        }

        int childCount = _problemsLayout.getChildCount();
        // This covers a non-empty list whose entries are all null: the empty text appears even
        // though onServerResponse already made the list layout visible.
        if (childCount == 0) {
            _emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onServerResponse(int id, VocEngine.RequestType type, int status, List<Map<String, Object>> list) {
        super.onServerResponse(id, type, status, list);

        // A null list changes nothing, so the progress view stays visible.
        if (list == null) {
            return;
        }

        // Only CARD_LIST responses are handled; other types only reach super.
        if (type.equals(VocEngine.RequestType.CARD_LIST)) {
            _progress.setVisibility(View.GONE);

            // An empty list shows the empty text and hides the list layout; otherwise
            // initializeList builds the rows.
            if (list.size() == 0) {
                _emptyTextView.setVisibility(View.VISIBLE);
                _problemsLayout.setVisibility(View.GONE);
            } else {
                _emptyTextView.setVisibility(View.GONE);
                _problemsLayout.setVisibility(View.VISIBLE);

                initializeList(list);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared and the field set to null, so a second pass through here does
        // nothing more.
        if (mGoToTopListener != null) {
            mGoToTopListener.clear();
            mGoToTopListener = null;
        }
        UsabilityLogger.eventLog("SFQ2", "EFQ11");
    }
}
