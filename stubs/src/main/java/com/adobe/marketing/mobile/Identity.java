// Stand-in for Adobe Experience Platform Mobile SDK (not served): the Identity extension, which
// registers and sends nothing.
package com.adobe.marketing.mobile;

public class Identity {
    public static void registerExtension() throws InvalidInitException {
    }
}
