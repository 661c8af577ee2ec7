/*
 * Shows one product segment as an expandable list, with its categories as the groups and each
 * category's subcategories, fetched from the server, as that group's children. The segment arrives
 * as a JSON string in the fragment arguments, is parsed with Gson in onCreateView and passed to
 * setupUI, which fills CatAdapter with the categories and starts the fetch through refresh and
 * getCats. One request goes out per category, and the CountDownLatch in mCounter serves only as a
 * shared count of pending replies; the list is redrawn when that count reaches zero. Tapping a
 * subcategory replaces this screen with a ProductsListFragment for it.
 */
package com.samsung.android.loyalty.ui.products;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.products.ProductsHttpClient;
import com.samsung.android.loyalty.network.model.products.ProductsCategoryVO;
import com.samsung.android.loyalty.network.model.products.ProductsSegmentVO;
import com.samsung.android.loyalty.network.model.products.ProductsSubCategoryVO;
import com.samsung.android.loyalty.network.model.products.SubcatsGetResponseVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

public class ProductsCatFrgament extends LoyaltyBaseFragment {

    /**
     * Built once and then reused, so a later onCreateView returns this same view with its loaded
     * subcategories instead of parsing and fetching again.
     */
    private View mView;
    /**
     * Counts the replies still pending in the current round of subcategory requests; null means no
     * round has started or the last round ended with a failure, and either case lets getCats start
     * a new round.
     */
    private CountDownLatch mCounter;
    /**
     * Set when any request in the current round fails; the handler that completes the round reads
     * it to decide whether to clear mCounter.
     */
    private boolean mFailed;

    /**
     * The segment is passed already serialized, because the Bundle stores it as a plain string
     * under the key catVO, which onCreateView reads back.
     */
    public static ProductsCatFrgament newInstance(String aArgObj) {
        ProductsCatFrgament fragment = new ProductsCatFrgament();

        Bundle bundle = new Bundle();
        bundle.putString("catVO", aArgObj);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflation, parsing and the network fetch run only on the first call; later calls return
        // the cached view unchanged.
        if (mView == null) {

            mView = inflater.inflate(R.layout.products_cat_fragment, container, false);
            Bundle bun = getArguments();
            ProductsSegmentVO segmentVO = null;

            if (bun != null) {
                Gson gson = new Gson();
                segmentVO = gson.fromJson(bun.getString("catVO"), ProductsSegmentVO.class);
            } else
                Log.error("null");

            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(segmentVO.name);
            setupUI(mView, segmentVO);

        }

        return mView;
    }

