/*
 * Route path constants, each written as a slash, a module name, another slash, then a name.
 */
package com.samsung.android.voc.common.route;

/**
 * This file defines route paths of the Loyalty, Community and Common modules.
 */

class ModuleRoute{

    /**
     * The values are case-sensitive strings, so callers must match them exactly.
     */
    public static final String LOYALTY_MAIN_ACTIVITY                     = "/Loyalty/MainActivity";
    public static final String LOYALTY_PRODUCTS_FRAG                     = "/Loyalty/ProductsMainFragment";
    public static final String LOYALTY_BENEFITS_FRAG                     = "/Loyalty/BenefitsFragment";

    public static final String COMMUNITY_HOME_FRAG                       = "/Community/MainFragment";
    public static final String COMMUNITY_OS_BETA_COMMUNITY               = "/Community/CommunityMainActivity";
    public static final String COMMON_USER_BLOCK_ACTIVITY                = "/Common/UserBlockActivity";

    /**
     * The two provider paths use module names ending in Provider, apart from the Loyalty and
     * Community paths above.
     */
    public static final String PROVIDER_LOYALTY_ROUTER                   = "/LoyaltyProvider/Router";
    public static final String PROVIDER_COMMUNITY_ROUTER                 = "/CommunityProvider/Router";

}
