/*
 * Names of configurable features, with upper-case and camelCase spellings mixed as they stand, so
 * any string compared against name() must match each spelling exactly.
 */
package com.samsung.android.voc.common.data.config;

public enum Feature {
    ARTICLE, BENEFITS, BOOKINGTRACKING, CALL, CATALOGUE, COMMUNITYWEB, DIAGNOSTICS, FAQ, FEEDBACK, INBOX, KHOROS, MANUAL, MCS, MYPRODUCTS, NOTICE, POP, PROFILE, REWARDS, SMARTTUTORSUPPORT, SUGGESTION, SUPPORT, asURL, chatURL, customerCenters, pickupURL, reservationURL, shopURL, signLanguageURL, smartTutorFloating, trackingURL, SCPLUS_CARD,MORE_SERVICES, SOLUTION, QNA,ERROR,CHATBOT,BUDS_DIAG, WATCH_DIAG, GALAXY_SHOPPING
}
