/*
 * Carries a response payload made of outcome fields, a total count, an array of posts and a list
 * of user summaries, all set once by the constructor. toString renders it for logging as labeled
 * scalar lines, then each present collection between its own markers.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;
import com.samsung.android.voc.libnetwork.network.lithium.data.sso.SimpleMyInfo;

import java.util.ArrayList;

@Keep
public class HomeDataResp {
    String errorMessage;
    String endpoint_ver;
    String status;
    long totalCount;
    Post[] posts;
    public ArrayList<SimpleMyInfo> simpleMyInfoVO;

    /**
     * The parameter order differs from the field order: status comes last, after simpleMyInfoVO,
     * and the array and list are kept by reference.
     */
    public HomeDataResp(String errorMessage, String endpoint_ver, long totalCount, Post[] posts, ArrayList<SimpleMyInfo> simpleMyInfoVO, String status) {
        this.errorMessage = errorMessage;
        this.endpoint_ver = endpoint_ver;
        this.totalCount = totalCount;
        this.posts = posts;
        this.simpleMyInfoVO = simpleMyInfoVO;
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[[ CategoryVO List ]]\n");
        sb.append("errorMessage: ").append(errorMessage).append("\n");
        sb.append("endpoint_ver: ").append(endpoint_ver).append("\n");
        sb.append("totalCount: ").append(totalCount).append("\n");
        sb.append("status: ").append(status).append("\n");

        // Each collection section is printed only when non-null, so a missing one leaves no
        // markers, while an empty one prints the markers with nothing between.
        if (posts != null) {
            sb.append("[CategoryList] ===================================================\n");
            for (Post topic : posts) {
                sb.append(topic.toString());
            }
            sb.append("===================================================================\n");
        }

        if (simpleMyInfoVO != null) {
            sb.append("[SimpleMyInfoList] \n");
            for (SimpleMyInfo myInfo : simpleMyInfoVO) {
                sb.append(myInfo.toString());
            }
            sb.append("\n");
        }


        return sb.toString();
    }


}
