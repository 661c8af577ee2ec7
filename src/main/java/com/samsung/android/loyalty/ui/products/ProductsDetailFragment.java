/*
 * Shows the detail screen for one product article. The article comes either from a fetch by id,
 * where a cached copy may be applied before the fresh one, or from JSON passed in the arguments.
 * setupUI then builds an image slider, color, memory and size pickers, feature, spec and download
 * cards, and a related-products strip from that ArticleGetVO. The three selection indexes are
 * shared state: each picker click changes one index, selectModel maps the combination to a model,
 * and the slider, name and key-feature line are redrawn from mSelectedModelIndex. Related articles
 * are fetched one by one, each followed by a subcategory lookup, and tapping one opens a new
 * detail fragment built from that article serialized back to JSON.
 */
package com.samsung.android.loyalty.ui.products;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.http.products.ProductsHttpClient;
import com.samsung.android.loyalty.network.model.products.ArticleGetVO;
import com.samsung.android.loyalty.network.model.products.ProductsModelVO;
import com.samsung.android.loyalty.network.model.products.ProductsSubCategoryVO;
import com.samsung.android.loyalty.network.model.products.SubcatsGetResponseVO;
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment;
import com.samsung.android.loyalty.util.GlideUtil;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProductsDetailFragment extends LoyaltyBaseFragment {
    /**
     * Article being displayed. It is set by the fetch callbacks or parsed from argument JSON, and
     * setupUI, selectModel, the description updaters and both adapters all read it.
     */
    private ArticleGetVO mArticleGetVO;
    /**
     * Root view, inflated once. onCreateView returns this same view when the fragment's view is
     * recreated, for example after returning from a fragment that replaced it, so setupUI and the
     * fetch are not repeated.
     */
    private View mView;
    /**
     * Index into mArticleGetVO.models of the model whose name, shop URL, gallery and cards are
     * shown. selectModel rewrites it, and click handlers read it at click time.
     */
    private int mSelectedModelIndex=0;
    /**
     * Pager position whose dot is highlighted. updatePages also uses it to reload the visible
     * slide before the others.
     */
    private int mCurrentSlideIndex;
    /**
     * Slide count: the first model's gallery size, capped at 5. ProductImagesPagerAdapter.getCount
     * returns it.
     */
    private int mSlideCount;
    /**
     * Index into availableOptions.color. It stays -1 when no color picker was built, and
     * selectModel then leaves color out of the required match count.
     */
    private int mSelectedColor=-1;
    /**
     * Index into availableOptions.deviceMemory, or -1 when no memory picker was built; selectModel
     * treats it like the color index.
     */
    private int mSelectedMem=-1;
    /**
     * Index into availableOptions.size, or -1 when no size picker was built; selectModel treats it
     * like the color index.
     */
    private int mSelectedSize =-1;


    /**
     * Creates an instance that loads the article over the network by this id when its view is
     * first created.
     */
    public static ProductsDetailFragment newInstance(int aArticleID) {
        ProductsDetailFragment fragment = new ProductsDetailFragment();
        Bundle args = new Bundle();
        args.putInt("productsArticleId", aArticleID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates an instance from article JSON that is already serialized. Related items use this
     * path, so no fetch is made and setupUI runs straight from the parsed object.
     */
    public static ProductsDetailFragment newInstance(String aArticleJson) {
        ProductsDetailFragment fragment = new ProductsDetailFragment();
        Bundle args = new Bundle();
        args.putString("productsArticle", aArticleJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // The base class handles the press first; the back interaction is logged afterwards.
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_BACK);
    }

    @Override
    public void onResume() {
        // Toolbar and title are reapplied on each resume because a fragment that replaced this one
        // in the container may have changed them.
        super.onResume();
        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(R.string.catalog_product_detail_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getBaseActivityManager().setToolbarAsActionBar();

        if (mView == null) {
            mView = inflater.inflate(R.layout.products_detail_fragment, container, false);
            Bundle arg = getArguments();
            if (arg != null && arg.containsKey("productsArticleId")) {
                refresh(arg.getInt("productsArticleId"));
            } else if (arg != null && !TextUtils.isEmpty(arg.getString("productsArticle"))) {
                // Gson maps the JSON straight onto ArticleGetVO. That JSON is what the
                // related-item click produces with Gson.toJson, so both sides share the same field
                // layout.
                mArticleGetVO = new Gson().fromJson(arg.getString("productsArticle"), ArticleGetVO.class);
                if (mArticleGetVO != null) {
                    setupUI();
                } else {
                    MLog.error("null");
                }
            } else {
                MLog.error("invalid");
            }
        }
        return mView;
    }


    /**
     * setupUI may run twice: once from onCache with a stored copy, then again from onSuccess with
     * the fresh response. It copes by clearing and rebuilding the dots and option rows, and by
     * creating the pager and related adapters only when none exists yet.
     */
    private void refresh(int aArticleID) {
        ProductsHttpClient.getInstance().getArticle(aArticleID, new BaseListener<ArticleGetVO>() {
            @Override
            public void onSuccess(final BaseResponseVO.Result result, final ArticleGetVO aArticleGetVO) {
                // A response can arrive after the fragment is detached, and setupUI would then
                // touch views and resources of a fragment no longer attached.
                if (!isAdded()) {
                    return;
                }
                mArticleGetVO = aArticleGetVO;
                setupUI();
            }

            @Override
            public void onFail(final ErrorCode errorCode, final String detail) {
                if (getSafeActivity() == null) {
                    return;
                }
                // An UNKNOWN_ERROR code shows the network-error message. Any other code goes
                // through ToastUtil.debug with the server-error message.
                if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                    ToastUtil.show(getActivity(), R.string.loyalty_network_error_detail, Toast.LENGTH_LONG);
                } else {
                    ToastUtil.debug(getActivity(), R.string.loyalty_server_error_occurred, Toast.LENGTH_LONG);
                }
            }
        }, new NetworkCacheListener<ArticleGetVO>() {
            @Override
            public void onCache(final ArticleGetVO vo) {
                // A null cache value is ignored, so nothing is drawn until onSuccess delivers the
                // article.
                if (vo != null) {
                    mArticleGetVO = vo;
                    setupUI();
                }
            }
        });
    }

    /**
     * Rebuilds the spoken description of every color swatch: a selected or not-selected prefix
     * followed by that swatch's color string. Child i matches list entry i because setupUI adds
     * one child per entry in list order and tags it with i.
     */
    private void updateColorDescription(){
        final LinearLayout colSelectVG = mView.findViewById(R.id.productsDetailSelectColorVG);
        String des = null;
        for(int i=0;i<colSelectVG.getChildCount();i++){
            des = mArticleGetVO.article.availableOptions.color.get(i);
            // The tag holds the child's list index, so comparing it with mSelectedColor marks
            // exactly one swatch as selected.
            if((Integer) colSelectVG.getChildAt(i).getTag()==mSelectedColor){
                colSelectVG.getChildAt(i).setContentDescription(getResources().getString(R.string.tts_selected)+des);
            }else{
                colSelectVG.getChildAt(i).setContentDescription(getResources().getString(R.string.tts_not_selected)+des);
            }
        }
    }

    /**
     * Same scheme as updateColorDescription, applied to the memory row against
     * availableOptions.deviceMemory and mSelectedMem.
     */
    private void updateMemoryDescription() {
        final LinearLayout memSelectVG = mView.findViewById(R.id.productsDetailSelectMemoryVG);
        String des = null;
        for(int i=0;i<memSelectVG.getChildCount();i++){
            des = mArticleGetVO.article.availableOptions.deviceMemory.get(i);
            if((Integer) memSelectVG.getChildAt(i).getTag()==mSelectedMem){
                memSelectVG.getChildAt(i).setContentDescription(getResources().getString(R.string.tts_selected)+des);
            }else{
                memSelectVG.getChildAt(i).setContentDescription(getResources().getString(R.string.tts_not_selected)+des);
            }
        }
    }

    /**
     * Same scheme as updateColorDescription, applied to the size row against availableOptions.size
     * and mSelectedSize.
     */
    private void updateSizeDescription(){
        final LinearLayout sizeSelectVG = mView.findViewById(R.id.productsDetailSelectSizeVG);
        String des = null;
        for(int i=0;i<sizeSelectVG.getChildCount();i++){
            des = mArticleGetVO.article.availableOptions.size.get(i);
            if((Integer) sizeSelectVG.getChildAt(i).getTag()==mSelectedSize){
                sizeSelectVG.getChildAt(i).setContentDescription(getResources().getString(R.string.tts_selected)+des);
            }else{
                sizeSelectVG.getChildAt(i).setContentDescription(getResources().getString(R.string.tts_not_selected)+des);
            }
        }
    }
    /**
     * Order matters here. Name, slider, key-feature line and web link use mSelectedModelIndex as
     * it stands on entry, which is 0 on the first run. The pickers then reset each built selection
     * to 0, selectModel recomputes the index, and only the cards below read the recomputed model.
     */
    private void setupUI() {
        // Needs an attached activity for the inflater, colors and resources; without one it logs
        // and draws nothing.
        if (getSafeActivity() == null) {
            MLog.error("null");
            return;
        }
        // With no models there is nothing to index, so the main content stays hidden.
        if (mArticleGetVO.models.isEmpty()) {
            MLog.error("zero");
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView.findViewById(R.id.productsDetailMain).setVisibility(View.VISIBLE);

        setName();

        // Slides are counted from model 0's gallery, whatever model is selected. For example, 8
        // images give 5 slides and an empty gallery gives 0.
        mSlideCount = mArticleGetVO.models.get(0).extGallery.size();
        if(mSlideCount > 5) mSlideCount = 5;

        final ViewPager pager = mView.findViewById(R.id.productsSliderVP);
        // The adapter is created once; later runs only call notifyDataSetChanged so the count
        // change is picked up.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new ProductImagesPagerAdapter());

        }
        // The limit is the slide count minus one, with a floor of 1, so every slide stays
        // instantiated and in pageList for updatePages. For example, 5 slides give 4, while 1 or 0
        // slides give 1.
        pager.setOffscreenPageLimit(mSlideCount - 1 < 1 ? 1: mSlideCount - 1);
        pager.getAdapter().notifyDataSetChanged();

        // Dots and the page listener exist only with two or more slides. A single image shows no
        // indicator and logs no swipes.
        if (mSlideCount > 1) {
            final LinearLayout dotsVG = mView.findViewById(R.id.productsSliderDotsVG);
            // Old dots are removed because setupUI can run again, for example after the cache
            // callback, and must not double the indicator.
            dotsVG.removeAllViews();
            for (int i = 0; i < mSlideCount; i++) {
                RoundImageView dotView = (RoundImageView)
                        inflater.inflate(R.layout.products_detail_slider_dots_item, dotsVG, false);
                // The first dot starts with the selected fill, to match mCurrentSlideIndex being
                // reset to 0 below.
                if (i == 0) {
                    dotView.setImageResource(R.color.productsDetailDotSelect);
                    dotView.setCornerStrokeColor(ContextCompat.getColor(getActivity(),R.color.a));
                }
                dotsVG.addView(dotView);
            }
            mCurrentSlideIndex = 0;
            // Clears any listener from an earlier run so that only one listener, bound to the
            // current dots, remains.
            pager.clearOnPageChangeListeners();
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) { }

                @Override
                public void onPageSelected(final int position) {
                    // The old and new positions give the swipe direction. Moving to a higher
                    // position is logged as a left swipe, a lower one as a right swipe, and an
                    // equal one is not logged.
                    if(mCurrentSlideIndex < position){
                        usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_IMAGE_SWIPE_LEFT);
                    }else if(mCurrentSlideIndex > position){
                        usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_IMAGE_SWIPE_RIGHT);
                    }

                    // Dot i stands for page i, so the previous dot is reset to the normal color
                    // before the new position's dot is highlighted.
                    final RoundImageView cView = (RoundImageView) dotsVG.getChildAt(mCurrentSlideIndex);
                    cView.setCornerStrokeColor(ContextCompat.getColor(getActivity(),R.color.productsDetailDotNormal));
                    cView.setImageResource(R.color.productsDetailDotNormal);
                    mCurrentSlideIndex = position;
                    final RoundImageView sView = (RoundImageView) dotsVG.getChildAt(mCurrentSlideIndex);
                    sView.setCornerStrokeColor(ContextCompat.getColor(getActivity(),R.color.productsDetailDotSelect));
                    sView.setImageResource(R.color.productsDetailDotSelect);
                }

                @Override
                public void onPageScrollStateChanged(final int state) { }
            });
        }

        final TextView miniFeaTV = mView.findViewById(R.id.productsDetailKeyFetTV);
        // When idSegment is 1, setName already shows the model name as the title, so this line is
        // hidden. Otherwise the title shows the code and this line shows the name.
        if (mArticleGetVO.article.idSegment != 1) {
            miniFeaTV.setVisibility(View.VISIBLE);
            miniFeaTV.setText(mArticleGetVO.models.get(mSelectedModelIndex).name);
        } else {
            miniFeaTV.setVisibility(View.GONE);
        }

        final Button webLinkButton = mView.findViewById(R.id.productsDetailWebLink);
        // The button appears only when the current model has a shop URL. An ecomm value of 1
        // selects the buy-now label; any other value selects the go-to-website label.
        if (!TextUtils.isEmpty(mArticleGetVO.models.get(mSelectedModelIndex).shopUrl)) {
            webLinkButton.setVisibility(View.VISIBLE);
            if(mArticleGetVO.article.ecomm==1){
                webLinkButton.setText(R.string.productsBuyNow);
            }else{
                webLinkButton.setText(R.string.productsGotoWebsite);
            }

            webLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read at click time, so the log and the browser intent follow
                    // whatever model is selected when tapped.
                    usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_WEB_LINK, new String[] {"buyNow"}
                            ,new String[] {String.valueOf(mArticleGetVO.models.get(mSelectedModelIndex).shopUrl)});
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mArticleGetVO.models.get(mSelectedModelIndex).shopUrl)));
                }
            });
        } else {
            webLinkButton.setVisibility(View.GONE);
        }

        //Color select
        final LinearLayout colSelectVG = mView.findViewById(R.id.productsDetailSelectColorVG);
        // The color row appears only when the option list exists and has at least one entry. Each
        // entry is passed to Color.parseColor, so it must be a format that method accepts, such as
        // "#RRGGBB"; otherwise the method throws IllegalArgumentException.
        if (mArticleGetVO.article.availableOptions != null && mArticleGetVO.article.availableOptions.color != null && mArticleGetVO.article.availableOptions.color.size() > 0) {
            mView.findViewById(R.id.productsDetailSelectColorTV).setVisibility(View.VISIBLE);
            colSelectVG.setVisibility(View.VISIBLE);
            colSelectVG.removeAllViews();
            int size = mArticleGetVO.article.availableOptions.color.size();
            for (int i = 0; i < size; i++) {
                final String t = mArticleGetVO.article.availableOptions.color.get(i);
                FrameLayout colorItem = (FrameLayout) inflater.inflate(R.layout.products_detail_color_select_item, colSelectVG, false);
                ((RoundImageView) colorItem.findViewById(R.id.productsDetailColorIV)).setColorFilter(Color.parseColor(t));
                colSelectVG.addView(colorItem);
                // The tag carries the list index, which the click handler and
                // updateColorDescription read back.
                colorItem.setTag(i);
                // With only one color there is nothing to switch to, so no click handler is
                // attached.
                if (size > 1) {
                    colorItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Hides the check mark on the previously selected swatch and shows it
                            // on the tapped one. The handler then re-resolves the model and
                            // refreshes descriptions, slides, name and key-feature text. The
                            // feature, spec and download cards are not rebuilt here.
                            colSelectVG.getChildAt(mSelectedColor).findViewById(R.id.productsDetailSelectColorIV).setVisibility(View.INVISIBLE);
                            mSelectedColor = (int) v.getTag();
                            v.findViewById(R.id.productsDetailSelectColorIV).setVisibility(View.VISIBLE);

                            selectModel();
                            updateColorDescription();
                            ( (ProductImagesPagerAdapter) (pager.getAdapter())).updatePages();
                            setName();
                            if (mArticleGetVO.article.idSegment != 1) {
                                miniFeaTV.setText(mArticleGetVO.models.get(mSelectedModelIndex).name);
                            }
                        }
                    });
                }
                // The first entry is preselected, so mSelectedColor becomes 0 whenever a color row
                // exists.
                if (i == 0) {
                    mSelectedColor = 0;
                    colorItem.findViewById(R.id.productsDetailSelectColorIV).setVisibility(View.VISIBLE);
                    colorItem.setContentDescription(getResources().getString(R.string.tts_selected)+t);
                }else{
                    colorItem.setContentDescription(getResources().getString(R.string.tts_not_selected)+t);
                }
            }
        }

        //Memory select
        final LinearLayout memSelectVG = mView.findViewById(R.id.productsDetailSelectMemoryVG);

        // The memory row follows the color row's pattern, but it shows selection by swapping the
        // label's background drawable instead of a check mark.
        if (mArticleGetVO.article.availableOptions != null && mArticleGetVO.article.availableOptions.deviceMemory != null && mArticleGetVO.article.availableOptions.deviceMemory.size() > 0) {
            mView.findViewById(R.id.productsDetailSelectMemoryTV).setVisibility(View.VISIBLE);
            memSelectVG.setVisibility(View.VISIBLE);
            memSelectVG.removeAllViews();
            int size = mArticleGetVO.article.availableOptions.deviceMemory.size();
            for (int i = 0; i < size; i++) {
                LinearLayout memoryItem = (LinearLayout) inflater.inflate(R.layout.products_detail_mem_select_item, memSelectVG, false);
                final TextView memoryLabel = memoryItem.findViewById(R.id.productsDetailSelectMemoryTV);
                memoryLabel.setText(mArticleGetVO.article.availableOptions.deviceMemory.get(i));
                memSelectVG.addView(memoryItem);
                memoryItem.setTag(i);
                if (size > 1) {
                    memoryItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Unselects the old label's background by index before the index is
                            // overwritten, then selects the tapped one.
                            memSelectVG.getChildAt(mSelectedMem).findViewById(R.id.productsDetailSelectMemoryTV).setBackgroundResource(R.drawable.products_detail_mem_unselect_background);
                            mSelectedMem = (int) v.getTag();
                            memSelectVG.getChildAt(mSelectedMem).findViewById(R.id.productsDetailSelectMemoryTV).setBackgroundResource(R.drawable.products_detail_mem_select_background);
                            selectModel();
                            updateMemoryDescription();
                            ( (ProductImagesPagerAdapter) (pager.getAdapter())).updatePages();
                            setName();
                            if (mArticleGetVO.article.idSegment != 1) {
                                miniFeaTV.setText(mArticleGetVO.models.get(mSelectedModelIndex).name);
                            }
                        }
                    });
                }
                // The first memory entry is preselected, so mSelectedMem becomes 0 whenever a
                // memory row exists.
                if (i == 0) {
                    mSelectedMem = 0;
                    memoryLabel.setBackgroundResource(R.drawable.products_detail_mem_select_background);
                    memoryLabel.setContentDescription(getResources().getString(R.string.tts_selected)+mArticleGetVO.article.availableOptions.deviceMemory.get(i));
                }else{
                    memoryLabel.setContentDescription(getResources().getString(R.string.tts_not_selected)+mArticleGetVO.article.availableOptions.deviceMemory.get(i));
                }
            }
        }

        //Size select
        final LinearLayout sizeSelectVG = mView.findViewById(R.id.productsDetailSelectSizeVG);
        // The size row reuses the memory item layout and its productsDetailSelectMemoryTV label
        // id, with the same background-swap selection.
        if (mArticleGetVO.article.availableOptions != null && mArticleGetVO.article.availableOptions.size!= null && mArticleGetVO.article.availableOptions.size.size() > 0) {
            mView.findViewById(R.id.productsDetailSelectSizeTV).setVisibility(View.VISIBLE);
            sizeSelectVG.setVisibility(View.VISIBLE);
            sizeSelectVG.removeAllViews();
            int size = mArticleGetVO.article.availableOptions.size.size();
            for (int i = 0; i < size; i++) {
                LinearLayout sizeItem = (LinearLayout) inflater.inflate(R.layout.products_detail_mem_select_item, memSelectVG, false);
                final TextView sizeLabel = sizeItem.findViewById(R.id.productsDetailSelectMemoryTV);
                sizeLabel.setText(mArticleGetVO.article.availableOptions.size.get(i));
                sizeSelectVG.addView(sizeItem);
                sizeItem.setTag(i);
                if (size > 1) {
                    sizeItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Unselects the old size label's background by index before the index
                            // is overwritten, then selects the tapped one.
                            sizeSelectVG.getChildAt(mSelectedSize).findViewById(R.id.productsDetailSelectMemoryTV).setBackgroundResource(R.drawable.products_detail_mem_unselect_background);
                            mSelectedSize = (int) v.getTag();
                            sizeSelectVG.getChildAt(mSelectedSize).findViewById(R.id.productsDetailSelectMemoryTV).setBackgroundResource(R.drawable.products_detail_mem_select_background);
                            selectModel();
                            updateSizeDescription();
                            ( (ProductImagesPagerAdapter) (pager.getAdapter())).updatePages();
                            setName();
                            if (mArticleGetVO.article.idSegment != 1) {
                                miniFeaTV.setText(mArticleGetVO.models.get(mSelectedModelIndex).name);
                            }
                        }
                    });
                }
                if (i == 0) {
                    mSelectedSize= 0;
                    sizeLabel.setBackgroundResource(R.drawable.products_detail_mem_select_background);
                    sizeLabel.setContentDescription(getResources().getString(R.string.tts_selected)+mArticleGetVO.article.availableOptions.size.get(i));
                }else{
                    sizeLabel.setContentDescription(getResources().getString(R.string.tts_not_selected)+mArticleGetVO.article.availableOptions.size.get(i));
                }
            }
        }

        // Resolves the model from the default selections before the cards read
        // mSelectedModelIndex.
        selectModel();
        final ViewGroup fv = mView.findViewById(R.id.productsDetailFeatureCard);
        // The features card lists at most three titles, taken from extFeatures when it has any,
        // otherwise from extSubfeatures. It is hidden when both are empty. For example, 5 features
        // give three "- title" lines joined by newlines, with no trailing newline.
        int all = mArticleGetVO.models.get(mSelectedModelIndex).extFeatures.size();
        int max = mArticleGetVO.models.get(mSelectedModelIndex).extSubfeatures.size();
        if(all<=0 && max<=0){
            fv.setVisibility(View.GONE);
        }else {
            fv.setVisibility(View.VISIBLE);
            TextView title = fv.findViewById(R.id.productsCardTitle);
            TextView content = fv.findViewById(R.id.productsCardContents);
            TextView link = fv.findViewById(R.id.productsCardLink);
            title.setText(R.string.productsFeatures);
            StringBuffer sb = new StringBuffer();
            if(all>0){
                if (all > 3) {
                    all = 3;
                }
                for (int i = 0; i < all; i++) {
                    // Titles are trimmed so stray whitespace from the data does not break the
                    // bullet layout.
                    sb.append("- ").append(mArticleGetVO.models.get(mSelectedModelIndex).extFeatures.get(i).title.trim());
                    if (i != all - 1) {
                        sb.append('\n');
                    }
                }
            }else{
             if (max > 3) {
                 max = 3;
             }
                for (int i = 0; i < max; i++) {
                    sb.append("- ").append(mArticleGetVO.models.get(mSelectedModelIndex).extSubfeatures.get(i).title.trim());
                    if (i != max - 1) {
                        sb.append('\n');
                    }
                }
            }
            content.setText(sb.toString());

            link.setText(R.string.productsSeeAllFeatures);
            // An effectively final copy for the anonymous listener. It records whether extFeatures
            // was used, so "see all" opens the same list the card previewed.
            int finalAll = all;
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_SEE_ALL_FEATURES);
                    ProductsDetailFeaturesFragment fragment;
                    if(finalAll > 0){
                        fragment = ProductsDetailFeaturesFragment.newInstance(mArticleGetVO.models.get(mSelectedModelIndex).extFeatures);
                    }else{
                        fragment = ProductsDetailFeaturesFragment.newInstance(mArticleGetVO.models.get(mSelectedModelIndex).extSubfeatures);
                    }
                    getBaseActivityManager().replaceFragment(R.id.container, fragment);
                }
            });
        }

        //tech specs
        final ViewGroup tv = mView.findViewById(R.id.productsDetailTechCard);
        // The specs card previews up to three specs. Each line uses the spec's own value when it
        // is non-empty, otherwise the first entry of listValues. A spec with neither adds no text
        // but still gets its separating newline.
        int specsSize = mArticleGetVO.models.get(mSelectedModelIndex).extSpecs.size();
        if (specsSize > 0) {
            tv.setVisibility(View.VISIBLE);
            TextView title = tv.findViewById(R.id.productsCardTitle);
            TextView content = tv.findViewById(R.id.productsCardContents);
            TextView link = tv.findViewById(R.id.productsCardLink);
            title.setText(R.string.productsSpecs);
            int count = 3;
            if (specsSize <= count) {
                count = specsSize;
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < count; i++) {
                if (!TextUtils.isEmpty(mArticleGetVO.models.get(mSelectedModelIndex).extSpecs.get(i).value)) {
                    sb.append("- " + mArticleGetVO.models.get(mSelectedModelIndex).extSpecs.get(i).name + ": " + mArticleGetVO.models.get(mSelectedModelIndex).extSpecs.get(i).value);
                } else if (mArticleGetVO.models.get(mSelectedModelIndex).extSpecs.get(i).listValues.size() != 0) {
                    sb.append("- " + mArticleGetVO.models.get(mSelectedModelIndex).extSpecs.get(i).listValues.get(0).name + ": " + mArticleGetVO.models.get(mSelectedModelIndex).extSpecs.get(i).listValues.get(0).value);
                }
                if (i != count - 1) {
                    sb.append('\n');
                }
            }
            content.setText(sb.toString());
            link.setText(R.string.productsSeeAllSpecs);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_SEE_ALL_SPECS);
                    // Passes the full extSpecs list of the model selected at click time to the
                    // tech fragment, which replaces this one in the container.
                    getBaseActivityManager().replaceFragment(R.id.container, ProductsDetailTechFragment.newInstance(mArticleGetVO.models.get(mSelectedModelIndex).extSpecs));
                }
            });
        } else {
            tv.setVisibility(View.GONE);
        }

        //download
        final ViewGroup dv = mView.findViewById(R.id.productsDetailDownloadCard);
        // Only the first attachment is previewed and offered. Its URL is opened with ACTION_VIEW,
        // so the handling app decides how to download it.
        if (mArticleGetVO.models.get(mSelectedModelIndex).extAttachments.size() > 0) {
            dv.setVisibility(View.VISIBLE);
            TextView title = dv.findViewById(R.id.productsCardTitle);
            TextView content = dv.findViewById(R.id.productsCardContents);
            TextView link = dv.findViewById(R.id.productsCardLink);
            title.setText(R.string.productsDownloads);
            content.setText("- " + mArticleGetVO.models.get(mSelectedModelIndex).extAttachments.get(0).label);
            link.setText(R.string.productsDownload);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_DOWNLOAD);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mArticleGetVO.models.get(mSelectedModelIndex).extAttachments.get(0).url)));
                }
            });
        } else {
            dv.setVisibility(View.GONE);
        }

        // The related strip is shown when the article lists related ids. The layout manager,
        // scroll listener and adapter are set up once, guarded by the null-adapter check.
        if (mArticleGetVO.article.relatedChild.size() > 0) {
            mView.findViewById(R.id.productsDetailRelatedVG).setVisibility(View.VISIBLE);
            final RecyclerView rv = mView.findViewById(R.id.productsDetailRelatedRV);
            if (rv.getAdapter() == null) {
                rv.setHasFixedSize(true);
                final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(llm);
                // A one-element array lets the anonymous listener update the remembered position.
                // Its first value is read before any items are laid out, so it is
                // RecyclerView.NO_POSITION (-1).
                final int[] firstVisibleItem = {llm.findFirstVisibleItemPosition()};
                rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Direction is logged once per settled scroll by comparing first visible
                        // positions.
                        if(newState==RecyclerView.SCROLL_STATE_IDLE){
                            final int currentFirstVisible = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            if(currentFirstVisible>firstVisibleItem[0]){
                                usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_RELATED_SWIPE_LEFT);
                            }else if(currentFirstVisible<firstVisibleItem[0]){
                                usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_RELATED_SWIPE_RIGHT);
                            }
                            firstVisibleItem[0] = currentFirstVisible;
                        }
                    }
                });

                final RelatedAdapter adapter = new RelatedAdapter();
                rv.setAdapter(adapter);
                // Fills the map with every id first, so rows exist in order, then starts the
                // fetches that fill them.
                adapter.refresh();
            }

        } else {
            mView.findViewById(R.id.productsDetailRelatedVG).setVisibility(View.GONE);
        }
    }

    /**
     * An idSegment of 1 shows the model name as the title; any other value shows the model code.
     */
    private void setName(){
        final TextView productName = mView.findViewById(R.id.productsDetailNameTV);
        if (mArticleGetVO.article.idSegment == 1) {
            productName.setText(mArticleGetVO.models.get(mSelectedModelIndex).name);
        } else {
            productName.setText(mArticleGetVO.models.get(mSelectedModelIndex).code);
        }
    }

    /**
     * For each model, total counts the pickers that were built, and being counts the model's
     * extOptions whose type and value match the current selection of that type. Because && binds
     * tighter than ||, each type string pairs only with its own comparison. The first model where
     * the counts are equal wins. For example, with color and memory pickers set to "#000000" and
     * "128GB", a model having both options gives being 2 equal to total 2. If no model matches,
     * the previous index is kept.
     */
    private void selectModel(){
        for(int i=0;i<mArticleGetVO.models.size();i++){
            ProductsModelVO vo = mArticleGetVO.models.get(i);
            int total = ((mSelectedColor!=-1)?1:0) + ((mSelectedMem!= -1)?1:0) + ((mSelectedSize !=-1)?1:0);
            int being = 0;
            for(ProductsModelVO.ExtOption option : vo.extOptions){
                if("color".equals(option.prdTypeEngNm)
                        &&option.prdOptIdVal.equals(mArticleGetVO.article.availableOptions.color.get(mSelectedColor))
                        ||"device-memory".equals(option.prdTypeEngNm)
                        &&option.prdOptIdVal.equals(mArticleGetVO.article.availableOptions.deviceMemory.get(mSelectedMem))
                        ||"size".equals(option.prdTypeEngNm)
                        &&option.prdOptIdVal.equals(mArticleGetVO.article.availableOptions.size.get(mSelectedSize))){
                    being += 1;
            }
        }
            if(being==total){
                mSelectedModelIndex=i;
                break;
            }
        }

    }

    /**
     * Holds related articles in a LinkedHashMap keyed by id, in relatedChild order. A value stays
     * null until both its article and subcategory requests succeed. getItemCount counts every
     * distinct id, so rows that have not loaded yet bind as empty.
     */
    private class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.RelatedArticleHolder> {
        LinkedHashMap<Integer, ArticleGetVO> dataMap = new LinkedHashMap<>();

        @Override
        public RelatedArticleHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.products_detail_related_item, parent, false);
            return new RelatedArticleHolder(v);
        }

        @Override
        public void onBindViewHolder(final RelatedArticleHolder holder, final int position) {
            holder.fill(position);
        }

        @Override
        public int getItemCount() {
            return dataMap.size();
        }

        /**
         * For each related id, the article request is chained to a subcategory request, and
         * failures in either are ignored. The map entry then stays null, and its row stays empty.
         */
        void refresh() {
            dataMap.clear();
            for (int t : mArticleGetVO.article.relatedChild) {
                dataMap.put(t, null);
            }
            for (final int id : mArticleGetVO.article.relatedChild) {
                ProductsHttpClient.getInstance().getArticle(id, new BaseListener<ArticleGetVO>() {
                    @Override
                    public void onSuccess(final BaseResponseVO.Result result, final ArticleGetVO aArticleGetVO) {
                        if (!isAdded()) {
                            return;
                        }
                        //need to read 'cause there is no cat name
                        ProductsHttpClient.getInstance().getSubcatsArticles(aArticleGetVO.article.idCategory, new BaseListener<SubcatsGetResponseVO>() {
                            @Override
                            public void onSuccess(final BaseResponseVO.Result result, final SubcatsGetResponseVO aSubcatsGetResponseVO) {
                                if (!isAdded()) {
                                    return;
                                }

                                // The article is stored only when its idSubcategory appears in the
                                // returned list, with that subcategory's name copied onto it.
                                // notifyDataSetChanged runs after each response whether or not a
                                // match was found.
                                for (ProductsSubCategoryVO vo2 : aSubcatsGetResponseVO.subcategories) {
                                    if (vo2.id == aArticleGetVO.article.idSubcategory) {
                                        aArticleGetVO.article.nameSubcategory = vo2.name;
                                        dataMap.put(id, aArticleGetVO);
                                        break;
                                    }
                                }
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(final ErrorCode errorCode, final String detail) { }
                        }, null);
                    }

                    @Override
                    public void onFail(final ErrorCode errorCode, final String detail) { }
                }, null);
            }
        }

        /**
         * Caches the image, name and category views of one related row.
         */
        class RelatedArticleHolder extends RecyclerView.ViewHolder {
            ImageView productIV;
            TextView productNameTV;

            TextView productCatTV;

            public RelatedArticleHolder(final View itemView) {
                super(itemView);
                productIV = itemView.findViewById(R.id.productsDetailRelatedIV);
                productCatTV = itemView.findViewById(R.id.productsDetailRelatedCatTV);

                productNameTV = itemView.findViewById(R.id.productsDetailRelatedNameTV);
            }

            /**
             * Looks up the article by the id at this position in relatedChild. A null entry has
             * not loaded or failed, and the method returns without binding.
             */
            void fill(final int aPosition) {
                ArticleGetVO vo = dataMap.get(mArticleGetVO.article.relatedChild.get(aPosition));
                if (vo == null) {
                    return;
                }
                // The tag keeps the article so the click can serialize it and open its detail page
                // without a new fetch.
                itemView.setTag(vo);
                // Glide.with(fragment) ties the request to this fragment's lifecycle.
                // DiskCacheStrategy.DATA caches the original downloaded data rather than the
                // decoded result.
                Glide.with(ProductsDetailFragment.this)
                        .asBitmap()
                        .load(vo.article.image)
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .format(GlideUtil.getDecodeFormat(getActivity()))
                        .into(productIV);

                // Uses the same name-versus-code rule as setName, applied to the related article's
                // own fields.
                if (vo.article.idSegment == 1) {
                    productNameTV.setText(vo.article.name);
                } else {
                    productNameTV.setText(vo.article.code);
                }

                productCatTV.setText(vo.article.nameSubcategory);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        usabilityLog(UserEventLog.InteractionObjectID.PRODUCTS_DETAIL_RELATED_DETAIL);
                        // The new fragment gets the full article as JSON and replaces this one in
                        // the container.
                        ProductsDetailFragment fragment = ProductsDetailFragment.newInstance(new Gson().toJson(itemView.getTag()));
                        getBaseActivityManager().replaceFragment(R.id.container, fragment);
                    }
                });
            }
        }
    }

    /**
     * The ViewPager creates and destroys pages on demand; pageList tracks the live ones. After an
     * option change, updatePages reloads each live page from the newly selected model's gallery.
     * The page count stays mSlideCount, which was derived from model 0.
     */
    private class ProductImagesPagerAdapter extends PagerAdapter {
        List<View> pageList = new ArrayList<>();

        @Override
        public int getCount() {
            return mSlideCount;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Pages are inflated with the activity's inflater, so an attached activity is needed
            // whenever the pager builds a page.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MLog.debug(position);
            View view = inflater.inflate(R.layout.products_detail_slider_item, container, false);
            // The position is stored on the page so updatePages can reload it without asking the
            // pager.
            view.setTag(position);
            updateImage((ImageView) view.findViewById(R.id.productsDetailIV), position);
            container.addView(view);
            pageList.add(view);
            return view;
        }

         /**
          * Loads the image at this position from the selected model's gallery. Any exception, such
          * as get throwing when that gallery has fewer entries than the position needs, is caught
          * and printed, and the view keeps whatever it showed before.
          */
         void updateImage(ImageView aView, int position){
             try{
                 Glide.with(ProductsDetailFragment.this)
                         .asBitmap()
                         .load(mArticleGetVO.models.get(mSelectedModelIndex).extGallery.get(position).url)
                         .dontTransform()
                         .format(GlideUtil.getDecodeFormat(getActivity()))
                         .diskCacheStrategy(DiskCacheStrategy.DATA)
                         .into(aView);
             }catch (Exception e){
                 e.printStackTrace();
             }
        }

        /**
         * Does nothing before any page exists. Otherwise it reloads the page at mCurrentSlideIndex
         * first, treating that as a pageList index, so the visible slide updates first; then it
         * reloads every other live page.
         */
        void updatePages(){
            if (pageList.isEmpty()) {
                return;
            }
            updateImage((ImageView)pageList.get(mCurrentSlideIndex).findViewById(R.id.productsDetailIV), (int)pageList.get(mCurrentSlideIndex).getTag());
            for(View v: pageList){
                if(!v.equals(pageList.get(mCurrentSlideIndex))){
                    updateImage((ImageView)v.findViewById(R.id.productsDetailIV), (int)v.getTag());
                }
            }
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            View v = (View) object;
            container.removeView(v);
            pageList.remove(v);
            MLog.debug("");
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.PRODUCTS_DETAIL;
    }
}
