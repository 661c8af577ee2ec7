/*
 * Shows one product subcategory's showcase articles in a RecyclerView, two per row, and opens a
 * detail fragment when an article is tapped. newInstance stores the subcategory as JSON in the
 * arguments, and onCreateView decodes it and builds the view once, reusing the cached root on
 * later calls. setupUI removes non-showcase articles from the shared list in place, so the adapter
 * sees only the filtered list and has ceil(n/2) rows. A go-to-top icon is shown while the list can
 * still scroll up and is hidden 2.5 seconds after the last scroll-state change.
 */
package com.samsung.android.loyalty.ui.products;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.products.ProductsArticleSmallVO;
import com.samsung.android.loyalty.network.model.products.ProductsSubCategoryVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;

import java.util.Iterator;

public class ProductsArticlesListFragment extends LoyaltyBaseFragment {

    /**
     * Decoded from the arguments. setupUI filters its articles list in place, and the adapter
     * reads that same list.
     */
    private ProductsSubCategoryVO mSubCatVO;

    /**
     * Cached root view. Once it is set, inflation, argument decoding and setupUI are skipped on
     * later onCreateView calls, so they run once per fragment instance.
     */
    private View mView;

    private ImageView mGoToTopIcon;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. It
     * posts and cancels the delayed hide of the go-to-top icon.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable;

    /**
     * The subcategory travels as a Gson JSON string under "articlesList", so the fragment works on
     * a decoded copy rather than on the caller's object.
     */
    public static ProductsArticlesListFragment newInstance(final ProductsSubCategoryVO subCatVO) {
        ProductsArticlesListFragment productsArticlesListFragment = new ProductsArticlesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("articlesList", new Gson().toJson(subCatVO));
        productsArticlesListFragment.setArguments(bundle);
        return productsArticlesListFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (mView == null) {
            mView = inflater.inflate(R.layout.products_articles_list_fragment, container, false);

            Bundle bundle = this.getArguments();
            if (bundle == null || TextUtils.isEmpty(bundle.getString("articlesList"))) {
                MLog.error("null");
            } else {
                // Turns the JSON written by newInstance back into a subcategory.
                mSubCatVO = new Gson().fromJson(bundle.getString("articlesList"), ProductsSubCategoryVO.class);
            }

            // onResume repeats these calls, so the toolbar and title are applied again each time
            // the fragment resumes.
            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(mSubCatVO.name);

            setupUI();
        }

        return mView;
    }

    @Override
    public void onResume() {
        // getUserEventLogScreenID returns null here, so the base onResume logs a warning and no
        // page view.
        super.onResume();

        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(mSubCatVO.name);
    }

