/*
 * Holds a single LiveData that tells whether the message dot shows. request enqueues an
 * asynchronous call for the unread message count of the current community. A response with a count
 * above zero posts true. An empty body or a failed call posts false, and a failure is also logged.
 */
package com.samsung.android.voc.community.mypage;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UnreadNotesCountResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Whether the message button shows its dot: true while the signed-in user has unread messages. */
public class MessageDotViewModel extends AndroidViewModel {
    /**
     * Has no value until the first request is answered.
     */
    private final MutableLiveData<Boolean> dotVisibility = new MutableLiveData<>();

    public MessageDotViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getDotVisibility() {
        return dotVisibility;
    }

    /** Asks the server for the unread message count; the answer comes through getDotVisibility(). */
    public void request() {
        // Each call to request starts a new call, and the answer that comes last sets the value.
        LithiumAPIClient.getService().unreadNotesCount(LithiumNetworkData.INSTANCE.getCommunityId())
                .enqueue(new Callback<UnreadNotesCountResp>() {
                    @Override
                    public void onResponse(@NonNull Call<UnreadNotesCountResp> call, @NonNull Response<UnreadNotesCountResp> response) {
                        UnreadNotesCountResp body = response.body();
                        // postValue works from whichever thread runs the callback. An unsuccessful
                        // response has a null body, which gives false. A count of 3 gives true,
                        // and a count of 0 gives false.
                        dotVisibility.postValue(body != null && body.getUnreadCount() > 0);
                    }

                    @Override
                    public void onFailure(@NonNull Call<UnreadNotesCountResp> call, @NonNull Throwable t) {
                        MLog.error("unread count: " + t.getMessage());
                        // On failure the dot is hidden rather than keeping its last state.
                        dotVisibility.postValue(false);
                    }
                });
    }
}
