/*
 * Shows a product's extended features as a vertical list of rows that expand and collapse.
 * newInstance serializes the feature list to JSON in the fragment arguments, and onCreateView
 * parses it back and builds the RecyclerView only when the list has entries. The adapter reads the
 * fragment's features list directly. Each row's open state lives on its feature object in
 * showContent, which bindItem applies whenever a row is bound or recycled. Expanding a row rebinds
 * the list and, when that row sits at the bottom edge, scrolls it into view.
 */
package com.samsung.android.loyalty.ui.products;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.loyalty.network.model.products.ProductsModelVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;


public class ProductsDetailFeaturesFragment extends LoyaltyBaseFragment {
    private View rootView;
    /**
     * Starts empty, so getItemCount is zero if the arguments are missing; onCreateView replaces it
     * with the parsed list.
     */
    private ArrayList<ProductsModelVO.ExtFeatures> features = new ArrayList<ProductsModelVO.ExtFeatures>();

    public static ProductsDetailFeaturesFragment newInstance(ArrayList<ProductsModelVO.ExtFeatures> features) {
        ProductsDetailFeaturesFragment detailFragment = new ProductsDetailFeaturesFragment();

        Bundle args = new Bundle();
        // The list is stored in the arguments as a JSON string under "productsFeatureList", which
        // onCreateView reads back under the same key.
        args.putString("productsFeatureList", new Gson().toJson(features));
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.PRODUCTS_DETAIL_FEATURES;
    }

    @Override
    public void onBackPressed() {
        // Logs the back interaction before the base class handles it.
        usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_FEATURES_BACK);
        super.onBackPressed();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(R.string.products_features_title);
        rootView =(View) inflater.inflate(R.layout.products_detail_features_fragment, container, false);

        final Bundle args = getArguments();
        // Missing arguments or a missing key only log a warning, and the list view then never gets
        // an adapter.
        if (args == null || !args.containsKey("productsFeatureList")) {
            Log.warning("invalid");
        } else {
            Gson gson = new Gson();
            String json = args.getString("productsFeatureList");
            // The TypeToken keeps the element type, so Gson builds ExtFeatures objects rather than
            // generic maps.
            features = gson.fromJson(json, new TypeToken<ArrayList<ProductsModelVO.ExtFeatures>>(){}.getType());
            if (features.isEmpty()) {
                Log.warning("zero");
            } else {
                setupRecyclerView();
            }
        }

