/*
 * Declares callbacks that report select-all state, join action, clan-chief status, and integer
 * codes for post and member actions.
 */
package com.samsung.android.voc.club.ui.clan;

public interface DataInteraction {

    public void isAllSelect(boolean isAll);
    public void isJoinAction(boolean isJoinAction);
    public void isClanChief(boolean isClanChief);
    public void postAction(int postCode);
    public void memberAction(int memberCode);

}
