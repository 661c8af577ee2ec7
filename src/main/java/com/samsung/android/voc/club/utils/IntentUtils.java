/*
 * Starts activities from a caller's context. The first goActivity overload and goActivityResult
 * share a static Intent held beside a lazily created singleton. The Intent-taking overload uses
 * the caller's own Intent instead.
 */
package com.samsung.android.voc.club.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 描述: 管理Activity跳转的单例
 * <p>
 */

public class IntentUtils {

    private static IntentUtils manager = null;
    private static Intent intent;

    private IntentUtils() {

    }

    /**
     * The singleton is built once through double-checked locking. However, every call, including
     * the first, replaces the static Intent. Chain get().goActivity(...) so the launch starts from
     * a fresh, empty Intent.
     */
    public static IntentUtils get() {

        if (manager == null) {

            synchronized (IntentUtils.class) {

                if (manager == null)

                    manager = new IntentUtils();
            }
        }

        intent = new Intent();

        return manager;

    }

    //startActivity()
    public void goActivity(Context _this, Class<? extends Activity> _class) {
        intent.setClass(_this, _class);
        _this.startActivity(intent);
    }

    //startActivityForResult()
    public void goActivityResult(Activity _this, Class<? extends Activity> _class, int requestCode) {
        intent.setClass(_this, _class);
        _this.startActivityForResult(intent, requestCode);
    }

    /**
     * Keeps the extras and flags of the caller's Intent, or uses a new Intent when null is passed.
     * The shared static Intent is not touched.
     */
    public void goActivity(Context sourceCtx, Class<? extends Activity> targetClz, Intent enterIntent) {
        enterIntent = enterIntent == null ? new Intent() : enterIntent;
        enterIntent.setClass(sourceCtx, targetClz);
        sourceCtx.startActivity(enterIntent);
    }

}
