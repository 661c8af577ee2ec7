/*
 * Bundles a category list, the viewer's short info, issue cards and popular tags in
 * package-private fields exposed by getters. Both equals and hashCode serialize the object to JSON
 * with a fresh Gson, then compare or hash that text. Two instances are therefore equal exactly
 * when their nested contents serialize to the same string.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.Gson;

import java.util.ArrayList;

public class MainInfoGetResponseVO {
    CategoryResVO categoryList;

    SimpleMyInfoVO simpleMyInfoVO;
    ArrayList<IssueCardVO> issueCardList;
    TagListGetResponseVO popularTags;

    public CategoryResVO getCategoryList() {
        return categoryList;
    }

    public ArrayList<IssueCardVO> getIssueCardList() {
        return issueCardList;
    }

    public TagListGetResponseVO getPopularTags() {
        return popularTags;
    }

    public SimpleMyInfoVO getSimpleMyInfoVO() {
        return simpleMyInfoVO;
    }

    @Override
    public String toString() {
        return "MyPageInfoGetResponseVO{"
                + "CategoryResVO =" + categoryList
                + ", simpleMyInfoVO =" + simpleMyInfoVO
                + ", issueCardList =" + issueCardList
                + ", popularTags =" + popularTags
                + '\'' + '}';
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MainInfoGetResponseVO compareRes = (MainInfoGetResponseVO) obj;
        // Each call builds a new Gson and runs two full serializations, so the cost grows with the
        // size of the nested lists; Gson omits null fields from both strings alike.
        Gson compareGson = new Gson();
        String compareNewData = compareGson.toJson(compareRes);
        String compareCurrent = compareGson.toJson(this);

        if (compareCurrent.equals(compareNewData)) {
            return true;
        } else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same JSON text that equals compares, so equal objects always share a hash
        // code.
        return new Gson().toJson(this).hashCode();
    }

}
