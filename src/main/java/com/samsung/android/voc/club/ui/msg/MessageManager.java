package com.samsung.android.voc.club.ui.msg;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.voc.club.bean.msg.MsgBean;
import com.samsung.android.voc.club.bean.msg.MsgEvent;
import com.samsung.android.voc.club.bean.msg.MsgMineBean;
import com.samsung.android.voc.club.bean.msg.NotificationBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.ApiService;
import com.samsung.android.voc.club.common.http.HttpManager;
import com.samsung.android.voc.common.Callback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The inbox's red dot: asks the club server for the newest notice, "mine" message and private
 * message, and answers whether all of them are read. A notice counts as read once the notice tab
 * has shown it (MsgEvent, kept by markRead); the other two carry the server's "new" flag and are
 * asked only when signed in. The answer is null when the server can't be reached.
 */
public class MessageManager {
    private static final String PREFS = "club_message_read";
    private static final String KEY_NOTICE_ID = "noticeId";

    public Disposable disposable;

    /**
     * Keeps the newest notice id that the notice tab reported as shown.
     */
    public static void markRead(Context context, MsgEvent event) {
        if (event.getIdNotifi() > 0) {
            prefs(context).edit().putInt(KEY_NOTICE_ID, event.getIdNotifi()).apply();
        }
    }

    public void getReadStatus(Context context, final Callback<Boolean> callback) {
        final int readNoticeId = prefs(context).getInt(KEY_NOTICE_ID, 0);
        ApiService api = HttpManager.getInstance().getApiService(ApiService.class);
        Observable<Boolean> notice = api.getNoticeMsg("", 1, 1).map((ResponseData<NotificationBean> r) -> {
            List<?> list = r.getData() == null ? null : r.getData().getList();
            return list == null || list.isEmpty() || r.getData().getList().get(0).getNid() <= readNoticeId;
        });
        Observable<Boolean> mine = Observable.just(true);
        Observable<Boolean> chat = Observable.just(true);
        if (LoginUtils.isLogin()) {
            mine = api.getMineMsg(1, 1).map((ResponseData<List<MsgMineBean>> r) ->
                    r.getData() == null || r.getData().isEmpty() || !r.getData().get(0).isNew());
            chat = api.getPrivateMsg(1, 1).map((ResponseData<List<MsgBean>> r) ->
                    r.getData() == null || r.getData().isEmpty() || !r.getData().get(0).isIsNew());
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = Observable.zip(notice, mine, chat, (a, b, c) -> a && b && c)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onCallback, e -> callback.onCallback(null));
    }

    /**
     * getReadStatus for Kotlin callers: the callback gets the same answer.
     */
    public void checkMessageRead(Context context, final androidx.core.util.Consumer<Object> callback) {
        getReadStatus(context, new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean data) {
                callback.accept(data);
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
