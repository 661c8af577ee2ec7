// Stand-in for Adobe Experience Platform Mobile SDK (not served): thrown when an extension can't register.
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
}
