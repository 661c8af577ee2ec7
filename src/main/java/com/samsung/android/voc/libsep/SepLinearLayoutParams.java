/*
 * Sets relative margins on LinearLayout parameters by looking up semSetMarginsRelative through
 * reflection and invoking it on each call.
 */
package com.samsung.android.voc.libsep;

import android.util.Log;
import android.widget.LinearLayout;

import com.samsung.android.voc.libinterface.LinearLayoutParamsInterface;
import com.samsung.android.voc.libsep.util.ReflectUtils;

import java.lang.reflect.Method;

public class SepLinearLayoutParams implements LinearLayoutParamsInterface {
    private static final String _TAG = "SepLinearLayoutParams";

    @Override
    public void setMarginsRelative(LinearLayout.LayoutParams params, int start, int top, int end, int bottom) {
        Class<?>[] classTypes = new Class<?>[] {int.class, int.class, int.class, int.class};
        // The lookup is repeated on every call rather than cached. If the method is absent or the
        // invocation throws, the failure is only logged and nothing reaches the caller.
        Method methodSetMarginsRelative = ReflectUtils.getMethod(LinearLayout.LayoutParams.class, "semSetMarginsRelative", classTypes);
        if (methodSetMarginsRelative != null) {
            try {
                // Arguments are passed in the interface's order: start, top, end, bottom.
                methodSetMarginsRelative.invoke(params, start, top, end, bottom);
            } catch (Exception e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        } else {
            Log.e(_TAG, "semSetMarginsRelative method null");
        }
    }

}
