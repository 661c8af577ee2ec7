/*
 * Decides from a loaded page of posts whether it is the final page, using the first element of the
 * list as a marker entry.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import java.util.List;

public class OSSearchResult {

    public static boolean checkLastPage(List<OSDiscoveryBasicPostBean> data){
        // A null or empty list is never treated as the last page.
        if (data == null || data.isEmpty()) {
            return false;
        }

        OSDiscoveryBasicPostBean lastData = data.get(0);
        if (lastData != null && lastData.getContentType() == -10) {
            int lastTId = lastData.getTId();
            int lastDataSize = data.size();
            int pId = lastData.getPId() - 1;

            // Example: a first element with contentType -10, tId 45 and pId 3 gives pId-1 = 2;
            // with 5 items, 20*2+5 = 45, and 45 <= 45 returns true, while a tId of 46 returns
            // false.
            if (lastTId <= 20 * pId + lastDataSize) {
                return true;
            }
        }
        return false;
    }

}
