package com.samsung.android.voc.newsandtips.vm;

import android.util.Log;
import android.util.Pair;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.common.usabilitylog.common.ScrollLogData;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager;
import com.samsung.android.voc.newsandtips.vo.ArticleDetail;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import unnamed.ArticleContract;
import unnamed.ArticleEvents;
import unnamed.ArticleException;
import unnamed.BaseViewModel;
import unnamed.LikeChange;

/**
 * Loads one article, tracks load and like state, follows like and favorite changes published
 * through ArticleEvents, and gathers scroll depth for the usability log.
 */
public class ArticleDetailViewModel extends BaseViewModel {
    public final ObservableField<State> state = new ObservableField<>(State.INITIAL);
    public final ObservableField<ArticleException> error = new ObservableField<>();
    public final ObservableField<ArticleDetail> detail = new ObservableField<>();
    /**
     * Fields initialize in declaration order, so this starts as INITIAL.
     */
    public final ObservableField<State> lastState = new ObservableField<>(state.get());
    public final PublishSubject clickSubject = PublishSubject.create();
    public final UsabilityLogManager usabilityLogManager;
    public final ArticleContract.Repository repository;
    public final int articleId;
    public String source;

    public ScrollLogData.ScrollLogStatus scrollStatus = ScrollLogData.ScrollLogStatus.NOT_INITIALIZED;
    public int maxScrollPosition;
    public float scrollRange;

    public ArticleDetailViewModel(UsabilityLogManager usabilityLogManager, ArticleContract.Repository repository, int articleId) {
        this.usabilityLogManager = usabilityLogManager;
        this.repository = repository;
        this.articleId = articleId;
        // The load starts before the change subscriptions exist.
        initialize();
        subscribeToChanges();
    }

    public final void initialize() {
        loadArticle();
    }

    private void onLikeTerminated() {
        state.set(State.STABLE);
    }

    private boolean isSameArticleLike(LikeChange likeChange) {
        // The cast unboxes, so an articleId that is null or not a Long throws. The int id widens
        // to long for the comparison.
        return articleId == (Long) likeChange.articleId;
    }

    private void applyLikeChange(LikeChange likeChange) {
        ArticleDetail articleDetail = detail.get();
        if (articleDetail != null) {
            // Changes the held object in place and raises no change notification.
            articleDetail.like = (Boolean) likeChange.like;
        }
    }

    private boolean isSameArticleFavorite(Pair<Long, Boolean> favoriteChange) {
        return articleId == favoriteChange.first;
    }

    private void applyFavoriteChange(Pair<Long, Boolean> favoriteChange) {
        ArticleDetail articleDetail = detail.get();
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
        if (e instanceof ArticleException) {
            error.set((ArticleException)e);
        }
        state.set(State.ERROR);
    }

    private void setDetail(ArticleDetail articleDetail) {
        detail.set(articleDetail);
    }

    private void handleLoadError(Throwable e) {
        if (e instanceof ArticleException) {
            error.set((ArticleException)e);
        } else {
            Log.e("ArticleDetailVM", "Unspecified exception", e);
        }
    }

    /**
     * State goes to LOADING on subscribe and to ERROR on failure. An ArticleException is stored,
     * and other errors are only logged, leaving the earlier error value.
     */
    public final void loadArticle() {
        addDisposable(repository
                .getArticle(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::markLoading)
                .doOnComplete(this::markLoadComplete)
                .doOnError(this::onLoadError)
                .subscribe(this::setDetail, this::handleLoadError));
    }

    public void toggleLike() {
        // Taps are ignored while the article or a like request is loading, and before any detail
        // exists.
        if (state.get().isLoading()) {
            return;
        }
        if (detail.get() == null) {
            return;
        }
        ArticleDetail current = detail.get();
        Single<Long> like;
        if (current.like) {
            like = repository.like(current.id, current.likeCount);
        } else {
            like = repository.unlike(current.id, current.likeCount);
        }
        // State is LOADING during the request and STABLE again after success or failure. A failure
        // is only logged, so the flag and count stay unchanged.
        addDisposable(like
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::markLikeLoading)
                .doAfterTerminate(this::onLikeTerminated)
                .subscribeWith(new DisposableSingleObserver<Long>() {
                    @Override
                    public void onSuccess(Long likeCount) {
                        // The flag flips only after the server answers, and the count comes from
                        // that answer.
                        current.like = !current.like;
                        current.likeCount = likeCount;
                        detail.set(current);
                        // ObservableField.set with the same instance does not notify, so
                        // notifyChange is needed.
                        detail.notifyChange();
                        if (current.like) {
                            ArticleEvents.notifyLike(current.id, likeCount);
                        } else {
                            ArticleEvents.notifyUnlike(current.id, likeCount);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ArticleDetailVM", "onError", e);
                    }
                }));
    }

    public final void subscribeToChanges() {
        addDisposable(ArticleEvents.likeChanges()
                .filter(this::isSameArticleLike)
                .subscribe(this::applyLikeChange));
        addDisposable(ArticleEvents.favoriteChanges()
                .filter(this::isSameArticleFavorite)
                .subscribe(this::applyFavoriteChange));
    }

    /**
     * Nothing is logged before scrolling starts, or in NORMAL when the position never moved.
     * NOT_SCROLLED_CONTENT logs 0%.
     */
    public void sendScrollLog() {
        int percent = 0;
        switch (this.scrollStatus) {
            case NOT_INITIALIZED:
                return;
            case NORMAL:
                if (this.maxScrollPosition == 0) return;
                // Float division. Example: position 300 in a range of 1200 gives 25.
                percent = Math.round(this.maxScrollPosition / this.scrollRange * 100);
                break;
            case NOT_SCROLLED_CONTENT:
                break;
        }
        final ScrollLogData scrollLog = new ScrollLogData.Builder()
                .setScreenId("SNT2")
                .setContentId(String.valueOf(articleId))
                .setStatus(this.scrollStatus)
                .setLabel(this.source)
                .setPercent(percent)
                .build();
        this.usabilityLogManager.addScrollLog(scrollLog);
    }

    public void setSource(String str) {
        this.source = str;
    }

    /**
     * Stores the scrollable distance. Example: content 2000 and view 800 give 1200. Content that
     * fits sets NOT_SCROLLED_CONTENT, and nothing in this class switches it back.
     */
    public void updateScrollRange(float scrollRange, int scrollViewHeight) {
        if (scrollRange <= scrollViewHeight) {
            this.scrollStatus = ScrollLogData.ScrollLogStatus.NOT_SCROLLED_CONTENT;
        }
        this.scrollRange = scrollRange - scrollViewHeight;
    }

    public void updateMaxScrollPosition(int scrollY) {
        // Only the deepest position is kept.
        if (scrollY > this.maxScrollPosition) {
            this.maxScrollPosition = scrollY;
        }
    }

    public void onScrollStarted() {
        if (this.scrollStatus == ScrollLogData.ScrollLogStatus.NOT_INITIALIZED) {
            this.scrollStatus = ScrollLogData.ScrollLogStatus.NORMAL;
        }
    }

    public enum UiEvent {
        ADD_FAVORITE_CLICK, DELETE_FAVORITE_CLICK, GO_TO_FAVORITES_CLICK, ADD_FAVORITE_SUCCESS, ADD_FAVORITE_FAILED, DELETE_FAVORITE_SUCCESS, DELETE_FAVORITE_FAILED;
    }


}
