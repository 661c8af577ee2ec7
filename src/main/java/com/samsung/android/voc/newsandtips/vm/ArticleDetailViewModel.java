/*
 * Drives an article detail screen: it fetches one article by id and toggles its like through the
 * repository. It also keeps the held ArticleDetail in step with like and favorite changes
 * broadcast from elsewhere. Loading and liking both move the shared state field to LOADING, and
 * onLikeClicked returns early while state reports loading. Scroll depth is gathered through
 * initReadScroll, updateContentHeight and updateReadScroll, and sendReadScrollLog turns it into
 * one usability log entry. Each Rx subscription is handed to bind.
 */
package com.samsung.android.voc.newsandtips.vm;

import android.util.Log;
import android.util.Pair;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.lifecycle.DisposableViewModel;
import com.samsung.android.voc.common.usabilitylog.common.ScrollLogData;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Triplet;
import com.samsung.android.voc.newsandtips.api.ArticleAPI;
import com.samsung.android.voc.newsandtips.util.ArticleChangeBroadcaster;
import com.samsung.android.voc.newsandtips.vo.ArticleDetail;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * Loads one article, tracks load and like state, follows like and favorite changes published
 * through ArticleChangeBroadcaster, and gathers scroll depth for the usability log.
 */
public class ArticleDetailViewModel extends DisposableViewModel {
    /**
     * Shared by the article load and the like request.
     */
    public final ObservableField<State> state = new ObservableField<>(State.INITIAL);
    public final ObservableField<VocHttpException> error = new ObservableField<>();
    public final ObservableField<ArticleDetail> articleDetail = new ObservableField<>();
    /**
     * Set from state at construction time, so it starts as INITIAL.
     */
    public final ObservableField<State> lastState = new ObservableField<>(state.get());
    /** The page's web view load state, set by the page's web view client. */
    public final ObservableField<State> webViewState = new ObservableField<>(State.INITIAL);
    public final PublishSubject<UiEvent> uiEventSubject = PublishSubject.create();
    public final ArticleAPI.Service repository;
    /**
     * Compared against the long ids carried by broadcasts.
     */
    public final int articleId;
    /**
     * Label attached to the scroll log entry, set through setLabel.
     */
    public String source;

    /**
     * Decides what sendReadScrollLog sends: nothing for NOT_INITIALIZED, a percentage for NORMAL
     * and zero percent for NOT_SCROLLED_CONTENT.
     */
    public ScrollLogData.ScrollLogStatus scrollLogStatus = ScrollLogData.ScrollLogStatus.NOT_INITIALIZED;
    /**
     * Largest scrollY seen since initReadScroll.
     */
    public int maxScrollPosition;
    /**
     * Scrollable distance, content height minus view height, as stored by updateContentHeight.
     */
    public float scrollRange;

    public ArticleDetailViewModel(ArticleAPI.Service repository, int articleId) {
        this.repository = repository;
        this.articleId = articleId;
        // The load starts at construction, before the change subscriptions, so no caller has to
        // trigger it.
        initialize();
        subscribeToChanges();
    }

    public final void initialize() {
        loadArticle();
    }

    /**
     * Runs after the like request ends, whether it succeeds or fails, and returns state to STABLE.
     */
    private void onLikeTerminated() {
        state.set(State.STABLE);
    }

    private boolean isSameArticleLike(Triplet<Long, Boolean, Long> likeChange) {
        // The int id widens to long for the comparison.
        return articleId == likeChange.first;
    }

    private void applyLikeChange(Triplet<Long, Boolean, Long> likeChange) {
        ArticleDetail articleDetail = this.articleDetail.get();
        if (articleDetail != null) {
            // Changes the held object in place, so notifyChange is needed.
            articleDetail.like = likeChange.second;
            articleDetail.likeCount = likeChange.third;
            this.articleDetail.notifyChange();
        }
    }

    private boolean isSameArticleFavorite(Pair<Long, Boolean> favoriteChange) {
        return articleId == favoriteChange.first;
    }

    private void applyFavoriteChange(Pair<Long, Boolean> favoriteChange) {
        ArticleDetail articleDetail = this.articleDetail.get();
        if (articleDetail != null) {
            articleDetail.favorite = favoriteChange.second;
        }
    }

    private void markLikeLoading(Disposable disposable) {
        state.set(State.LOADING);
    }

    private void markLoading(Disposable disposable) {
        state.set(State.LOADING);
    }

    private void markLoadComplete() {
        state.set(State.STABLE);
    }

    private void onLoadError(Throwable e) {
        if (e instanceof VocHttpException) {
            error.set((VocHttpException)e);
        }
        state.set(State.ERROR);
    }

    private void setDetail(ArticleDetail articleDetail) {
        this.articleDetail.set(articleDetail);
    }

    private void handleLoadError(Throwable e) {
        if (e instanceof VocHttpException) {
            error.set((VocHttpException)e);
        } else {
            Log.e("ArticleDetailVM", "Unspecified exception", e);
        }
    }

