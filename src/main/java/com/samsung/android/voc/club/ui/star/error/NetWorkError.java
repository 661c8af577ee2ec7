/*
 * Network error whose data maps its message to an EmptyType for the empty view.
 */
package com.samsung.android.voc.club.ui.star.error;

import com.samsung.android.voc.club.common.base.emptyview.EmptyType;

public class NetWorkError extends BaseError<EmptyType> {

    public NetWorkError(String msg, int code) {
        super(msg, code);
    }

    @Override
    public EmptyType getErrorData() {
        // Only one exact message string yields NO_LOGIN and every other message yields LOAD_ERROR;
        // a null message throws, because switching on a null String does.
        switch (mMsg) {
            case "\u8bf7\u767b\u5f55\uff01":
                return EmptyType.NO_LOGIN;
            default:
                return EmptyType.LOAD_ERROR;
        }
    }
}