    private void setupUI(View aView, ProductsSegmentVO aSegmentVO) {
        ExpandableListView listView = (ExpandableListView) aView.findViewById(R.id.productsCatELV);
        final CatAdapter catAdapter = new CatAdapter();

        listView.setAdapter(catAdapter);

        // The child is read from the adapter at tap time, so the listener sees the subcategory
        // lists as they stand after the fetch.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.debug(groupPosition + " " + childPosition + " " + id);

                ProductsSubCategoryVO vo = (ProductsSubCategoryVO) catAdapter.getChild(groupPosition, childPosition);

                Fragment fragment = ProductsListFragment.newInstance(vo);
                getBaseActivityManager().replaceFragment(R.id.loyalty_container, fragment);

                // Returning false tells the ExpandableListView that the click was not consumed
                // here.
                return false;
            }
        });

        // addData must run before refresh, because getCats sizes its latch and sends its requests
        // from the keys that addData puts in the map.
        catAdapter.addData(aSegmentVO);
        catAdapter.refresh();
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return null;
    }

    private class CatAdapter extends BaseExpandableListAdapter {

        /**
         * LinkedHashMap keeps the categories in the order the segment lists them; each value stays
         * null until that category's subcategories arrive, and null is read as zero children.
         */
        LinkedHashMap<ProductsCategoryVO, ArrayList<ProductsSubCategoryVO>> dataMap = new LinkedHashMap<>(); // group / child

        /**
         * Clearing first means a second call leaves only the new segment's categories, each with
         * no children yet.
         */
        void addData(ProductsSegmentVO aSegmentVO) {
            dataMap.clear();

            for (int i = 0; i < aSegmentVO.categories.size(); i++) {
                dataMap.put(aSegmentVO.categories.get(i), null);
            }

            notifyDataSetChanged();
        }

        void getCats() {
            if (mCounter != null) {
                Log.warning("return");
                return;
            } else {
                // The latch is created before the empty check, so even with zero categories
                // mCounter stays set and every later call returns early. Requests are therefore
                // sent again only after a round in which some request failed.
                mCounter = new CountDownLatch(dataMap.keySet().size());
                mFailed = false;
                int size = dataMap.keySet().size();
                if (size == 0) {
                    Log.error("zero");
                    return;
                }
                // Each callback captures its own category in cat, so a reply can be checked
                // against the category it was sent for.
                for (final ProductsCategoryVO cat : dataMap.keySet()) {
                    ProductsHttpClient.getInstance()
                            .getSubcatsArticles(cat.id
                                    , new BaseListener<SubcatsGetResponseVO>() {
                                        @Override
                                        public void onSuccess(BaseResponseVO.Result aResult, SubcatsGetResponseVO aSubcatsGetResponseVO) {
                                            // A reply whose category id differs from the requested
                                            // one is only logged and does not count down the
                                            // latch.
                                            if (cat.id == aSubcatsGetResponseVO.category.id) {
                                                // When the reply's category equals the stored key,
                                                // put replaces only the value and the group keeps
                                                // its position in the map.
                                                dataMap.put(aSubcatsGetResponseVO.category, aSubcatsGetResponseVO.subcategories);
                                                mCounter.countDown();
                                                // refresh the list once every category has answered
                                                if (mCounter.getCount() == 0) {
                                                    notifyDataSetChanged();
                                                    if (mFailed) {
                                                        mCounter = null;
                                                    }
                                                }
                                            } else {
                                                Log.error("invalid");
                                            }
                                        }

                                        @Override
                                        public void onFail(ErrorCode aErrorCode, String aResponseBody) {
                                            // The failed category keeps its null value and so
                                            // shows no children, but its reply still counts toward
                                            // finishing the round.
                                            mFailed = true;
                                            mCounter.countDown();
                                            if (mCounter.getCount() == 0) {
                                                notifyDataSetChanged();
                                                mCounter = null;
                                            }
                                        }

                                    }
                                    , new NetworkCacheListener<SubcatsGetResponseVO>() {
                                        // Cached responses are ignored, so the list is filled only
                                        // from onSuccess.
                                        @Override
                                        public void onCache(SubcatsGetResponseVO aSubcatsGetResponseVO) {

                                        }
                                    });
                }
            }
        }

        void refresh() {
            getCats();
        }

        @Override
        public int getGroupCount() {
            return dataMap.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A group whose subcategories have not arrived, or whose request failed, still holds
            // null and so reports zero children.
            return dataMap.get(getGroup(groupPosition)) == null ? 0 : dataMap.get(getGroup(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Positions follow insertion order, so categories A, B, C give group 1 = B; the key
            // set is copied to a new array on each call, so the cost grows with the number of
            // categories.
            return dataMap.keySet().toArray()[groupPosition];
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // This expects the group's list to be loaded; the list view asks only for children
            // below getChildrenCount, which is zero while the list is null.
            return dataMap.get(getGroup(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Every group and child id is 0 and hasStableIds is false, so the list view cannot use
            // ids to track rows across data changes.
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            Activity activity = getActivity();
            if (convertView == null) {
                LayoutInflater li = LayoutInflater.from(activity);
                convertView = li.inflate(R.layout.products_cat_list_item, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.productsCatListItemTV);
            ImageView iv = (ImageView) convertView.findViewById(R.id.productsCatListItemIV);

            tv.setText(((ProductsCategoryVO) getGroup(groupPosition)).name);

            // An expanded group uses color tau and the close icon, and a collapsed group uses
            // color tar and the open icon.
            tv.setTextColor(isExpanded ? ContextCompat.getColor(activity, R.color.tau) : ContextCompat.getColor(activity, R.color.tar));
            iv.setImageResource(isExpanded ? R.drawable.tw_expander_close_mtrl_alpha : R.drawable.tw_expander_open_mtrl_alpha);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Unlike getGroupView, this checks for a missing activity and builds no row when
            // getSafeActivity gives null.
            Activity activity = getSafeActivity();
            if (activity == null) {
                return null;
            }

            if (convertView == null) {
                LayoutInflater li = LayoutInflater.from(activity);
                convertView = li.inflate(R.layout.products_cat_list_sub_item, parent, false);
            }

            ProductsSubCategoryVO vo = (ProductsSubCategoryVO) getChild(groupPosition, childPosition);

            TextView tv = (TextView) convertView.findViewById(R.id.productsCatListSubItemTV);

            tv.setText(vo.name);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
