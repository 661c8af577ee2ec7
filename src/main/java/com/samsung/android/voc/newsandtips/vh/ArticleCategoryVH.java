/*
 * Builds the category row as a grid of category cells, one row wide while closed and showing every
 * category while open. The open flag is an ObservableBoolean held by the adapter and shared with
 * the layout, so the open state survives rebinding. onBind rebuilds the grid from scratch, while
 * the open button's animation calls openClicked to add or drop only the cells past the first row.
 * Cell, bookmark and open clicks become events on the click publisher, and each cell's icon is
 * loaded and tinted to match the selected category.
 */
package com.samsung.android.voc.newsandtips.vh;

import android.animation.Animator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.databinding.ObservableBoolean;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.samsung.android.voc.databinding.GriditemArticleCategoryBinding;
import com.samsung.android.voc.databinding.ListitemArticleCategoryBinding;
import com.samsung.android.voc.newsandtips.ui.ArticleListAdapter;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

import io.reactivex.subjects.Subject;

import java.util.Objects;

class ArticleCategoryVH extends ArticleViewHolder<ListitemArticleCategoryBinding, ArticleCategory.ArticleCategoryView> {

    ArticleCategory.ArticleCategoryView categories;
    ObservableBoolean categoryOpened;
    String currentCategory;

    ArticleCategoryVH(ListitemArticleCategoryBinding binding) {
        super(binding);
    }

    @Override
    public void bind(ArticleCategory.ArticleCategoryView views,
                     ArticleListAdapter adapter,
                     Subject<Pair<ArticleListAdapter.UiEvent, Object>> clickPublisher) {
        // Must be set before super.bind, because super.bind calls onBind, which reads
        // categoryOpened.
        categoryOpened = adapter.categoryOpened;
        super.bind(views, adapter, clickPublisher);
    }

    @Override
    void onBind(ArticleCategory.ArticleCategoryView categoryView) {
        categories = categoryView;
        // Read once per bind; cells created later by openClicked also use this value to decide
        // which cell is selected.
        currentCategory = adapter.getCurrentCategory();
        binding.setIsSaLogin(adapter.getisSaLogin());
        binding.setIsOpened(categoryOpened);
        binding.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOpenClicked(view);
            }
        });
        binding.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.FAVORITE_CLICK, null));
            }
        });
        // The column count is the number of cells shown while closed. For example, with 4 columns
        // and 10 categories the open button is shown; with 4 or fewer categories it is hidden.
        int limit = binding.gridLayout.getColumnCount();
        int count = categories.categories.size();

        binding.openButton.setVisibility(count > limit ? View.VISIBLE : View.GONE);

        // Clears the cells of any earlier bind so that recycled holders do not pile up cells.
        binding.gridLayout.removeAllViews();
        // With 4 columns and 10 categories this adds 4 cells when closed and 10 when open; with 3
        // categories it adds 3 either way.
        int add = categoryOpened.get() ? count : Math.min(limit, count);
        LayoutInflater inflater = LayoutInflater.from(binding.gridLayout.getContext());
        for (int i = 0; i < add; i++) {
            ArticleCategory category = categories.categories.get(i);
            View item = createCategoryGridItem(inflater, binding.gridLayout, category);
            binding.gridLayout.addView(item);
        }
        if (!categoryOpened.get()) {
            binding.gridLayout.setRowCount(1);
        }
        // Keeps the arrow's rotation in step with the open state, since onOpenClicked picks its
        // next state from this rotation.
        binding.openButton.setRotation(categoryOpened.get() ? 180f : 0f);
    }

    View createCategoryGridItem(LayoutInflater inflater, ViewGroup gridLayout, ArticleCategory category) {
        GriditemArticleCategoryBinding item = GriditemArticleCategoryBinding.inflate(
                inflater,
                gridLayout,
                false);
        // Every cell takes weight 1 in an automatically placed row and column, so the cells in a
        // row stretch to share the width equally.
        GridLayout.LayoutParams param = new GridLayout.LayoutParams(
                /* rowSpec */GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                /* columnSpec */GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
        item.getRoot().setLayoutParams(param);
        item.name.setText(category.getName());
        item.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPublisher.onNext(ArticleListAdapter.UiEvent.create(ArticleListAdapter.UiEvent.CATEGORY_CLICK, category));
            }
        });
        // Objects.equals also handles a null current category or type, in which case the cell is
        // selected only if both are null.
        boolean selected = Objects.equals(currentCategory, category.type);
        item.name.setSelected(selected);

        // Glide delivers the icon through this target so it can be tinted: the selected state's
        // color from the color state list for the selected category, its default color otherwise.
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(final Drawable resource,
                                        Transition<? super Drawable> transition) {
                ColorStateList colorStateList = item.getRoot().getContext().getResources().getColorStateList(2131100075);
                int def = colorStateList.getDefaultColor();
                int select = colorStateList.getColorForState(new int[]{ android.R.attr.state_selected }, def);
                int filter = selected ? select : def;
                item.icon.setImageDrawable(resource);
                item.icon.setColorFilter(filter);
            }

            @Override
            public void onLoadFailed(Drawable placeholder) {
                ColorStateList colorStateList = item.getRoot().getContext().getResources().getColorStateList(2131100075);
                int def = colorStateList.getDefaultColor();
                int select = colorStateList.getColorForState(new int[]{ android.R.attr.state_selected }, def);
                int filter = selected ? select : def;
                // fall back to the default category icon
                item.icon.setImageResource(2131231458);
                item.icon.setColorFilter(filter);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };

        // The ALL category has no icon of its own to load, so it uses the same drawable as the
        // failure fallback.
        if (Objects.equals(ArticleCategory.ALL.type, category.type)) {
            adapter.getRequestManager().load(Integer.valueOf(2131231458)).into(target);
        } else {
            category.loadIcon(adapter.getRequestManager(), target);
        }
        return item.getRoot();
    }

    /**
     * Updates the grid in place, which assumes the grid holds exactly the first column-count cells
     * while closed, as onBind leaves it. With 4 columns and 10 categories, opening adds cells for
     * indexes 4 to 9, and closing removes the 6 children from index 4 on.
     */
    void openClicked(boolean open) {
        int count = binding.gridLayout.getColumnCount();
        // The shared flag is set first so that a later rebind draws the same state.
        categoryOpened.set(open);
        if (open) {
            LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
            for (int i = count; i < categories.categories.size(); i++) {
                ArticleCategory category = categories.categories.get(i);
                View item = createCategoryGridItem(inflater, binding.gridLayout, category);
                binding.gridLayout.addView(item);
            }
        } else {
            binding.gridLayout.removeViews(count, binding.gridLayout.getChildCount() - count);
            // GridLayout kept the rows added for the extra cells, so the row count is reset to a
            // single row.
            binding.gridLayout.setRowCount(1);
        }
    }

    /**
     * Clicks are ignored while the button is disabled, which it is for the whole 333 ms turn, so
     * quick repeated taps cannot start overlapping toggles.
     */
    void onOpenClicked(View view) {
        if (view.isEnabled()) {
            // At 0 degrees the target is 180 (open); at any other angle the target is 0 (closed).
            float rotation = view.getRotation() == 0f ? 180f : 0f;
            view.animate()
                    .setDuration(333)
                    .rotation(rotation)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            view.setEnabled(false);
                            // The grid changes as soon as the turn starts rather than when it
                            // ends.
                            openClicked(rotation != 0f);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setEnabled(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            view.setEnabled(true);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
        }
    }
}
