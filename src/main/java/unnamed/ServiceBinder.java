package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.samsung.android.voc.ICommunityPostInterface;
import com.samsung.android.voc.IUploadPostCallbackInterface;
import com.samsung.android.voc.community.CommunityPostService;
import com.samsung.android.voc.community.postupload.PostUploadEvent;
import com.samsung.android.voc.community.postupload.SharedPost;

/**
 * The post service's binder: the calling app (PenUp, by its signature) asks whether it may post and
 * hands over a post (title, description, tags, images, web links and board meta, as SharedPost
 * reads them), which joins the service's upload queue.
 */
public class ServiceBinder extends ICommunityPostInterface.Stub {
    private final CommunityPostService service;

    public ServiceBinder(CommunityPostService service) {
        this.service = service;
    }

    @Override
    public boolean canPost() {
        return CommunityPostService.verifyPenUpCaller(service, service);
    }

    @Override
    public void uploadPost(Bundle message, IUploadPostCallbackInterface callback) throws RemoteException {
        SharedPost post = new SharedPost(message == null ? null : new Intent().putExtras(message), callback);
        if (!canPost() || !post.initData()) {
            // the code the uploader reports for every failure
            if (callback != null) {
                callback.onFail(400);
            }
            return;
        }
        synchronized (service.pendingPosts) {
            service.pendingPosts.add(post);
        }
        service.postSubject.onNext(PostUploadEvent.ADDED);
    }
}
