/*
 * Shows a paged list of FAQ titles for the content tag and app name given in the fragment
 * arguments, and opens a tapped FAQ through an action link. After the first layout pass the
 * arguments are read and refresh requests page 1; onServerResponse converts the reply and setupUI
 * either builds the list (page 1) or appends to it. Scrolling to the bottom calls loadmore for the
 * next page, with mLoading blocking overlapping requests. Request failures show the empty view
 * and, depending on result and exception codes, a dialog that can finish the activity.
 */
package com.samsung.android.voc.contactus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.marketing.mobile.R;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.POJOUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactUsFaqFragment extends BaseFragment {
    private View mView;
    private RecyclerView mRecyclerView;
    private FaqListAdapter mAdapter;
    /**
     * Backing list for FaqListAdapter; replaced on page 1 and appended to on later pages.
     */
    private ArrayList<FaqResponseVO.FaqItem> mFaqList;
    private LinearLayout mEmptyVG;

    /**
     * Both values come from the arguments and are sent with every page request.
     */
    private String mContentTag;
    private String mAppName;

    /**
     * Last page number requested, starting at 1; loadmore increments it before sending.
     */
    private int mPage;
    /**
     * True while a page request is outstanding; setupUI clears it after appending items.
     */
    private boolean mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("");
        
        mView = inflater.inflate(2131493195, container, false);
        // Empty-state view shown when the server reports no FAQs or a request fails.
        mEmptyVG = (LinearLayout)mView.findViewById(2131297353);

        final TextView subheader = (TextView)mView.findViewById(2131297361);
        // Arguments are processed only after the first layout pass, and the listener removes
        // itself so refresh runs once per created view.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Bundle args = getArguments();
                // Both keys must be present; otherwise no request is sent and the list stays
                // empty.
                if (args != null
                        && args.containsKey("contentsTag" )
                        && args.containsKey("appName")) {
                    mAppName = args.getString("appName");
                    mContentTag = args.getString("contentsTag");

                    String subheaderText = getString(2131821551, mAppName);
                    if (subheader != null) {
                        subheader.setText(subheaderText);
                        subheader.setContentDescription(subheaderText);
                    }

                    // Overwrites the default direction text set below with the app name taken from
                    // the arguments.
                    TextView directions = (TextView)mView.findViewById(2131297356);
                    if (directions != null) {
                        String directionText = getString(2131821550, mAppName);
                        directions.setText(directionText);
                        directions.setContentDescription(directionText);
                        TextUtility.setFontScaleLarge(directions);
                    }
                    refresh();
                } else {
                    Log.error("null");
                }
            }
        });
        Button moreFaqBtn = (Button)mView.findViewById(2131297354);
        moreFaqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SCU2", "ECU33");
                ActionLinkManager.performActionLink(getActivity(), ActionLink.FAQ);
            }
        });

        // Default text using the app_name string, shown until the layout listener replaces it with
        // the name from the arguments.
        TextView directions = (TextView)mView.findViewById(2131297356);
        if (directions != null) {
            String direction = getString(2131821550, getString(R.string.app_name));
            directions.setText(direction);
            directions.setContentDescription(direction);
            TextUtility.setFontScaleLarge(directions);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SCU2");
    }

    private void refresh() {
        Log.debug("");
        // Restarting at page 1 makes setupUI rebuild the list instead of appending.
        mPage = 1;
        mLoading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("contentsTag", mContentTag);
        // "p" is the page number and "n" the page size of 20 items.
        params.put("p", mPage);
        params.put("n", 20);
        if (DeviceInfo.isBetaBinary()) {
            params.put("isBeta", true);
        }
        request(VocEngine.RequestType.SEARCH_FAQ, params);
    }

    private void loadmore() {
        // Guard against scroll events firing again while a page is still loading; for example, a
        // second bottom-of-list scroll during the page 2 request is ignored.
        if (mLoading) return;
        mLoading = true;

        Log.debug("");
        Map<String, Object> params = new HashMap<>();
        params.put("contentsTag", mContentTag);
        // Pre-increment sends the new page, e.g. after page 1 the request carries p=2.
        params.put("p", ++mPage);
        params.put("n", 20);
        if (DeviceInfo.isBetaBinary()) {
            params.put("isBeta", true);
        }
        request(VocEngine.RequestType.SEARCH_FAQ, params);
    }

    @Override
    public void onServerResponse(int cmdId, VocEngine.RequestType reqType, int resultCode, List<Map<String, Object>> resultList) {
        // Responses can arrive after the user has left, so UI work is skipped when the activity is
        // gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        switch (reqType) {
            case SEARCH_FAQ:
                // Only the first map in resultList is converted into a FaqResponseVO; any further
                // entries are ignored.
                if (resultList != null && resultList.size() > 0) {
                    Map<String, Object> entry = resultList.get(0);
                    if (entry != null && entry.size() > 0) {
                        FaqResponseVO faqResponse = POJOUtil.getPojoFromObjValue(entry, FaqResponseVO.class);
                        setupUI(faqResponse);
                    }
                }
                break;
            default:
                super.onServerResponse(cmdId, reqType, resultCode, resultList);
                break;
        }
    }

    private void setupUI(FaqResponseVO response) {
        // A total count of 0 shows the empty view without touching the list.
        if (response.faqCnt == 0) {
            mEmptyVG.setVisibility(View.VISIBLE);
            return;
        }
        if (response.faqList == null || response.faqList.size() == 0) return;

        // Page 1 creates a fresh list, a new adapter and the RecyclerView setup; later pages reuse
        // them and only append.
        if (mPage == 1) {
            mFaqList = new ArrayList<>();
            mAdapter = new FaqListAdapter();

            mRecyclerView = (RecyclerView) mView.findViewById(2131297359);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // canScrollVertically(1) is false once the list cannot scroll further down,
                    // which triggers the next page.
                    if (!mRecyclerView.canScrollVertically(1)) {
                        loadmore();
                    }
                }
            });
        }
        mFaqList.addAll(response.faqList);
        mAdapter.notifyDataSetChanged();
        // Clearing the flag here re-enables loadmore for the following page.
        mLoading = false;
    }

    @Override
    public void onException(int cmdId, VocEngine.RequestType reqType, int resultCode, int exCode, String exDesc) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The empty view is shown first for every failure, before any dialog.
        mEmptyVG.setVisibility(View.VISIBLE);

        switch (reqType) {
            case SEARCH_FAQ:
                switch (resultCode) {
                    // Result code 12 shows a network error dialog and returns, so the
                    // exception-code handling below is skipped.
                    case 12:
                        String bodyString = getActivity().getString(com.samsung.android.loyalty.R.string.network_error_dialog_body);
                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                .setTitle(com.samsung.android.loyalty.R.string.network_error_dialog_title)
                                .setMessage(bodyString)
                                .setPositiveButton(com.samsung.android.loyalty.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                })
                                .setCancelable(true)
                                .create();
                        // Cancelling or touching outside dismisses without finishing; only the OK
                        // button finishes the activity.
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        return;
                }

                switch (exCode) {
                    // Codes 4029 and 4040 are only logged, leaving the empty view as the sole
                    // feedback.
                    case 4029:
                        Log.error("not supported");
                        break;
                    case 4034:
                        try {
                            // The message resource differs between tablets and other devices; the
                            // dialog cannot be cancelled, so the user must choose settings or
                            // cancel.
                            new AlertDialog.Builder(getActivity()).setMessage(SecUtilityWrapper.isTabletDevice() ? 2131821696 : 2131821695)
                                    .setPositiveButton(com.samsung.android.loyalty.R.string.settings, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Opens the date and time settings screen through an
                                            // action link URI.
                                            ActionLinkManager.performActionLinkUri(getActivity(), "voc://activity/setting?type=DATE_TIME&guideText=");
                                        }
                                    })
                                    .setNegativeButton(com.samsung.android.loyalty.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            getActivity().finish();
                                        }
                                    })
                                    .setCancelable(false)
                                    .create()
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4040:
                        Log.error("beta");
                        break;
                    default:
                        // The exception code is appended to the generic message, e.g. code 5001
                        // gives "<message> (5001)".
                        String defaultMessage = getActivity().getString(2131822945) + " (" + exCode + ")";
                        AlertDialog errorDialog = new AlertDialog.Builder(getActivity())
                                .setTitle(2131822946)
                                .setMessage(defaultMessage)
                                .setPositiveButton(com.samsung.android.loyalty.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                })
                                .setCancelable(true)
                                .create();
                        errorDialog.setCanceledOnTouchOutside(true);
                        errorDialog.show();
                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Adapter reading mFaqList directly; it is only created in setupUI together with a new list,
     * so the list is non-null once attached.
     */
    private class FaqListAdapter extends RecyclerView.Adapter<FaqListAdapter.FaqHolder> {
        @Override
        public FaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(2131493102, parent, false);
            return new FaqHolder(view);
        }

        @Override
        public void onBindViewHolder(FaqHolder holder, int position) {
            holder.fill(position);
        }

        @Override
        public int getItemCount() {
            return mFaqList.size();
        }

        class FaqHolder extends RecyclerView.ViewHolder {
            TextView title;

            public FaqHolder(View itemView) {
                super(itemView);
                // Title view looked up once per holder and reused on every bind.
                title = (TextView) itemView.findViewById(2131297358);
            }

            void fill(int position) {
                // Null items are skipped, leaving whatever the recycled holder showed before.
                if (mFaqList != null && mFaqList.get(position) != null) {
                    if (mFaqList.get(position).title != null) {
                        title.setText(mFaqList.get(position).title);
                        itemView.setContentDescription(mFaqList.get(position).title);
                    } else {
                        // Clearing both values stops a recycled row from keeping a previous FAQ's
                        // title.
                        title.setText(null);
                        itemView.setContentDescription(null);
                    }
                    // The item is stored as the view tag so the one shared click listener can find
                    // which FAQ was tapped.
                    itemView.setTag(mFaqList.get(position));
                    itemView.setOnClickListener(faqOnClickListener);
                }
            }
        }

        View.OnClickListener faqOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaqResponseVO.FaqItem item = (FaqResponseVO.FaqItem) v.getTag();
                // The event carries the FAQ id, e.g. "faqID:42" for faqId 42.
                UsabilityLogger.eventLog("SCU2", "ECU32", "faqID:" + item.faqId);

                Bundle bundle = new Bundle();
                // The referer tells the FAQ view which screen opened it.
                bundle.putString("referer", "SCU2");
                ActionLinkManager.performActionLinkUri(getActivity(), "voc://view/faq?id=" + item.faqId, bundle);
            }
        };
    }

    /**
     * Business Model
     */
    private static class FaqResponseVO {
        /**
         * Total number of FAQs for the tag; 0 makes setupUI show the empty view.
         */
        int faqCnt;
        /**
         * Items for the requested page only, appended to mFaqList by setupUI.
         */
        ArrayList<FaqItem> faqList;

        /**
         * Filled from the response map by POJOUtil.getPojoFromObjValue in onServerResponse; faqId
         * builds the detail link and title is shown in the row.
         */
        static class FaqItem {
            int faqId;
            String title;
        }
    }
}
