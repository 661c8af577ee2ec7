// Stand-in for Adobe Experience Platform Mobile SDK (not served): the UserProfile extension, which
// registers and sends nothing.
package com.adobe.marketing.mobile;

public class UserProfile {
    public static void registerExtension() throws InvalidInitException {
    }
}
