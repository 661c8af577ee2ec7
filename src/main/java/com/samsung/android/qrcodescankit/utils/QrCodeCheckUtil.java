/*
 * Collects constant tables for recognising scanned code contents: string arrays of URL prefixes
 * and keywords for payment, ride and membership services, and a map from short format names to
 * ZXing barcode formats. The only logic here, isWeChatPayCode, runs a prefix pass over
 * wechatPayUrlPrefixes and then a substring pass over wechatKeywords, stopping at the first hit.
 * All members are static, so the class is used without an instance.
 */
package com.samsung.android.qrcodescankit.utils;

import com.google.zxing.BarcodeFormat;

import java.util.HashMap;
import java.util.Map;

public class QrCodeCheckUtil {
    public static final String[] wechatPayUrlPrefixes = new String[]{"https://wx.tenpay.com", "http://wx.tenpay.com", "wxp://", "weixin://wxpay/bizpayurl"};
    public static final String[] wechatKeywords = new String[]{"wx", "weixin", "wechat", "peisong.meituan"};
    public static final String[] wechatF2fUrls = new String[]{"https://wx.tenpay.com/f2f", "wxp://f2f", "https://payapp.weixin.qq.com/qr/"};
    public static final String[] didiUrls = new String[]{"https://dc.tt", "http://dc.tt", "https://z.didi.cn", "http://z.didi.cn", "https://v.didi.cn", "http://v.didi.cn"};
    public static final String[] alipayUrls = new String[]{"https://qr.alipay.com", "http://qr.alipay.com", "HTTPS://QR.ALIPAY.COM", "https://m.taobao.com", "http://m.taobao.com", "alipays://", "http://www.koubei.com", "https://www.koubei.com", "http://qr.koubei.com", "https://qr.koubei.com", "http://edms.fcbox.com", "https://edms.fcbox.com"};
    public static final String[] c3xUrls = new String[]{"http://c3x.me", "https://c3x.me"};
    public static final String[] mobikeUrls = new String[]{"http://www.mobike.com", "https://www.mobike.com"};
    public static final String[] qrWwwPrefixes = new String[]{"QR:www."};
    public static final String[] samsungKeywords = new String[]{"samsung", "SAMSUNG"};
    public static final String[] payKeywords = new String[]{"Pay", "PAY", "pay", "duolabao"};
    public static final String[] paymentQrUrls = new String[]{"https://qr.95516.com", "https://qr.shouqianba.com", "https://mq.hkrt.cn"};
    public static final String[] samsungRewardsUrls = new String[]{"https://sob.samsungassistant.cn", "https://srewards.samsung.com.cn"};
    public static final String[] samsungMembersUrls = new String[]{
            "https://h5.samsungmembers.cn/",
            "https://apimci.galaxyclub.cn/",
            "http://apigc.local.opentide.com.cn/",
            "http://apigc2.local.opentide.com.cn/",
            "http://apigc3.local.opentide.com.cn/",
            "https://h5.local.opentide.com.cn/",
            "https://h52.local.opentide.com.cn/",
            "https://h53.local.opentide.com.cn/",
            "https://gc.local.opentide.com.cn/",
            "https://gc2.local.opentide.com.cn/",
            "https://gc3.local.opentide.com.cn/",
            "https://h5mci.galaxyclub.cn/",
            "https://mci.galaxyclub.cn/",
            "https://www.samsungmembers.cn/",
            "https://m.samsungmembers.cn/"
    };
    /**
     * Built with an instance initializer on an anonymous HashMap subclass; a key that is not
     * listed, such as "PDF417", yields null from get.
     */
    public static final Map<String, BarcodeFormat> barcodeFormatMap = new HashMap<String, BarcodeFormat>() {
        {
            put("QR", BarcodeFormat.QR_CODE);
            put("EAN8", BarcodeFormat.EAN_8);
            put("EAN13", BarcodeFormat.EAN_13);
            put("UPCA", BarcodeFormat.UPC_A);
            put("UPCE", BarcodeFormat.UPC_E);
            put("CODE39", BarcodeFormat.CODE_39);
            put("CODE128", BarcodeFormat.CODE_128);
            put("DM", BarcodeFormat.DATA_MATRIX);
        }
    };

    /**
     * Returns true when contents starts with one of the WeChat pay prefixes or contains one of the
     * WeChat keywords; both checks are case-sensitive, and a null argument throws
     * NullPointerException at the first startsWith. Prefixes are tried before keywords, but either
     * pass returns true, so the order does not change the result.
     */
    public static boolean isWeChatPayCode(String contents) {
        for (String prefix : wechatPayUrlPrefixes) {
            if (contents.startsWith(prefix)) {
                return true;
            }
        }
        for (String keyword : wechatKeywords) {
            if (contents.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
