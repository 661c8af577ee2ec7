/*
 * Holds one page of contests returned by the server, along with the total count, a ranking-display
 * flag and status fields, and renders them as a multi-line text dump for logging.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import androidx.annotation.Keep;

import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest;

import java.util.ArrayList;

@Keep
public class ContestListResp {
    /**
     * May be null; toString then prints only the header fields.
     */
    public ArrayList<Contest> contests;
    public long totalCount;
    public boolean rankingDataDisplay;
    public String errorMessage;
    public String endpoint_ver;
    public String status;

    /**
     * Stores the list reference as given, so later changes to the caller's list show up here.
     */
    public ContestListResp(ArrayList<Contest> inContests, long totalCount, boolean rankingDataDisplay, String errorMessage, String endpointVersion, String status) {
        this.contests = inContests;
        this.totalCount = totalCount;
        this.rankingDataDisplay = rankingDataDisplay;
        this.errorMessage = errorMessage;
        this.endpoint_ver = endpointVersion;
        this.status = status;
    }

    /**
     * Prints the header fields and each contest between begin and end marker lines;
     * rankingDataDisplay is not part of the output.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("-- Contest List -------------------------------------------------------- (begin)\n");
        sb.append("status: ").append(status).append("\n");
        sb.append("errorMessage: ").append(errorMessage).append("\n");
        sb.append("endpoint_ver: ").append(endpoint_ver).append("\n");
        sb.append("totalCount: ").append(totalCount).append("\n");
        // Without this check a null list would fail in the for-each loop, so a response with no
        // contests still prints its header.
        if (contests != null) {
            sb.append("-- Contests --\n");
            for (Contest contest : contests) {
                sb.append(contest.toString());
            }
        }
        sb.append("-- Contest List -------------------------------------------------------- (end)\n");
        return sb.toString();
    }
}
