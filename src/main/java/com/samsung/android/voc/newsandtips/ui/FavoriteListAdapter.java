/*
 * Binds bookmarked article posts to list rows and reports taps as bookmark UI events. The owning
 * screen supplies a Glide RequestManager for thumbnails and an Observer that receives ItemClick
 * and LikeClick events. Diffing uses the post id for identity and equals for content. Each holder
 * remembers the last thumbnail URL it loaded, so rebinding the same post does not start a new
 * image request.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.databinding.ListitemArticlePostBinding;
import com.samsung.android.voc.newsandtips.util.DefaultArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import io.reactivex.Observer;

public class FavoriteListAdapter extends ListAdapter<ArticlePost, FavoriteListAdapter.FavoriteViewHolder> {

    private RequestManager requestManager;
    private final Observer<BookmarkEvent.Ui> uiEventObserver;

    FavoriteListAdapter(RequestManager requestManager, Observer<BookmarkEvent.Ui> uiEventObserver) {
        super(new DiffUtil.ItemCallback<ArticlePost>() {
            @Override
            public boolean areItemsTheSame(@NonNull ArticlePost oldItem, @NonNull ArticlePost newItem) {
                // Identity is the id compared with ==, so a post whose id differs is always
                // treated as a different row.
                return oldItem.id() == newItem.id();
            }

            @Override
            public boolean areContentsTheSame(@NonNull ArticlePost oldItem, @NonNull ArticlePost newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.requestManager = requestManager;
        this.uiEventObserver = uiEventObserver;
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FavoriteViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        holder.bind(getItem(position), requestManager, uiEventObserver);
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final ListitemArticlePostBinding binding;
        /**
         * Starts null, so the first bind loads any non-null thumbnail; a null thumbnail on the
         * first bind matches and loads nothing.
         */
        private String thumbnailURL;

        FavoriteViewHolder(ListitemArticlePostBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Clipping to the outline lets a rounded background shape on the image view round the
            // thumbnail's corners.
            this.binding.image.setClipToOutline(true);
        }

        static FavoriteViewHolder create(ViewGroup parent) {
            ListitemArticlePostBinding binding = ListitemArticlePostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FavoriteViewHolder(binding);
        }

        void bind(ArticlePost item, RequestManager requestManager, Observer<BookmarkEvent.Ui> uiEventObserver) {
            binding.setArticle(item);
            // Executing pending bindings applies the article at once instead of on the next frame,
            // so a recycled row does not show stale content; the category set next follows the
            // normal binding schedule.
            binding.executePendingBindings();
            binding.setCategory(DefaultArticleCategory.find(item.type()));

            // Example: rebinding the same post after a like toggle keeps the same URL and skips
            // Glide, while a recycled holder showing another post gets a new load.
            if (!TextUtils.equals(thumbnailURL, item.thumbnail())) {
                thumbnailURL = item.thumbnail();
                // DiskCacheStrategy.ALL keeps both the downloaded source and the center-cropped
                // result on disk.
                requestManager.load(item.thumbnail())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(binding.image);
            }

            binding.getRoot().setOnClickListener(v -> {
                // Usability log codes are passed through unchanged before the event is emitted.
                DIUsabilityLogKt.eventLog("SNT3", "ENT52");
                uiEventObserver.onNext(BookmarkEvent.Ui.ItemClick.create(item));
            });

            binding.likeLayout.setOnClickListener(v -> {
                DIUsabilityLogKt.eventLog("SNT3", "ENT54");
                uiEventObserver.onNext(BookmarkEvent.Ui.LikeClick.create(item));

                // The checkbox flips locally right away, so the like state changes on screen
                // without waiting for the view model.
                binding.like.setChecked(!binding.like.isChecked());
            });
        }
    }

}
