/*
 * Callback that CommunityMemberData invokes after the stored nickname changes.
 */
package com.samsung.android.community.member;

public interface ICommunityDataListener {
    void onDataChange();
}
