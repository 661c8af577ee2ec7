// Stand-in for Adobe Experience Platform Mobile SDK (not served): the Analytics extension, which
// registers and sends nothing.
package com.adobe.marketing.mobile;

public class Analytics {
    public static void registerExtension() throws InvalidInitException {
    }
}
