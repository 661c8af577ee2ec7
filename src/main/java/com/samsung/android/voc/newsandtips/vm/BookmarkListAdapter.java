/*
 * Shows bookmarked articles in a RecyclerView, diffing submitted lists by article id for identity
 * and by equals for content, so only changed rows rebind. Each view holder binds the article
 * through data binding, loads its thumbnail with the supplied Glide request manager, and sends
 * row, favorite and like clicks as events to the supplied observer. When includedMyPage is set,
 * row and favorite clicks also write an event log entry.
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
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.databinding.ListitemArticlePostBinding;
import com.samsung.android.voc.newsandtips.ui.BookmarkEvent;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import io.reactivex.Observer;

public class BookmarkListAdapter extends ListAdapter<ArticlePost, BookmarkListAdapter.BookmarkViewHolder> {
    private final Observer<BookmarkEvent.Ui> uiEventObserver;
    private final ArrayMap<String, ArticleCategory> categoryMap;
    private final boolean mIncludedMyPage;
    private RequestManager requestManager;

    public BookmarkListAdapter(RequestManager requestManager, Observer<BookmarkEvent.Ui> uiEventObserver, boolean includedMyPage) {
        super(new DiffUtil.ItemCallback<ArticlePost>() {
            @Override
            public boolean areItemsTheSame(ArticlePost lhs, ArticlePost rhs) {
                // Rows are matched by id, so a post whose like count changes is updated in place
                // rather than removed and reinserted.
                return lhs.id() == rhs.id();
            }

            @Override
            public boolean areContentsTheSame(ArticlePost lhs, ArticlePost rhs) {
                return lhs.equals(rhs);
            }
        });
        this.categoryMap = new ArrayMap<>();
        this.requestManager = requestManager;
        this.uiEventObserver = uiEventObserver;
        this.mIncludedMyPage = includedMyPage;
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BookmarkViewHolder.create(parent, mIncludedMyPage);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
        holder.bind(getItem(position), requestManager, uiEventObserver);
    }

    static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private static final ObservableBoolean TRUE = new ObservableBoolean(true);

        /**
         * URL last sent to Glide for this holder; holders are reused, so it lets a rebind with the
         * same thumbnail skip reloading the image.
         */
        private String thumbnailURL;
        private final ListitemArticlePostBinding binding;
        private boolean mIncludedMyPage;

        static BookmarkViewHolder create(@NonNull ViewGroup parent, boolean includedMyPage) {
            ListitemArticlePostBinding binding = ListitemArticlePostBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BookmarkViewHolder(binding, includedMyPage);
        }

        BookmarkViewHolder(ListitemArticlePostBinding binding, boolean includedMyPage) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.image.setClipToOutline(true);
            this.mIncludedMyPage = includedMyPage;
        }

        void bind(@NonNull ArticlePost post, RequestManager requestManager, Observer<BookmarkEvent.Ui> observer) {
            binding.setArticle(post);
            // Applies the bindings now rather than on the next frame, so the row shows the new
            // article before it is laid out.
            binding.executePendingBindings();

            // reload the thumbnail only when its URL changed
            if (!TextUtils.equals(thumbnailURL, post.thumbnail())) {
                thumbnailURL = post.thumbnail();
                requestManager.load(post.thumbnail()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(binding.image);
            }

            // Listeners are set again on every bind so they capture the post now shown, not one
            // from an earlier use of this recycled holder.
            binding.getRoot().setOnClickListener(v -> {
                observer.onNext(BookmarkEvent.Ui.ItemClick.create(post));
                if (mIncludedMyPage) {
                    VocApplication.eventLog("SMP1", "EMP24");
                }
            });
            binding.favorite.setOnClickListener(v -> {
                // The state is read after the click has already toggled the button, and restoring
                // its opposite undoes that toggle, so the button keeps showing the bound article's
                // state until the list update rebinds the row.
                boolean checked = binding.favorite.isChecked();
                observer.onNext(BookmarkEvent.Ui.FavoriteClick.create(post, false));
                binding.favorite.setChecked(!checked);
                if (mIncludedMyPage) {
                    VocApplication.eventLog("SMP1", "EMP25");
                }
            });
            binding.like.setOnClickListener(v -> {
                observer.onNext(BookmarkEvent.Ui.LikeClick.create(post));
                // Same reversal as for the favorite button: the shown like state changes only when
                // the updated post is bound.
                binding.like.setChecked(!binding.like.isChecked());
            });
        }
    }
}
