/*
 * Singleton registry from string keys to ModuleService instances. Modules are put under single
 * keys or under every constant of a class at once through reflection, and transfer looks one up to
 * pass it an event. Calls that carry a URL go straight to SCareRouter. Without a context, the
 * application instance from BaseApplication is used.
 */
package com.samsung.android.voc.common.ui.router;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class SCareDispatcher extends AbsDispatcher {
    private Map<String, ModuleService> mServiceMap;

    private SCareDispatcher() {
        mServiceMap = new HashMap<>(128);
    }

    Map<String, ModuleService> getServiceMap() {
        return mServiceMap;
    }

    /**
     * Looks the service up by the event key and passes only params on, dropping the key. For
     * example, transfer(ctx, "/AppProvider/Router", "open", "x") calls event(ctx, "open", "x"),
     * and a ModuleController then dispatches the action "open". An unknown key does nothing.
     */
    protected void sendEvent(Context context, String event, String... params) {
        ModuleService service = mServiceMap.get(event);
        if (service != null) {
            service.event(context, params);
        }
    }

    protected void sendEvent(String event, String... params) {
        sendEvent(BaseApplication.Companion.getInstance(), event, params);
    }

    public static void transfer(Context context, String service, String... params) {
        SCareDispatcher.getInstance().sendEvent(context, service, params);
    }

    public static void transfer(String service, String... params) {
        SCareDispatcher.getInstance().sendEvent(service, params);
    }

    public static void tryOpen(String url) {
        tryOpen(BaseApplication.Companion.getInstance(), url);
    }

    public static void tryOpen(Context context, String url) {
        SCareRouter.tryOpen(context, url);
    }

    public static void tryOpen(Context context, String url, Bundle params) {
        SCareRouter.tryOpen(context, url, params);
    }

    public static void tryOpen(Context context, String url, Bundle params, int requestCode) {
        SCareRouter.tryOpen(context, url, params, requestCode);
    }

    /**
     * The holder class defers creation to the first getInstance call; JVM class initialization
     * makes that creation happen once, even across threads.
     */
    public static SCareDispatcher getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final SCareDispatcher INSTANCE = new SCareDispatcher();
    }

    /**
     * Replaces any existing entry; the overwrite is only logged.
     */
    public void put(String key, ModuleService service) {
        ModuleService old = mServiceMap.get(key);
        if(old != null) {
            SCareLog.d("SCareDispatcher", "put: there the value is not null!");
        }
        mServiceMap.put(key, service);
    }

    public void clear() {
        mServiceMap.clear();
    }

    public void remove(String key) {
        mServiceMap.remove(key);
    }

    public ModuleService get(String key) {
        return mServiceMap.get(key);
    }

    /**
     * Registers the service under the value of every static field of clazz, with private fields
     * included through setAccessible. Each such field must hold a String or null: null is skipped,
     * while any other type throws ClassCastException out of this method. An IllegalAccessException
     * is printed and ends the loop, so later fields stay unregistered.
     */
    public void putAllStaticFields(Class<?> clazz, ModuleService service) {
        try {
            Field[] fields = clazz.getDeclaredFields();
            for(Field field : fields) {
                field.setAccessible(true);
                if(Modifier.isStatic(field.getModifiers())) {
                    final String key = (String) field.get(null);
                    if(key != null) {
                        put(key, service);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
