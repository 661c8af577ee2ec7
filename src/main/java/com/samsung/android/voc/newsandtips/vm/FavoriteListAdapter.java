/*
 * Shows article posts as rows and turns row, favorite and like taps into FavoriteEvent.Ui messages
 * on the observer given at construction. ListAdapter diffs each submitted list with the item
 * callback below. onBindViewHolder then passes each post, the shared Glide RequestManager and the
 * observer to its FavoriteViewHolder. Each holder inflates ListitemArticlePostBinding once and
 * remembers the last thumbnail URL it loaded.
 */
package com.samsung.android.voc.newsandtips.vm;

import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.voc.databinding.ListitemArticlePostBinding;
import com.samsung.android.voc.newsandtips.ui.FavoriteEvent;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import io.reactivex.Observer;

public class FavoriteListAdapter extends ListAdapter<ArticlePost, FavoriteListAdapter.FavoriteViewHolder> {
    private final ArrayMap<String, ArticleCategory> categoryMap = new ArrayMap<>();
    private final Observer<FavoriteEvent.Ui> uiEventObserver;
    private RequestManager requestManager;

    public FavoriteListAdapter(RequestManager requestManager, Observer<FavoriteEvent.Ui> uiEventObserver) {
        // Rows match when id() compares equal with ==, and are redrawn only when equals reports a
        // change, so a post whose fields change keeps its row but is rebound.
        super(new DiffUtil.ItemCallback<ArticlePost>() {
            @Override
            public boolean areItemsTheSame(ArticlePost lhs, ArticlePost rhs) {
                return lhs.id() == rhs.id();
            }

            @Override
            public boolean areContentsTheSame(ArticlePost lhs, ArticlePost rhs) {
                return lhs.equals(rhs);
            }
        });
        this.requestManager = requestManager;
        this.uiEventObserver = uiEventObserver;
    }

    @Override
    @NonNull
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FavoriteViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        holder.bind(getItem(position), requestManager, uiEventObserver);
    }

    static class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private static final ObservableBoolean TRUE = new ObservableBoolean(true);
        private final ListitemArticlePostBinding binding;
        private String thumbnailURL;

        static FavoriteViewHolder create(@NonNull ViewGroup parent) {
            ListitemArticlePostBinding binding = ListitemArticlePostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new FavoriteViewHolder(binding);
        }

        FavoriteViewHolder(ListitemArticlePostBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // Set once per holder, so the image stays clipped to its view outline on every later
            // bind.
            this.binding.image.setClipToOutline(true);
        }

        void bind(@NonNull ArticlePost post, RequestManager requestManager, Observer<FavoriteEvent.Ui> uiEventObserver) {
            binding.setArticle(post);
            // Forces the binding to apply now, so the row shows this post's fields in this frame
            // instead of at the next scheduled binding pass.
            binding.executePendingBindings();

            // Reload the thumbnail only when its URL has changed
            if (!TextUtils.equals(thumbnailURL, post.thumbnail())) {
                thumbnailURL = post.thumbnail();
                requestManager.load(post.thumbnail())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(binding.image);
            }

            // Listeners are replaced on every bind so that each lambda captures the post now
            // shown, not one from before recycling.
            binding.getRoot().setOnClickListener(view -> uiEventObserver.onNext(FavoriteEvent.Ui.ItemClick.create(post)));
            binding.favorite.setOnClickListener(view -> {
                // The checked state is read before the event is sent, and the box is then set to
                // the opposite of that reading; the event always passes false.
                boolean enabled = binding.favorite.isChecked();
                uiEventObserver.onNext(FavoriteEvent.Ui.FavoriteClick.create(post, false));
                binding.favorite.setChecked(!enabled);
            });
            binding.like.setOnClickListener(view -> {
                // Here the event goes out first, and the checked state is flipped afterwards from
                // what it is at that moment.
                uiEventObserver.onNext(FavoriteEvent.Ui.LikeClick.create(post));
                binding.like.setChecked(!binding.like.isChecked());
            });
        }
    }

}
