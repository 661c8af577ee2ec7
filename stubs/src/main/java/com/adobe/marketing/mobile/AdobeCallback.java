// Stand-in for Adobe Experience Platform Mobile SDK (not served): the SDK's one-value callback.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
