/*
 * Describes each kind of attachment failure when posting and turns it into a user-facing message
 * read from string resources through the app context. NONE has no message, and the size and count
 * entries fill a format argument into their string.
 */
package com.samsung.android.voc.community.ui.posting

import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.appContext

/**
 * 첨부 파일 관련 에러 정보
 */
enum class PostingAttachError {
    // Default
    NONE {
        override val message: String?
            get() = null
    },
    // 지원하지 않는 파일 형식 에러
    UNSUPPORTED {
        override val message: String
            get() = appContext().getString(R.string.community_attachment_error_file_format_not_supported)
    },

    // 파일이 이미 존재할 경우
    ALREADY_EXISTS {
        override val message: String
            get() = appContext().getString(R.string.community_attachment_error_file_exist)
    },

    MAX_SIZE_EXCEEDED {
        override val message: String
            get() = String.format(appContext().getString(R.string.community_attachment_error_file_size), 100)
    },

    MAX_COUNT_EXCEEDED {
        override val message: String
            get() = String.format(appContext().getString(R.string.community_attachment_error_file_number), "30")
    },

    UNKNOWN {
        override val message: String
            get() = appContext().getString(R.string.community_attachment_error_file_exist)
    };

    /**
     * Nullable only so that NONE can return null, and callers must handle that case. Each read
     * looks the string up again instead of caching it.
     */
    abstract val message: String?
}