    private void setupUI() {
        // Removing through the iterator allows deletion during traversal; a for-each loop that
        // removed items would throw ConcurrentModificationException. Only articles with showcase
        // equal to 1 remain.
        for (Iterator<ProductsArticleSmallVO> iterator = mSubCatVO.articles.iterator(); iterator.hasNext(); ) {
            ProductsArticleSmallVO value = iterator.next();
            if (value.showcase != 1) {
                iterator.remove();
            }
        }

        ArticlesAdapter adapter = new ArticlesAdapter();

        RecyclerView articlesRV = (RecyclerView) mView.findViewById(R.id.productsArticlesRV);
        // Tells the RecyclerView that adapter changes do not alter its own size.
        articlesRV.setHasFixedSize(true);
        articlesRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        articlesRV.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        mGoToTopIcon = (ImageView)mView.findViewById(R.id.go_to_top);
        mGoToTopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click scrolls the list smoothly back to the first row.
                articlesRV.smoothScrollToPosition(0);
            }
        });

        // Fires 2500 ms after the last scroll-state change that found the list scrolled down, and
        // hides the icon.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mGoToTopIcon.getVisibility() == View.VISIBLE) {
                    mGoToTopIcon.setVisibility(View.INVISIBLE);
                }
            }
        };

        // On each state change (drag, settle, idle) the pending hide is cancelled first.
        // canScrollVertically(-1) is true when the list is not at its top, which decides whether
        // the icon shows. When it shows, a new hide is scheduled, so the icon vanishes 2.5 s after
        // scrolling activity stops.
        articlesRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);

                mHandler.removeCallbacks(mRunnable);
                boolean valueToTop = rv.canScrollVertically(-1);
                mGoToTopIcon.setVisibility(valueToTop ? View.VISIBLE : View.INVISIBLE);
                if(valueToTop)
                    mHandler.postDelayed(mRunnable, 2500);
            }
        });
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return null;
    }

    private class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.DualArticleHolder> {

        /**
         * A single listener is shared by both slots of every row. The tag set in fill holds the
         * article id and is unboxed to int here.
         */
        View.OnClickListener articleOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                int articleID = (int)v.getTag();
                ProductsDetailFragment productsDetailFragment = ProductsDetailFragment.newInstance(articleID);

                // The detail fragment replaces the content of R.id.container.
                getBaseActivityManager().replaceFragment(R.id.container, productsDetailFragment);
            }
        };

        @Override
        public DualArticleHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.products_articles_list_item, parent, false);
            return new DualArticleHolder(view);
        }

        @Override
        public void onBindViewHolder(final DualArticleHolder holder, final int position) {
            holder.fill(position);
        }

        @Override
        public int getItemCount() {
            // Each row holds two articles. For example, 5 articles give 5 / 2.0 = 2.5, rounded up
            // to 3 rows, and the last row has one article; 0 articles give 0 rows.
            return (int)Math.ceil(mSubCatVO.articles.size() / 2.0);
        }

        /**
         * Row position p shows article 2p in the left slot and article 2p+1 in the right slot.
         */
        class DualArticleHolder extends RecyclerView.ViewHolder {
            ImageView articleIV1;
            TextView articleTV1;
            ImageView articleIV2;
            TextView articleTV2;

            LinearLayout layoutVG1;
            LinearLayout layoutVG2;

            public DualArticleHolder(final View itemView) {
                super(itemView);

                articleIV1 = (ImageView)itemView.findViewById(R.id.productsArticlesIV1);
                articleTV1 = (TextView)itemView.findViewById(R.id.productsArticleTV1);
                articleIV2 = (ImageView)itemView.findViewById(R.id.productsArticlesIV2);
                articleTV2 = (TextView)itemView.findViewById(R.id.productsArticleTV2);

                layoutVG1 = (LinearLayout)itemView.findViewById(R.id.productsArticlesVG1);
                layoutVG2 = (LinearLayout)itemView.findViewById(R.id.productsArticlesVG2);

                layoutVG1.setOnClickListener(articleOnClickListener);
                layoutVG2.setOnClickListener(articleOnClickListener);
            }

            /**
             * Because p < ceil(n/2), index 2p is always below n, so the left slot always has an
             * article. Glide.with(fragment) ties each load to the fragment's lifecycle,
             * dontTransform skips image transformations, and DATA caches the fetched source on
             * disk. The label is the article name when idSegment is 1, and its code otherwise.
             */
            void fill(final int position) {
                Glide.with(ProductsArticlesListFragment.this)
                        .asBitmap()
                        .load(mSubCatVO.articles.get(position * 2).image)
                        .dontTransform()
                        .format(GlideUtil.getDecodeFormat(getActivity()))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(articleIV1);
                if(mSubCatVO.articles.get(position * 2).idSegment == 1) {
                    articleTV1.setText(mSubCatVO.articles.get(position * 2).name);
                } else {
                    articleTV1.setText(mSubCatVO.articles.get(position * 2).code);
                }
                layoutVG1.setTag(mSubCatVO.articles.get(position * 2).id);
                MLog.debug(mSubCatVO.articles.get(position * 2).name);
                MLog.debug(mSubCatVO.articles.get(position * 2).image);
                // With n = 5 and p = 2, index 5 is not below 5, so the right slot is hidden.
                if(position * 2 + 1 < mSubCatVO.articles.size()) {
                    // Holders are reused across rows, so a slot hidden for an odd last row must be
                    // made visible again here.
                    layoutVG2.setVisibility(View.VISIBLE);

                    Glide.with(ProductsArticlesListFragment.this)
                            .asBitmap()
                            .load(mSubCatVO.articles.get(position * 2 + 1).image)
                            .dontTransform()
                            .format(GlideUtil.getDecodeFormat(getActivity()))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(articleIV2);
                    if(mSubCatVO.articles.get(position * 2 + 1).idSegment == 1) {
                        articleTV2.setText(mSubCatVO.articles.get(position * 2 + 1).name);
                    } else {
                        articleTV2.setText(mSubCatVO.articles.get(position * 2 + 1).code);
                    }
                    layoutVG2.setTag(mSubCatVO.articles.get(position * 2 + 1).id);
                    MLog.debug(mSubCatVO.articles.get(position * 2 + 1).name);
                    MLog.debug(mSubCatVO.articles.get(position * 2 + 1).image);
                } else {
                    // INVISIBLE keeps the empty slot's space in the row layout, which GONE would
                    // not.
                    layoutVG2.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
