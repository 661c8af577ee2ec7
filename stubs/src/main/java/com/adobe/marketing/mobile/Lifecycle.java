// Stand-in for Adobe Experience Platform Mobile SDK (not served): the Lifecycle extension, which
// registers and sends nothing.
package com.adobe.marketing.mobile;

public class Lifecycle {
    public static void registerExtension() throws InvalidInitException {
    }
}
