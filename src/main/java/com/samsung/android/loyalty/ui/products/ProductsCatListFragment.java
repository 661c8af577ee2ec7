/*
 * Shows one catalogue segment as an expandable list, with the segment's categories as groups and
 * their subcategories as children, which are loaded over the network one category at a time. The
 * segment arrives as a JSON string argument and is parsed with Gson in onCreateView. setupUI then
 * attaches the click handlers, fills the adapter with category keys, and starts one request per
 * category. Cached and live replies both write into the adapter's insertion-ordered map, and the
 * list is refreshed as each reply lands. A child click opens either a suggestion poll or an
 * article list, depending on whether the subcategory has a poll id, and one special first
 * subcategory is moved out into a separate header view.
 */
package com.samsung.android.loyalty.ui.products;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.products.ProductsHttpClient;
import com.samsung.android.loyalty.network.model.products.ProductsCategoryVO;
import com.samsung.android.loyalty.network.model.products.ProductsSegmentVO;
import com.samsung.android.loyalty.network.model.products.ProductsSubCategoryVO;
import com.samsung.android.loyalty.network.model.products.SubcatsGetResponseVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ProductsCatListFragment extends LoyaltyBaseFragment {
    /**
     * Parsed from the "catVO" argument and stays null when that argument is missing or empty;
     * onResume reads its name for the toolbar title.
     */
    private ProductsSegmentVO mSegmentVO;
    /**
     * Holds the inflated root so that later onCreateView calls return the same view instead of
     * inflating, parsing and requesting again.
     */
    private View mView;
    /**
     * Poll id of the subcategory shown in the separate header; it stays zero until a matching
     * reply arrives, and the header click does nothing while it is zero.
     */
    private int mSuggestionPollId;

    /**
     * Stores the segment JSON under the key "catVO", the same key name onCreateView reads back.
     */
    public static ProductsCatListFragment newInstance(final String aArgObj) {
        ProductsCatListFragment fragmnet = new ProductsCatListFragment();
        Bundle args = new Bundle();
        args.putString("catVO", aArgObj);
        fragmnet.setArguments(args);
        return fragmnet;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (mView == null) {
            mView = inflater.inflate(R.layout.products_cat_fragment, container, false);

            Bundle args = getArguments();
            // Missing arguments still return the inflated layout, but the list stays empty because
            // setupUI never runs.
            if (args == null || TextUtils.isEmpty(args.getString("catVO"))) {
                MLog.error("null");
                return mView;
            }

            mSegmentVO = new Gson().fromJson(args.getString("catVO"), ProductsSegmentVO.class);
            setupUI(mView, mSegmentVO);
        }
        return mView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_CAT_LIST_BACK);
    }

    @Override
    public void onResume() {
        super.onResume();
        getBaseActivityManager().setToolbarAsActionBar();
        // Reapplied on every resume, with the segment name as the title.
        getBaseActivityManager().setTitle(mSegmentVO.name);
    }

    /**
     * Listeners are attached first; addData then fills the group keys synchronously, and refresh
     * starts the requests whose replies fill in the children later.
     */
    private void setupUI(final View aView, final ProductsSegmentVO aSegmentVO) {
        ExpandableListView expandable = aView.findViewById(R.id.productsCatELV);
        final CatAdapter catAdapter = new CatAdapter();
        expandable.setAdapter(catAdapter);
        expandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
                // The group view's tag is the category name set in getGroupView. Returning false
                // lets the list expand or collapse the group as usual.
                usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_SELECT_SUB_CATEGORY, new String[]{"subCatName"}
                        , new String[]{String.valueOf(v.getTag())});
                return false;
            }
        });
        expandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
                MLog.debug(groupPosition + " " + childPosition + " " + id);
                usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_SELECT_DEVICE_CATEGORY, new String[]{"deviceCatName"}
                        , new String[]{String.valueOf(v.getTag())});
                // A non-null idPoll sends the user to the poll screen; otherwise the whole
                // subcategory object goes to the article list.
                ProductsSubCategoryVO vo = (ProductsSubCategoryVO) catAdapter.getChild(groupPosition, childPosition);
                LoyaltyBaseFragment fragment = null;
                if (vo.idPoll != null) {
                    fragment = ProductsSuggestionFragment.newInstance(vo.idPoll);
                } else {
                    fragment = ProductsArticlesListFragment.newInstance(vo);
                }
                getBaseActivityManager().replaceFragment(R.id.container, fragment);
                return false;
            }
        });

        catAdapter.addData();
        catAdapter.refresh();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.PRODUCTS_CAT_LIST;
    }

    /**
     * Backs the list with a LinkedHashMap from category to subcategories, so group positions
     * follow insertion order; a null value means that category's reply has not been stored yet.
     */
    private class CatAdapter extends BaseExpandableListAdapter {
        LinkedHashMap<ProductsCategoryVO, ArrayList<ProductsSubCategoryVO>> dataMap = new LinkedHashMap<ProductsCategoryVO, ArrayList<ProductsSubCategoryVO>>();

        /**
         * Clears the map and inserts every category of the segment with a null child list, which
         * drops any children stored earlier.
         */
        void addData() {
            dataMap.clear();
            for (int i = 0; i < mSegmentVO.categories.size(); i++) {
                dataMap.put(mSegmentVO.categories.get(i), null);
            }
            notifyDataSetChanged();
        }

        /**
         * Sends one getSubcatsArticles request per category key. Each reply stores its list under
         * the category object taken from the response, not under the loop's key.
         */
        void refresh() {
            // With no categories there is nothing to request.
            if (dataMap.keySet().size() == 0) {
                MLog.error("zero");
                return;
            }

            for (final ProductsCategoryVO cat : dataMap.keySet()) {
                ProductsHttpClient.getInstance().getSubcatsArticles(cat.id, new BaseListener<SubcatsGetResponseVO>() {

                    @Override
                    public void onSuccess(final BaseResponseVO.Result result, final SubcatsGetResponseVO aSubcatsGetResponseVO) {
                        // Replies that arrive after the fragment is detached are dropped, because
                        // the steps below use getView and the adapter.
                        if (!isAdded()) return;
                        // A reply is stored only when its category id equals the id that was
                        // requested; a mismatch is logged and ignored.
                        if (cat.id == aSubcatsGetResponseVO.category.id) {
                            // The suggestion subcategory is shown as a separate entry above the list
                            if (cat.id == 2 &&
                                    aSubcatsGetResponseVO.subcategories.get(0).id == 136) {
                                // This only happens when the requested id is 2 and the first
                                // subcategory's id is 136. The poll id is saved for the header's
                                // click handler.
                                mSuggestionPollId = aSubcatsGetResponseVO.subcategories.get(0).idPoll;

                                // The header lives in the fragment layout outside the expandable
                                // list and is made visible here with the subcategory's name.
                                LinearLayout lLayout = (LinearLayout) getView().findViewById(R.id.GalaxySuggestionList);
                                lLayout.setVisibility(View.VISIBLE);
                                TextView tView = lLayout.findViewById(R.id.productsCatListSubItemTV);
                                tView.setText(aSubcatsGetResponseVO.subcategories.get(0).name);
                                lLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View aView) {
                                        usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_SELECT_SUGGESTION_CATEGORY);
                                        if ( mSuggestionPollId != 0 ) {
                                            ProductsSuggestionFragment sugFragm = ProductsSuggestionFragment.newInstance(mSuggestionPollId);
                                            getBaseActivityManager().replaceFragment(R.id.container, sugFragm);
                                        }
                                    }
                                });

                                // Removing the entry once it has been read keeps it from also
                                // showing up as a child in the list.
                                aSubcatsGetResponseVO.subcategories.remove(0);
                            }

                            dataMap.put(aSubcatsGetResponseVO.category, aSubcatsGetResponseVO.subcategories);
                            // The map is updated either way; the list is only notified while an
                            // activity is attached.
                            if (getSafeActivity() != null) {
                                notifyDataSetChanged();
                            } else {
                                MLog.error("null");
                            }
                        } else {
                            MLog.error("invalid");
                        }
                    }

                    @Override
                    public void onFail(final ErrorCode errorCode, final String detail) {
                        // Failures are ignored once there is no activity to show a toast on.
                        if (getSafeActivity() == null) {
                            return;
                        }
                        // UNKNOWN_ERROR shows the network error toast, and every other code goes
                        // through ToastUtil.debug with the server error text.
                        if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                            ToastUtil.show(getActivity(), R.string.loyalty_network_error_detail, Toast.LENGTH_LONG);
                        } else {
                            ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, Toast.LENGTH_LONG);
                        }
                    }
                }, new NetworkCacheListener<SubcatsGetResponseVO>() {
                    @Override
                    public void onCache(final SubcatsGetResponseVO vo) {
                        if (vo != null) {
                            dataMap.put(vo.category, vo.subcategories);
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        @Override
        public int getGroupCount() {
            return dataMap.size();
        }

        @Override
        public int getChildrenCount(final int groupPosition) {
            // Zero for categories whose subcategories have not been stored yet.
            if (dataMap.get(getGroup(groupPosition)) == null)
                return 0;
            return dataMap.get(getGroup(groupPosition)).size();
        }

        @Override
        public Object getGroup(final int groupPosition) {
            // Copies the key set into an array on each call, so position n is the n-th inserted
            // category and the cost grows with the number of groups.
            return dataMap.keySet().toArray()[groupPosition];
        }

        @Override
        public Object getChild(final int groupPosition, final int childPosition) {
            // Called only for child positions below getChildrenCount, which is zero while the list
            // is null.
            return dataMap.get(getGroup(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(final int groupPosition) {
            // Every id is zero and hasStableIds returns false, so the list cannot use ids to track
            // items across data changes.
            return 0;
        }

        @Override
        public long getChildId(final int groupPosition, final int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup viewGroup) {
            FragmentActivity activity = getActivity();
            View convertView = view;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.products_cat_list_item, viewGroup, false);
            }
            // The name tag is what the group click listener logs.
            convertView.setTag(((ProductsCategoryVO) getGroup(groupPosition)).name);
            TextView tv = (TextView) convertView.findViewById(R.id.productsCatListItemTV);
            ImageView iv = (ImageView) convertView.findViewById(R.id.productsCatListItemIV);
            View divider = convertView.findViewById(R.id.productsCatListItemDivider);

            tv.setText(((ProductsCategoryVO) getGroup(groupPosition)).name);
            // The content descriptions add the expand or collapse string to the name, chosen by
            // the current expanded state.
            if (isExpanded) {
                tv.setContentDescription(tv.getText() + getResources().getString(R.string.expand));
                iv.setContentDescription(tv.getText() + getResources().getString(R.string.expand));
            } else {
                tv.setContentDescription(tv.getText() + getResources().getString(R.string.collapse));
                iv.setContentDescription(tv.getText() + getResources().getString(R.string.collapse));
            }

            // An expanded group gets a different text color and the close icon, and its divider is
            // hidden.
            tv.setTextColor(ContextCompat.getColor(activity, isExpanded ? R.color.tau : R.color.tar));
            iv.setImageResource(isExpanded ? R.drawable.tw_expander_close_mtrl_alpha : R.drawable.tw_expander_open_mtrl_alpha);
            divider.setVisibility(isExpanded ? View.INVISIBLE : View.VISIBLE);
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View view, final ViewGroup viewGroup) {
            FragmentActivity activity = (FragmentActivity) getSafeActivity();
            if (activity == null) {
                // While detached, no child view is built.
                return null;
            }
            View convertView = view;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.products_cat_list_sub_item, viewGroup, false);
            }
            // The name tag is what the child click listener logs.
            convertView.setTag(((ProductsSubCategoryVO) getChild(groupPosition, childPosition)).name);
            ProductsSubCategoryVO vo = (ProductsSubCategoryVO) getChild(groupPosition, childPosition);

            TextView tv = (TextView) convertView.findViewById(R.id.productsCatListSubItemTV);
            tv.setText(vo.name);


            return convertView;
        }

        @Override
        public boolean isChildSelectable(final int groupPosition, final int childPosition) {
            return true;
        }
    }
}
