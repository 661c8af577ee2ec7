// Stand-in for Adobe Mobile's Visitor (not served): a plain stand-in that sends nothing; with no
// visitor id service the URL is returned as given.
package com.adobe.mobile;

public final class Visitor {

    public static String appendToURL(String url) {
        return url;
    }
}
