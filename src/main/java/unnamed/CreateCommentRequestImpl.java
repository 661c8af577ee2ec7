package unnamed;

import com.samsung.android.voc.libnetwork.network.lithium.data.request.CreateCommentRequestVO;

/** The forum's comment request body that CreateCommentRequestVO.create builds: the body and the message replied to. */
public final class CreateCommentRequestImpl extends CreateCommentRequestVO {
    private final String body;
    private final long msgId;

    public CreateCommentRequestImpl(String body, long msgId) {
        this.body = body;
        this.msgId = msgId;
    }

    @Override
    public String body() {
        return body;
    }

    @Override
    public long msgId() {
        return msgId;
    }
}