        return rootView;
    }

    private void setupRecyclerView() {
        final RecyclerView.Adapter adapter = new FeaturesAdapter();
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.features_list);
        // Tells RecyclerView that changes to the adapter's contents do not change the list view's
        // own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private class FeaturesAdapter extends RecyclerView.Adapter<FeaturesAdapter.FeatureViewHolder> {

        /**
         * Set in onAttachedToRecyclerView and null before that, which is why the expand handler
         * checks it.
         */
        private RecyclerView recyclerView;

        class FeatureViewHolder extends RecyclerView.ViewHolder {
            ImageView headerImage;
            TextView titleView;
            ImageView expandIcon;
            TextView contentView;
            ViewGroup clickArea;
            FeatureViewHolder(View view) {
                super(view);
                headerImage = (ImageView) view.findViewById(R.id.feature_image);
                titleView = (TextView) view.findViewById(R.id.feature_title);
                expandIcon = (ImageView) view.findViewById(R.id.feature_expand_icon);
                contentView = (TextView) view.findViewById(R.id.feature_content);
                clickArea = (ViewGroup) view.findViewById(R.id.feature_click_area);
            }
            /**
             * The click listener captures position, so the scroll check uses the index the row had
             * when it was bound.
             */
            public void bindItem(final int position) {
                final ProductsModelVO.ExtFeatures feature = features.get(position);
                // A null entry returns before any view is touched.
                if (feature == null) return;

                // The header image is hidden when hImage is null or empty; otherwise Glide loads
                // it into the row.
                if (TextUtils.isEmpty(feature.hImage)) {
                    headerImage.setVisibility(View.GONE);
                    Log.debug("no image");
                } else {
                    headerImage.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(feature.hImage).into(headerImage);
                    Log.debug(feature.hImage);
                    Log.debug(feature.vImage);
                }

                if (feature.title != null) {
                    titleView.setText(feature.title.trim());
                    // Content descriptions append the collapsed or expanded string to the trimmed
                    // text so a screen reader hears the row's state; for a title " Camera " the
                    // result is "Camera" followed by the collapsed string.
                    titleView.setContentDescription(feature.title.trim() + getResources().getString(R.string.collapsed_description));
                }

                if (feature.content != null) {
                    contentView.setText(feature.content.trim());
                    contentView.setContentDescription(feature.content.trim() + getResources().getString(R.string.collapsed_description));
                }

                // The toggle reads the content view's current visibility, then writes showContent
                // so later rebinds keep the same state.
                clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (contentView.getVisibility() == View.VISIBLE) {
                            feature.showContent = false;
                            contentView.setVisibility(View.GONE);
                            expandIcon.setImageResource(R.drawable.feature_collapsed_icon);
                            if (feature.title != null) {
                                titleView.setContentDescription(feature.title.trim() + getResources().getString(R.string.collapsed_description));
                            }
                            if (feature.content != null) {
                                contentView.setContentDescription(feature.content.trim() + getResources().getString(R.string.collapsed_description));
                            }
                        } else {
                            feature.showContent = true;
                            contentView.setVisibility(View.VISIBLE);
                            expandIcon.setImageResource(R.drawable.feature_expanded_icon);
                            if (feature.title != null) {
                                titleView.setContentDescription(feature.title.trim() + getResources().getString(R.string.expanded_description));
                            }
                            if (feature.content != null) {
                                contentView.setContentDescription(feature.content.trim() + getResources().getString(R.string.expanded_description));
                            }
                            // Expanding rebinds every row, while collapsing changes only this
                            // row's views.
                            notifyDataSetChanged();
                            // When the expanded row is the last visible one, its new content may
                            // fall below the screen, so a smooth scroll to it is posted to run
                            // after the pending layout. With rows 0 to 4 on screen, tapping row 4
                            // scrolls and tapping row 2 does not.
                            if (recyclerView != null) {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                                if (lastVisibleItemPosition == position) {
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            recyclerView.smoothScrollToPosition(position);
                                        }
                                    });
                                }
                            }
                            // Only opening a row is logged.
                            usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_FEATURES_OPEN);
                        }
                    }
                });

                // Applies the stored state so a recycled holder does not keep the previous row's
                // open or closed look.
                if (feature.showContent) {
                    contentView.setVisibility(View.VISIBLE);
                    expandIcon.setImageResource(R.drawable.feature_expanded_icon);
                    if (feature.title != null) {
                        titleView.setContentDescription(feature.title.trim() + getResources().getString(R.string.expanded_description));
                    }
                    if (feature.content != null) {
                        contentView.setContentDescription(feature.content.trim() + getResources().getString(R.string.expanded_description));
                    }
                } else {
                    contentView.setVisibility(View.GONE);
                    expandIcon.setImageResource(R.drawable.feature_collapsed_icon);
                    if (feature.title != null) {
                        titleView.setContentDescription(feature.title.trim() + getResources().getString(R.string.collapsed_description));
                    }
                    if (feature.content != null) {
                        contentView.setContentDescription(feature.content.trim() + getResources().getString(R.string.collapsed_description));
                    }
                }

            }
        }

        @Override
        public void onBindViewHolder(FeatureViewHolder viewHolder, int position) {
            viewHolder.bindItem(position);
        }

        @Override
        public FeatureViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.products_detail_features_item, viewGroup, false);
            return new FeatureViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return features.size();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            this.recyclerView = recyclerView;
        }
    }
}
