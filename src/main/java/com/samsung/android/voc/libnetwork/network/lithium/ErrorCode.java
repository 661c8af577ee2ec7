package com.samsung.android.voc.libnetwork.network.lithium;

import android.text.TextUtils;

/**
 * Maps server error strings to constants; each constant keeps its string in errorCode.
 */
public enum ErrorCode {
    UNKNOWN_ERROR("API.UNKNOWNERROR"),

    // Network error
    NETWORK_ERROR("API.NETWORK_0001"),

    LITHIUM_SERVER_DOWN("API.SERVERDOWN_0001"),

    // Internal server error
    INTERNAL_SERVER_ERROR("API.SERVER_5000"),

    // Missing parameter at request - posting title 등 별도의 parameter 값이 모자를 때 발생.
    MISSING_REQUIRED_VALUES_AT_REQUEST_PARAMETER("API.COMM_0001"),

    // 자기자신을 follow 하려는 경우 발생.
    SELF_FOLLOW("API.COMM_0003"),

    // Solution 처리 시 작성된 글이 본인일 경우 발생.
    SELF_MARK_SOLUTION("API.COMM_0003"),

    // 설정한 글자 길이보다 길 경우 발생
    SUBJECT_OR_BODY_EXCEEDS_MAX_LENGTH("API.COMM_0005"),

    // Invalid HTML
    INVALID_HTML("API.COMM_0010"),

    // Edit permission 없을 경우 발생
    NO_EDIT_PERMISSION("API.COMM_0014"),

    // Delete 한 post or comment 에 접근하려는 경우 발생.
    POST_OR_COMMENT_DOES_NOT_EXIST("API.COMM_0018"),

    // 다른 country/language collection 으로 글 옮기는 것.
    OTHER_COUNTRY_POST("API.COMM_0011"),

    // 탈퇴한 유저가 글을 보려하거나 like 하는 경우 발생
    LEFT_USER("API.COMM_0021"),

    // To protect server when malicious bot try to writing comment
    FLOOD_PROTECTION_THRESHOLD("API.COMM_0020"),

    // 삼성 계정 액세스 토큰이 유효 하지 않으면 발생
    INVALID_SAMSUNG_ACCOUNT_ACCESS_TOKEN("API.AUT_1001"),

    // Session key 값이 유효하지 않거나 만료된 경우 발생
    SESSION_KEY_EXPIRED_OR_INVALID("API.AUT_2001"),

    // API Client 계정의 세션 키가 전달되지 않은 경우 발생
    SESSION_KEY_NOT_PASSED("API.AUT_2002"),

    // 사용자가 ban 된 경우 발생
    BAN_USER("API.USR_0001"),

    // 가지고 있지 않은 유저의 아아디나 아바타 URL을 이용하는 경우 발생
    USER_ID_DOES_NOT_EXIST("API.USR_0003"),

    // 입력한 board 또는 category 값이 시스템에 존재 하지 않는 경우 발생
    CATEGORY_OR_BOARD_DOES_NOT_EXIST("API.CATEGORY_0001"),

    // Input 값으로 사용될 수 없는 HTML tag 값이 사용된 경우 발생
    NOT_ALLOWED_HTML_TAG("API.POST_0001"),

    // 중복으로 Mark Solution 하는 경우 발생
    DUPLICATED_MARK_SOLUTION("API.SOLUTION_0001"),

    // Mark 처리할 수 있는 solution 수를 넘어 설 경우 발생
    EXCEEDS_MARK_SOLUTION_LIMIT("API.SOLUTION_0002"),

    // delete value 값이 아닌 경우 발생
    INVALID_SOLUTION_VALUE("API.SOLUTION_0003"),

    // 중복으로 Like 하려고 할 경우 발생
    DUPLICATED_LIKE("API.ISLIKE_0001"),

    // 북마크를 중복으로 추가하려 할 경우 발생
    DUPLICATED_BOOKMARK("API.INTEREST_0001"),

    // 잘못된 형식의 avatar url 을 사용할 경우 발생
    INVALID_AVATAR_URL("API.AVATAR_0001"),

    // 이미 사용중인 닉네임을 사용한 경우 발생
    ALREADY_USED_NICKNAME("API.NICKNAME_0001"),

    // 사용할 수 없는 닉네임인 경우 발생(금지어 등)
    NOT_ALLOWED_NICKNAME("API.NICKNAME_0002"),

    // 사용할 수 없는 형식의 닉네임인 경우 발생
    INVALID_NICKNAME("API.NICKNAME_0003"),

    // 기본 limit 값 보다 짧거나 긴 경우 발생
    INCORRECT_NICKNAME_LENGTH("API.NICKNAME_0004"),

    // 시스템 error
    SYSTEM_ERROR("API.NICKNAME_0010"),

    // Supported format 이외 이미지 format 업로드시 발생
    NOT_ALLOWED_IMAGE_FORMAT("API.UPLOAD_0001"),

    // Max filesize 보다 큰 파일을 업로드 하는 경우 발생
    EXCEEDS_MAX_FILE_SIZE("API.UPLOAD_0002"),

    // 사용자당 업로드 가능한 파일 수를 넘어 업로드 할 경우 발생
    EXCEEDS_MAX_NUMBER_OF_UPLOAD_FILE_PER_USER("API.UPLOAD_0003");

    /**
     * Matches by exact string over values() in declaration order. Null or empty input, and any
     * string no constant carries, returns UNKNOWN_ERROR rather than null. Because the first match
     * wins, "API.COMM_0003", shared by SELF_FOLLOW and SELF_MARK_SOLUTION, always resolves to
     * SELF_FOLLOW.
     */
    public static ErrorCode get(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (ErrorCode errorCode : values()) {
                if (TextUtils.equals(errorCode.errorCode, code)) {
                    return errorCode;
                }
            }
        }
        return UNKNOWN_ERROR;
    }

    /**
     * Compared with TextUtils.equals, so case and surrounding spaces must match exactly.
     */
    public final String errorCode;

    private ErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }}
