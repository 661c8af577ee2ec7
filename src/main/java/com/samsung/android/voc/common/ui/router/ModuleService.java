/*
 * Contract each module offers the dispatcher: setup with a context, events with string parameters,
 * and URL routing.
 */
package com.samsung.android.voc.common.ui.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public interface ModuleService {

    void init(Context context);

    /**
     * 事件
     */
    void event(Context context, String... params);

    void route(Context context, String url, String scheme, Uri uri, Bundle params);
}
