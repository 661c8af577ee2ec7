/*
 * Callback contract that delivers the user's marketing-agreement answer, agree or not.
 */
package com.samsung.android.voc.common.ui.marketingagreement;

public interface IMarketingAgreementNotification {
    void updateMarketingAgreement(boolean onAgree);
}
