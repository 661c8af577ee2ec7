/*
 * Renders article categories as tappable text items and highlights the one whose name matches the
 * view model's current category. The adapter diffs categories by name for identity and by equals
 * for content. Each holder it creates carries the shared context, view model and publisher. A
 * bound row pushes a pair of its category and its text view into the publisher when clicked.
 * Selection styling is recomputed on every bind by reading the view model, so a change of current
 * category only shows on rows that get rebound.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.databinding.NewsandtipsCategoryItemBinding;
import com.samsung.android.voc.newsandtips.vm.ArticleDataViewModel;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

import io.reactivex.subjects.PublishSubject;

import java.util.Objects;

public class CategoryListAdapter extends ListAdapter<ArticleCategory, RecyclerView.ViewHolder> {
    private ArticleDataViewModel viewModel;
    private Context context;
    private PublishSubject<Pair<ArticleCategory, TextView>> categoryEventPublisher;

    public CategoryListAdapter(Context context, ArticleDataViewModel viewModel, PublishSubject<Pair<ArticleCategory, TextView>> categoryEventPublisher) {
        super(new DiffUtil.ItemCallback<ArticleCategory>() {
            @Override
            public boolean areItemsTheSame(@NonNull ArticleCategory oldItem, @NonNull ArticleCategory newItem) {
                // Identity is the category name, so an item whose name is unchanged is treated as
                // the same row updated in place rather than removed and reinserted; a null name on
                // the old item would throw here.
                return oldItem.getName().equals(newItem.getName());
            }

            @Override
            public boolean areContentsTheSame(@NonNull ArticleCategory oldItem, @NonNull ArticleCategory newItem) {
                // Objects.equals tolerates nulls and otherwise defers to ArticleCategory.equals; a
                // false result for a same-name item makes the row rebind with the new data.
                return Objects.equals(oldItem, newItem);
            }
        });
        this.context = context;
        this.viewModel = viewModel;
        this.categoryEventPublisher = categoryEventPublisher;
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewsandtipsCategoryItemBinding binding = NewsandtipsCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Holders receive the adapter's context rather than the parent's, and bind uses that
        // context for every color and drawable lookup.
        return new CategoryListViewHolder(binding, context, viewModel, categoryEventPublisher);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because onCreateViewHolder only ever creates
        // CategoryListViewHolder; null items are skipped and leave the holder showing whatever it
        // had before.
        if (getItem(position) != null) {
            ((CategoryListViewHolder) holder).bind(getItem(position));
        }
    }

    public static class CategoryListViewHolder extends RecyclerView.ViewHolder {
        private NewsandtipsCategoryItemBinding binding;
        private ArticleDataViewModel viewModel;
        private Context context;
        private PublishSubject<Pair<ArticleCategory, TextView>> categoryEventPublisher;

        public CategoryListViewHolder(NewsandtipsCategoryItemBinding binding, Context context, ArticleDataViewModel viewModel,
                                      PublishSubject<Pair<ArticleCategory, TextView>> categoryEventPublisher) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = context;
            this.viewModel = viewModel;
            this.categoryEventPublisher = categoryEventPublisher;
        }

        public void bind(final ArticleCategory category) {
            // Tag, text and content description all carry the name, so the view can be found by
            // tag and accessibility services announce the same label that is shown.
            binding.categoryName.setTag(category.getName());
            binding.categoryName.setText(category.getName());
            binding.categoryName.setVisibility(View.VISIBLE);
            binding.categoryName.setContentDescription(category.getName());
            // The listener is replaced on every bind and captures this bind's category, so a
            // recycled holder never emits its previous category; subscribers get the text view
            // together with the category.
            binding.categoryName.setOnClickListener(v -> categoryEventPublisher.onNext(Pair.create(category, binding.categoryName)));
            // Names are compared ignoring case, so "Tips" and "tips" both count as selected;
            // curCategory must hold a non-null value or this throws.
            if (category.getName().equalsIgnoreCase(viewModel.curCategory.get().getName())) {
                // Both branches set typeface, color and background, so a recycled row never keeps
                // the selected look from an earlier binding.
                binding.categoryName.setTypeface(Typeface.create("sec_roboto_medium", Typeface.BOLD));
                binding.categoryName.setTextColor(context.getResources().getColor(R.color.text_color_common_1));
                binding.categoryName.setBackground(context.getResources().getDrawable(R.drawable.newsandtips_category_selected_background));
            } else {
                binding.categoryName.setTypeface(Typeface.create("sec_roboto_light", Typeface.NORMAL));
                binding.categoryName.setTextColor(context.getResources().getColor(R.color.listitem_subheader_text_normal));
                binding.categoryName.setBackground(context.getDrawable(R.drawable.common_radius_ripple));
            }
        }
    }
}
