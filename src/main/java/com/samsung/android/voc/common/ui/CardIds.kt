/*
 * Groups card identifiers. Discover gives each card's CardId id string explicitly, and several of
 * them differ from the constant name.
 */
package com.samsung.android.voc.common.ui

import unnamed.CardId

class CardIds {
    /**
     * Match cards by id, not by enum name: NOTIFICATION_CARD, for example, carries "PSNL_CARD".
     */
    enum class Discover(override val id: String) : CardId {
        BANNER("BANNER"),
        NOTIFICATION_CARD("PSNL_CARD"),
        MEMBERS_PICK("MEMBERS_PICK"),
        BEST_USER_POST("POPULAR_CARD"),
        COMMUNITY_POST("POST_CARD"),
        WEB_COMMUNITY("COMMUNITYWEB"),
        NEWS_AND_TIPS("ARTICLE"),
        NEWS_AND_TIPS_FOR_YOU("ARTICLE_FORYOU"),
        BENEFIT("BNF"),
        CONTEST("CONTEST"),
        GALAXY_GALLERY("GALLERY_CARD"),
        GALAXY_SHOP("GALAXYSHOP"),
        BETA_PROGRAM("BETAPROGRAM")
    }
}
