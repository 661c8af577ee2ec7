/*
 * Lists the states that the club empty-view overlays can display.
 */
package com.samsung.android.voc.club.common.base.emptyview;

public enum  EmptyType {

    NO_DATA,
    LOAD_ERROR,
    NO_NETWORK,
    NO_LOGIN,
    NO_COMPETENCE,
    ACCOUNT_EXCEPTION,
    DATA_DELETED

}
