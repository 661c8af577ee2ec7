/*
 * Builds a masked display form of the logged-in account name. The name comes from SAManagerUtils,
 * is normalized by MobileRegularCode when it is not an email address, and is then passed to an
 * IMaskInfo rule.
 */
package com.samsung.android.voc.club.ui.star.utils;

import com.samsung.android.voc.club.ui.star.regex.MobileRegularCode;
import com.samsung.android.voc.club.ui.star.utils.mask.IMaskInfo;
import com.samsung.android.voc.club.ui.star.utils.mask.SAMaskInfo;
import com.samsung.android.voc.club.utils.CheckUtils;

public class MaskUtils {

    public static String maskSAAccountInfo() {
        return dealRuleInfo(new SAMaskInfo(), SAManagerUtils.getSaAccount());
    }

    /**
     * The masking rule is a parameter, so a different IMaskInfo can be used on the same normalized
     * input.
     */
    public static String dealRuleInfo(IMaskInfo maskInfo, String info) {
        // Non-email account names are normalized as mobile numbers before masking
        if (!CheckUtils.isEmail(info)) {
            info = MobileRegularCode.checkMobile(info);
        }
        return maskInfo.dealRule(info);
    }

}
