/*
 * Holds tags read from the key result, with a totalCount kept apart from the list's size.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

    public class TagListGetResponseVO {
        public int totalCount;

        public ArrayList<TagVO> result;

    }
