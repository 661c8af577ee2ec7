/*
 * Base presenter for one redeem card: it binds a card view, subscribes to the data stream for its
 * RequestId, parses each response string and either fills the card or asks the listener to dismiss
 * it. createView installs a fresh CompositeDisposable, and requestUpdateView then adds two
 * subscriptions to it. The first mirrors the request state onto the progress bar. The second
 * parses off the main thread and updates the view on it. Subclasses supply the RequestId, the
 * layout and fillView, while checkValidData and filterByEndTime apply shared rules to the parsed
 * data.
 */
package com.samsung.android.rewards.ui.redeem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.xmlparser.ContentCategoryProduceListParser;
import com.samsung.android.rewards.common.xmlparser.M1ContentListParser;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public abstract class RewardsRedeemCardPresenter<V extends RewardsRedeemCardView>
        extends BaseRewardsPresenter<V> implements View.OnClickListener {
    private static final String TAG = RewardsRedeemCardPresenter.class.getSimpleName();
    /**
     * Receives show and dismiss calls for this card's RequestId. clear() sets it to null, after
     * which showView and removeViewFromList do nothing.
     */
    private HomeCardListener mHomeCardListener;

    public interface HomeCardListener {
        void showItem(RequestId requestId);
        void dismissItem(RequestId requestId);
    }

    public RewardsRedeemCardPresenter(HomeCardListener listener) {
        mHomeCardListener = listener;
    }

    abstract protected V inflateView(Context context);

    /**
     * Disposes any earlier subscriptions before creating a new container, so a re-created view no
     * longer gets updates from old streams. A passed-in view is reused and is inflated only when
     * null. initLayout runs before setView, so the view's fields exist before any data can reach
     * fillView.
     */
    V createView(Context context, V view) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = new CompositeDisposable();

        if (view == null) {
            view = inflateView(context);
        }

        view.setPresenter(this);
        view.initLayout();
        setView(view);
        LogUtil.i(TAG, "createView " + getRequestId());

        return view;
    }

    public final void requestUpdateView(long lastNoticeDate) {
        LogUtil.i(TAG, "requestUpdateView " + mCompositeDisposable.size());

        // Subscribes only while the container is empty, so calls made while subscriptions are live
        // do nothing. After an error, clear() empties the container, and the next call subscribes
        // again.
        if (mCompositeDisposable.size() == 0) {
            mCompositeDisposable.add(
                    RewardsDataPublisher.getInstance().subscribeRequestState(getRequestId()).subscribe(state -> {
                        showProgressBar(state);
                    }));

            // Use the cached data when it is not older than the given time, otherwise request it again
            Observable<String> observable;
            // A negative lastNoticeDate always forces a new request. For example, with
            // lastNoticeDate 1000, a stored update time of 1200 uses the cached subject, while 900
            // requests the data again.
            if (lastNoticeDate >= 0 && PropertyPlainUtil.getInstance().getHomeUpdatedTime(getRequestId()) >= lastNoticeDate) {
                observable = RewardsDataPublisher.getInstance().getSubject(getRequestId());
            } else {
                observable = RewardsDataPublisher.getInstance().getSubjectWithRequest(getRequestId());
            }

            // Parsing runs on the io scheduler, and all view work after observeOn runs on the main
            // thread.
            mCompositeDisposable.add(observable
                    .subscribeOn(Schedulers.io())
                    .map(s -> this.parseJson(s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        LogUtil.d(TAG, "subscribe : " + getRequestId());
                        final V view = getView();
                        if (view != null) {
                            // Cards whose data fails checkValidData are dismissed through the
                            // listener instead of being filled.
                            if (data != null && checkValidData(data)) {
                                showView();
                                fillView(view, data);
                                view.onViewUpdated();
                            } else {
                                removeViewFromList();
                            }
                            // The progress bar is hidden on both branches, whether the card was
                            // filled or dismissed.
                            view.dismissProgressBar();
                        }
                    }, throwable -> {
                        LogUtil.w(TAG, "requestUpdateView " + throwable, throwable);
                        // Dismisses the card and disposes both subscriptions, including the
                        // request-state one, leaving size() at zero.
                        removeViewFromList();
                        mCompositeDisposable.clear();
                    }));
        }
    }

    abstract protected void fillView(V view, Object data);

    /**
     * An empty or null string yields an empty RewardsInformationResp. Coupons, Redeem and Greeting
     * are read with Gson, while Theme, Fonts and Games go through the XML parser classes. Any
     * other RequestId keeps the empty RewardsInformationResp.
     */
    private Object parseJson(String responseJson) {
        LogUtil.v(TAG, "ParseJson " + responseJson);

        Gson gson = new Gson();

        Object data = new RewardsInformationResp();

        if (TextUtils.isEmpty(responseJson)) {
            return data;
        }

        try {
            switch (getRequestId()) {
                case Coupons:
                case Redeem:
                    data = gson.fromJson(responseJson, RewardsInformationResp.class);
                    break;
                case Theme: {
                    M1ContentListParser parser = new M1ContentListParser();
                    try {
                        data = parser.parse(responseJson);
                    } catch (IOException e) {
                        // With RxJava 2, a null result from map is signalled as an error, so this
                        // case reaches the error handler in requestUpdateView, which dismisses the
                        // card.
                        data = null;
                    }
                }
                break;
                case Fonts:
                case Games:
                    ContentCategoryProduceListParser xmlParser = new ContentCategoryProduceListParser();
                    try {
                        data = xmlParser.parse(responseJson);
                    } catch (IOException e) {
                        data = null;
                    }
                    break;
                case Greeting:
                    data = gson.fromJson(responseJson, HomeInfoResp.class);
                    break;
                default:
                    break;
            }
            LogUtil.v(TAG, "ParseJson " + getRequestId() + " / " + responseJson + " / " + data);
        } catch (JsonSyntaxException | JsonIOException | NullPointerException e) {
            LogUtil.w(TAG, "parseJson " + e, e);
            data = new RewardsInformationResp();
        }

        return data;
    }

    abstract public RequestId getRequestId();

    protected void removeViewFromList() {
        if (mHomeCardListener != null) {
            mHomeCardListener.dismissItem(getRequestId());
        }
    }

    protected void showView() {
        if (mHomeCardListener != null) {
            mHomeCardListener.showItem(getRequestId());
        }
    }

    /**
     * Removes, in place, entries whose end time has passed. An endDateTime of 0 counts as having
     * no end and is kept. The loop runs backwards so that removing an entry does not shift indices
     * that are still unvisited. For example, with the current time at 500 and end times [0, 300,
     * 900], only 300 is removed.
     */
    void filterByEndTime(List<RewardsInformationResp.HomeInformation> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        for (int i = dataList.size() - 1; i >= 0; i--) {
            RewardsInformationResp.HomeInformation info = dataList.get(i);
            if (info.endDateTime < currentTime && info.endDateTime != 0) {
                dataList.remove(i);
            }
        }
    }

    /**
     * Does nothing when no view is set. True shows the progress bar, and false hides it.
     */
    private void showProgressBar(boolean state) {
        LogUtil.d(TAG, "Request state is changed " + getRequestId() + " : " + state);

        final V view = getView();
        if (view != null) {
            if (state) {
                view.showProgressBar();
            } else {
                view.dismissProgressBar();
            }
        }
    }

    /**
     * Fonts, Games and Theme need a non-empty List. For example, an empty Theme list returns false
     * and the card is dismissed. Every other RequestId is accepted as is.
     */
    private boolean checkValidData(Object data) {
        switch (getRequestId()) {
            case Fonts:
            case Games:
            case Theme:
                if (data instanceof List) {
                    return !((List) data).isEmpty();
                }
                return false;
        }

        return true;
    }

    /**
     * Detaches the listener so that later results no longer show or dismiss items.
     */
    void clear() {
        mHomeCardListener = null;
    }
}