    /**
     * State goes to LOADING on subscribe and to ERROR on failure. A VocHttpException is stored,
     * and other errors are only logged, leaving the earlier error value.
     */
    public final void loadArticle() {
        bind(repository
                .articleDetail(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::markLoading)
                .doOnComplete(this::markLoadComplete)
                .doOnError(this::onLoadError)
                .subscribe(this::setDetail, this::handleLoadError));
    }

    public void onLikeClicked() {
        // Ignores clicks while a request is in flight or before the article has loaded.
        if (state.get().isLoading()) {
            return;
        }
        if (articleDetail.get() == null) {
            return;
        }
        ArticleDetail current = articleDetail.get();
        Single<Long> like;
        // A liked article has its like removed, and any other gets one added. The current count is
        // sent along, and the server's new count comes back.
        if (current.like) {
            like = repository.deleteLike(current.id, current.likeCount);
        } else {
            like = repository.setLike(current.id, current.likeCount);
        }
        // LOADING is set on subscribe, which blocks repeat clicks until doAfterTerminate restores
        // STABLE.
        bind(like
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::markLikeLoading)
                .doAfterTerminate(this::onLikeTerminated)
                .subscribeWith(new DisposableSingleObserver<Long>() {
                    @Override
                    public void onSuccess(Long likeCount) {
                        // The toggle is applied locally only after the server confirms, so on
                        // failure the article stays as it was.
                        current.like = !current.like;
                        current.likeCount = likeCount;
                        // Setting the same object fires no change, so notifyChange is called
                        // explicitly.
                        articleDetail.set(current);
                        articleDetail.notifyChange();
                        // Publishes the new like state and count through ArticleChangeBroadcaster.
                        if (current.like) {
                            ArticleChangeBroadcaster.broadcastLikeAdded(current.id, likeCount);
                        } else {
                            ArticleChangeBroadcaster.broadcastLikeDeleted(current.id, likeCount);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed like is only logged, and state still returns to STABLE.
                        Log.d("ArticleDetailVM", "onError", e);
                    }
                }));
    }

    public final void subscribeToChanges() {
        // Only broadcasts whose article id matches this one reach the apply methods.
        bind(ArticleChangeBroadcaster.getLikeObservable()
                .filter(this::isSameArticleLike)
                .subscribe(this::applyLikeChange));
        bind(ArticleChangeBroadcaster.getFavoriteObservable()
                .filter(this::isSameArticleFavorite)
                .subscribe(this::applyFavoriteChange));
    }

    public void sendReadScrollLog() {
        int percent = 0;
        // Example for NORMAL: maxScrollPosition 600 over scrollRange 1200 gives 600 / 1200 * 100 =
        // 50 percent.
        switch (this.scrollLogStatus) {
            case NOT_INITIALIZED:
                return;
            case NORMAL:
                // Nothing is sent if the reader never scrolled.
                if (this.maxScrollPosition == 0) return;
                // The int is divided by a float, so the division is floating point before
                // rounding.
                percent = Math.round(this.maxScrollPosition / this.scrollRange * 100);
                break;
            // Content that fits inside the view is logged with zero percent.
            case NOT_SCROLLED_CONTENT:
                break;
        }
        final ScrollLogData scrollLog = new ScrollLogData.ScrollLogBuilder()
                .setScreenId("SNT2")
                .setContentId(String.valueOf(articleId))
                .setStatus(this.scrollLogStatus)
                .setLabel(this.source)
                .setPercent(percent)
                .build();
        UsabilityLogger.readScrollLog(scrollLog);
    }

    public void setLabel(String label) {
        this.source = label;
    }

    public void updateContentHeight(float scrollRange, int scrollViewHeight) {
        // Content no taller than the view is marked as not scrollable. initReadScroll resets the
        // status to NORMAL, so it has to run before this method for the mark to survive.
        if (scrollRange <= scrollViewHeight) {
            this.scrollLogStatus = ScrollLogData.ScrollLogStatus.NOT_SCROLLED_CONTENT;
        }
        // Example: 3000 of content in an 1800-high view gives a range of 1200.
        this.scrollRange = scrollRange - scrollViewHeight;
    }

    public void updateReadScroll(int scrollY) {
        // Keeps only the maximum, so scrolling back up does not lower the logged depth.
        if (scrollY > this.maxScrollPosition) {
            this.maxScrollPosition = scrollY;
        }
    }

    /** Starts read-scroll tracking over a freshly loaded page. */
    public void initReadScroll() {
        this.scrollLogStatus = ScrollLogData.ScrollLogStatus.NORMAL;
        // Clears the depth recorded for any earlier page.
        this.maxScrollPosition = 0;
    }

    public enum UiEvent {
        ADD_FAVORITE_CLICK, DELETE_FAVORITE_CLICK, GO_TO_FAVORITES_CLICK, ADD_FAVORITE_SUCCESS, ADD_FAVORITE_FAILED, DELETE_FAVORITE_SUCCESS, DELETE_FAVORITE_FAILED;
    }


}
