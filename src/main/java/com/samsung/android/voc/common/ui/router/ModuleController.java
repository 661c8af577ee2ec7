/*
 * Base for module services that filter incoming route URIs before the subclass sees them: the path
 * must be non-empty, allowed, and, while the user is blocked, begin with "/web". Events go on with
 * their first parameter as the action.
 */
package com.samsung.android.voc.common.ui.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.text.TextUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ModuleController implements ModuleService {
    /**
     * Paths this module accepts; the copy-on-write set lets reads go on while paths are added, and
     * repeated paths are stored once.
     */
    private final CopyOnWriteArraySet<String> mAllowPathSet   = new CopyOnWriteArraySet<>();

    protected ModuleController() {
    }

    protected void addAllowPath(String allowPath) {
        mAllowPathSet.add(allowPath);
    }

    public Set<String> getAllowPaths() {
        return mAllowPathSet;
    }

    @Override
    public void event(Context context, String... params) {
        // params must hold at least one element, or this throws ArrayIndexOutOfBoundsException;
        // the full array, action included, still goes to dispatchEvent.
        dispatchEvent(context, params[0], params);
    }

    protected abstract void dispatchEvent(Context context, String action, String... params);

    @Override
    public void route(Context context, String url, String scheme, Uri uri, Bundle params) {
        String path = uri.getPath();

        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (!isAllowPath(path)) {
            return;
        }

        // blocked users may still open web pages
        if (UserBlockActivity.isBlock() && !path.startsWith("/web")) {
            // The prefix test is case-sensitive and also passes longer paths such as "/website".
            return;
        }

        dispatchRoute(context, url, scheme, path, uri, params);
    }

    protected boolean isAllowPath(String path) {
        // With GetHelp support every path passes and the allow set is not consulted.
        if (ConfigUtils.isSupportGetHelp()) {
            return true;
        }
        return mAllowPathSet.contains(path);
    }

    protected abstract void dispatchRoute(Context context, String url, String scheme, String path, Uri uri, Bundle params);
}
