/*
 * Shows the articles of one product subcategory as a vertical list with two article cards per row,
 * and opens an article's detail screen when its card is tapped. The subcategory travels as a JSON
 * string in the fragment arguments together with its article list; onCreateView parses it into
 * mSubCatVO, sets the title and attaches ArticlesAdapter. The adapter reads mSubCatVO directly for
 * its item count and for every row, so the field must be set before setupUI runs. Each card
 * carries its article id as a view tag, which the shared click listener passes to
 * ProductsDetailFragment.
 */
package com.samsung.android.loyalty.ui.products;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.products.ProductsSubCategoryVO;
import com.samsung.android.loyalty.ui.LoyaltyBaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.UserEventLog;

public class ProductsListFragment extends LoyaltyBaseFragment {

    private View mView;

    /**
     * Holds the whole subcategory, articles included; it is set in onCreateView and read by the
     * adapter on every count and bind.
     */
    ProductsSubCategoryVO mSubCatVO;

    /**
     * The whole subcategory is serialized, not just its articles, and stored under the key
     * articlesList, which onCreateView reads back.
     */
    public static ProductsListFragment newInstance(ProductsSubCategoryVO vo) {
        ProductsListFragment fragment = new ProductsListFragment();

        Gson gson = new Gson();
        String listString = gson.toJson(vo);

        Bundle bundle = new Bundle();
        bundle.putString("articlesList", listString);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Parsing and adapter setup happen only on the first call; later calls reuse the same view
        // and its adapter.
        if (mView == null) {

            mView = inflater.inflate(R.layout.products_articles_fragment, container, false);

            Bundle bun = getArguments();

            if (bun != null) {
                Gson gson = new Gson();
                mSubCatVO = gson.fromJson(bun.getString("articlesList"), ProductsSubCategoryVO.class);
            } else {
                Log.error("null");
            }

            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(mSubCatVO.name);
            setupUI();

        }

        return mView;
    }

    private void setupUI() {
        ArticlesAdapter adapter = new ArticlesAdapter();
        RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.productsArticlesRV);

        // setHasFixedSize tells RecyclerView that item changes do not alter its own size, so it
        // can skip measuring itself again when they happen.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return null;
    }

    private class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.DualArticleHolder> {

        class DualArticleHolder extends RecyclerView.ViewHolder {
            ImageView articleIV1;
            ImageView articleIV2;
            TextView articleTV1;
            TextView articleTV2;

            CardView layoutVG1;
            CardView layoutVG2;

            /**
             * Both cards share one listener, which tells them apart only by the article id in each
             * card's tag.
             */
            public DualArticleHolder(View itemView) {
                super(itemView);

                articleIV1 = (ImageView) itemView.findViewById(R.id.productsArticlesIV1);
                articleTV1 = (TextView) itemView.findViewById(R.id.productsArticleTV1);
                articleIV2 = (ImageView) itemView.findViewById(R.id.productsArticlesIV2);
                articleTV2 = (TextView) itemView.findViewById(R.id.productsArticleTV2);

                layoutVG1 = (CardView) itemView.findViewById(R.id.productsArticlesVG1);
                layoutVG2 = (CardView) itemView.findViewById(R.id.productsArticlesVG2);

                layoutVG1.setOnClickListener(articleOnClickListener);
                layoutVG2.setOnClickListener(articleOnClickListener);
            }

            /**
             * Row p shows articles 2p and 2p+1. With five articles, row 2 fills the first card
             * from index 4 and hides the second card, because 5 is not less than 5.
             */
            void fill(int aPosition) {
                // dontTransform stops Glide from applying a transformation to fit the view, and
                // DiskCacheStrategy.DATA writes the original downloaded data to the disk cache.
                Glide.with(ProductsListFragment.this)
                        .load(mSubCatVO.articles.get(aPosition * 2).image)
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(articleIV1);

                        articleTV1.setText(mSubCatVO.articles.get(aPosition * 2).name);
                        // The click listener reads this id back from the tag by casting it to
                        // Integer.
                        layoutVG1.setTag(mSubCatVO.articles.get(aPosition * 2).id);


                Log.debug(mSubCatVO.articles.get(aPosition * 2).name);
                Log.debug(mSubCatVO.articles.get(aPosition * 2).image);

                // The second card is filled only when the row has a second article, so an odd
                // article count leaves the last row with a single card.
                if (aPosition * 2 + 1 < mSubCatVO.articles.size()) {
                    layoutVG2.setVisibility(View.VISIBLE);
                    Glide.with(ProductsListFragment.this)
                            .load(mSubCatVO.articles.get(aPosition * 2 + 1).image)
                            .dontTransform()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(articleIV2);

                    articleTV2.setText(mSubCatVO.articles.get(aPosition * 2 + 1).name);
                    layoutVG2.setTag(mSubCatVO.articles.get(aPosition * 2 + 1).id);

                    Log.debug(mSubCatVO.articles.get(aPosition * 2 + 1).name);
                    Log.debug(mSubCatVO.articles.get(aPosition * 2 + 1).image);


                } else {
                    // INVISIBLE rather than GONE keeps the empty card's space in the row layout.
                    layoutVG2.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * A single listener is created with the adapter and shared by every card; it already
         * exists when the first holder is built, since holders are created only in
         * onCreateViewHolder.
         */
        View.OnClickListener articleOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductsDetailFragment fragment = ProductsDetailFragment.newInstance((Integer) v.getTag());
                getBaseActivityManager().replaceFragment(R.id.loyalty_container, fragment);
            }
        };

        @Override
        public DualArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View profile = LayoutInflater.from(getActivity()).inflate(R.layout.products_articles_list_item, parent, false);
            return new DualArticleHolder(profile);
        }

        @Override
        public void onBindViewHolder(DualArticleHolder holder, int position) {
            holder.fill(position);
        }

        /**
         * The count is rounded up so an odd number of articles still gets its last row: 5 articles
         * give ceil(2.5) = 3 rows, 4 give 2 and 0 give none.
         */
        @Override
        public int getItemCount() {
            // each row shows two articles
            return (int) Math.ceil((double) mSubCatVO.articles.size() / 2.0);
        }
    }
}
