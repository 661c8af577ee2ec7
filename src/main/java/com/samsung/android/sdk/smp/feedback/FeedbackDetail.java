/*
 * Defines string constants for feedback detail values, mostly reason tags for client-side failures
 * such as database, file, image, display or connection errors.
 */
package com.samsung.android.sdk.smp.feedback;

public class FeedbackDetail {

    /**
     * A one-letter prefix, kept separate from the reason tags that follow.
     */
    public static final String PREFIX_CLIENT_ERROR = "C";
    public static final String APPID_ERROR = "appid_error";
    public static final String DB_ERROR = "dberror";
    public static final String FILE_IO_ERROR = "file_io_error";
    public static final String TXT_FILE_NOT_FOUND_ERROR = "txt_file_not_found";
    public static final String APP_ICON_NOT_FOUND = "app_icon_not_cound";
    public static final String IMAGE_DECODE_FAIL = "img_decode_fail";
    public static final String CONTENTS_URL_NOT_FOUND = "contents_url_not_found";
    public static final String DISPLAY_DISABLED_BY_APP = "display_disabled_by_app";
    public static final String FAIL_TO_CONNECT_TARGET = "fail_to_connect_target";

}
