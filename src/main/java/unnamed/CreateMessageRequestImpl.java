/*
 * Holds the four values of a new forum message, fixed at construction, and returns each one
 * unchanged from the accessor CreateMessageRequestVO declares. Whatever serializes the request
 * reads exactly what the caller passed.
 */
package unnamed;

import com.samsung.android.voc.libnetwork.network.lithium.data.request.CreateMessageRequestVO;

/** The forum's new message request body that CreateMessageRequestVO.create builds. */
public final class CreateMessageRequestImpl extends CreateMessageRequestVO {
    private final String boardId;
    private final String msgSubject;
    private final String body;
    private final String msgTags;

    /**
     * No argument is checked; nulls pass through to the accessors as given.
     */
    public CreateMessageRequestImpl(String boardId, String msgSubject, String body, String msgTags) {
        this.boardId = boardId;
        this.msgSubject = msgSubject;
        this.body = body;
        this.msgTags = msgTags;
    }

    @Override
    public String boardId() {
        return boardId;
    }

    @Override
    public String msgSubject() {
        return msgSubject;
    }

    @Override
    public String body() {
        return body;
    }

    @Override
    public String msgTags() {
        return msgTags;
    }
}
