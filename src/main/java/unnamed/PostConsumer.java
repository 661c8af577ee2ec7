package unnamed;

import com.samsung.android.voc.community.CommunityPostService;
import com.samsung.android.voc.community.postupload.PostUploadEvent;
import com.samsung.android.voc.community.postupload.SharedPost;
import com.samsung.android.voc.community.postupload.SharedPostUploader;

import io.reactivex.functions.Consumer;

/**
 * The post service's handler of its upload events: a post added or an upload finished
 * starts the next queued post's upload unless one is running; one post uploads at a time.
 */
public class PostConsumer implements Consumer<Object> {
    private final CommunityPostService service;

    /** The kind numbers the service's handlers; its upload events (5) are its only one. */
    public PostConsumer(CommunityPostService service, int kind) {
        this.service = service;
    }

    @Override
    public void accept(Object event) {
        if (event == PostUploadEvent.FINISHED) {
            service.uploading.set(false);
        }
        if (!service.uploading.compareAndSet(false, true)) {
            return;
        }
        SharedPost post;
        synchronized (service.pendingPosts) {
            post = (SharedPost) service.pendingPosts.poll();
        }
        if (post == null) {
            service.uploading.set(false);
            return;
        }
        new SharedPostUploader(service, post, service.postSubject).run();
    }
}
