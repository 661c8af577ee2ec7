/*
 * Declares three nested interfaces, none of which has any members.
 */
package com.samsung.android.voc.club.ui.search;

public class Request {


    public interface HotKeyRequest {

    }


    public interface NoticeSearchRequest {
    }


    public interface SearchRequest {


    }
}
