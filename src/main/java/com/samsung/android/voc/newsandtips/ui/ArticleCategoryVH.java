/*
 * Builds the category strip: a GridLayout of tappable cells, each with a name and a tinted icon,
 * shown either as one row or in full. The open/closed flag is an ObservableBoolean owned by the
 * adapter, so it outlives view recycling. onBind rebuilds the grid from that flag. The open
 * button's rotation animation calls openClicked, which adds or removes the cells past the first
 * row. Category taps and the bookmark button publish UiEvents through the shared click publisher.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.animation.Animator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.databinding.ObservableBoolean;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.voc.R;
import com.samsung.android.voc.app.databinding.GriditemArticleCategoryBinding;
import com.samsung.android.voc.databinding.ListitemArticleCategoryBinding;
import com.samsung.android.voc.newsandtips.vm.ArticleListAdapter;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

import io.reactivex.subjects.Subject;

import java.util.Objects;

import unnamed.ArticleCategoryItem;

class ArticleCategoryVH extends ArticleViewHolder<ListitemArticleCategoryBinding, ArticleCategoryItem> {
    /**
     * Shared with the adapter; true while the grid shows every category.
     */
    ObservableBoolean categoryOpened;
    ArticleCategoryItem categories;
    /**
     * Type of the selected category, compared with each cell's type to mark that cell selected.
     */
    String currentCategory;

    ArticleCategoryVH(ListitemArticleCategoryBinding binding) {
        super(binding);
    }

    @Override
    public void bind(ArticleCategoryItem vo, ArticleListAdapter adapter, Subject<Pair<ArticleListAdapter.UiEvent, Object>> clickPublisher) {
        // Must be set before super.bind, because super.bind calls onBind and onBind reads this
        // flag.
        categoryOpened = adapter.categoryOpened;
        super.bind(vo, adapter, clickPublisher);
    }

    @Override
    void onBind(ArticleCategoryItem vo) {
        this.categories = vo;
        currentCategory = adapter.getCurrentCategory();

        binding.setIsSaLogin(adapter.getisSaLogin());
        binding.setIsOpened(categoryOpened);

        binding.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleCategoryVH.this.onOpenClicked(v);
            }
        });
        binding.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.FAVORITE_CLICK, null));
            }
        });

        // The open button shows only when the categories overflow one row. With 4 columns, 7
        // categories show it and 4 categories hide it.
        int columnCount = binding.gridLayout.getColumnCount();
        int size = categories.categories.size();
        binding.openButton.setVisibility(size > columnCount ? View.VISIBLE : View.GONE);

        // A recycled holder may still hold cells from an earlier bind, so the grid is rebuilt from
        // scratch.
        binding.gridLayout.removeAllViews();
        // When collapsed, only the first row is built, e.g. min(4, 7) = 4 cells.
        if(!categoryOpened.get()) {
            size = Math.min(columnCount, size);
        }

        LayoutInflater inflater = LayoutInflater.from(binding.gridLayout.getContext());
        for(int i = 0; i < size; i++) {
            ArticleCategory category = categories.categories.get(i);
            View view = createCategoryGridItem(inflater, binding.gridLayout, category);
            binding.gridLayout.addView(view);
        }

        // Keeps the collapsed grid at a single row.
        if(!categoryOpened.get()) {
            binding.gridLayout.setRowCount(1);
        }
        // 180 degrees marks the expanded state. onOpenClicked reads this rotation to choose the
        // next direction.
        binding.openButton.setRotation(categoryOpened.get() ? 180 : 0);
    }

    /**
     * Inflates one cell and wires its click to a CATEGORY_CLICK event that carries the category.
     * It then starts an icon load whose callbacks tint the icon by selection.
     */
    View createCategoryGridItem(LayoutInflater inflater, ViewGroup parentView, final ArticleCategory category) {
        final GriditemArticleCategoryBinding gridBinding = GriditemArticleCategoryBinding.inflate(inflater, parentView, false);
        // Weight 1 with FILL on both axes makes the cells share the grid's width and height
        // equally.
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0f), GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1.0f));
        gridBinding.getRoot().setLayoutParams(params);
        gridBinding.name.setText(category.getName());

        gridBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.CATEGORY_CLICK, category));
            }
        });
        // Objects.equals lets a null current category match only a category whose type is also
        // null.
        final boolean selected = Objects.equals(currentCategory, category.type);
        gridBinding.name.setSelected(selected);

        // A custom target sets the drawable and its color filter together, instead of loading
        // straight into the ImageView.
        final CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                ColorStateList colorStateList = gridBinding.getRoot().getContext().getResources().getColorStateList(R.color.item_article_category_color);
                int defaultColor = colorStateList.getDefaultColor();
                // Picks the selected-state color from the state list and falls back to the default
                // color if none is defined.
                int checkedColor = colorStateList.getColorForState(new int[] { android.R.attr.state_selected }, defaultColor);
                int color = selected ? checkedColor : defaultColor;
                gridBinding.icon.setImageDrawable(resource);
                gridBinding.icon.setColorFilter(color);

            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            // On failure the bundled all-categories icon is shown instead, tinted the same way.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                ColorStateList colorStateList = gridBinding.getRoot().getContext().getResources().getColorStateList(R.color.item_article_category_color);
                int defaultColor = colorStateList.getDefaultColor();
                int checkedColor = colorStateList.getColorForState(new int[] { android.R.attr.state_selected }, defaultColor);
                int color = selected ? checkedColor : defaultColor;

                gridBinding.icon.setImageResource(R.drawable.newsandtips_ic_all);
                gridBinding.icon.setColorFilter(color);
            }
        };

        // The all-categories cell uses a bundled drawable. Other cells load their remote icon with
        // full disk caching.
        if (Objects.equals(ArticleCategory.ALL.type, category.type)) {
            adapter.getRequestManager().load(R.drawable.newsandtips_ic_all).into(target);
        } else {
            adapter.getRequestManager().load(category.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
        }
        return gridBinding.getRoot();
    }

    /**
     * Relies on the grid already holding the first columnCount cells, as onBind leaves it when
     * collapsed. Expanding appends indexes columnCount to size-1. Collapsing removes childCount -
     * columnCount cells starting at index columnCount, e.g. 7 children and 4 columns removes 3.
     */
    void openClicked(boolean checked) {
        int columnCount = binding.gridLayout.getColumnCount();

        categoryOpened.set(checked);
        if(checked) {
            LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
            for(int i = columnCount; i < categories.categories.size(); i++) {
                ArticleCategory category = categories.categories.get(i);
                View view = createCategoryGridItem(inflater, binding.gridLayout, category);
                binding.gridLayout.addView(view);
            }
        } else {
            binding.gridLayout.removeViews(columnCount, binding.gridLayout.getChildCount() - columnCount);
            binding.gridLayout.setRowCount(1);
        }
    }

    void onOpenClicked(final View v) {
        // A disabled button means an animation is still running, so repeated taps are ignored.
        if (!v.isEnabled()) return;
        // Toggles between 0 and 180 degrees; a target of 180 means expand.
        final float rotation = v.getRotation() == 0 ? 180 : 0;
        v.animate().setDuration(333).rotation(rotation).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The grid changes as the animation starts. The button stays disabled for the 333
                // ms run until end or cancel enables it again.
                v.setEnabled(false);
                openClicked(rotation != 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                v.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                v.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }
}
