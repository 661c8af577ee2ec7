/*
 * Adapts PackageManager to PackageManagerInterface using reflection. A static initializer reads
 * three integer constants from PackageManager when the fields exist. Installs go through a
 * reflected semInstallPackage, with a dynamic proxy bridging its listener type to
 * IPackageInstallListener. Icon lookup delegates to the standard method. The PackageManager comes
 * from the context given to the constructor and is shared by both instance methods. Each
 * reflection failure inside the guarded steps is logged and swallowed rather than thrown to the
 * caller.
 */
package com.samsung.android.voc.libsep;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.voc.libinterface.PackageManagerInterface;
import com.samsung.android.voc.libsep.util.ReflectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SepPackageManager implements PackageManagerInterface {
    private static final String _TAG = "SepPackageManager";
    
    /**
     * These are the defaults used when the matching PackageManager field is missing or unreadable;
     * otherwise the static block below overwrites them. They are public and non-final, so other
     * code can also reassign them.
     */
    public static int INSTALL_REPLACE_EXISTING = 2;
    public static int INSTALL_SUCCEEDED = 1;
    public static int MATCH_UNINSTALLED_PACKAGES = 8192;
    
    static {
        // Each field is read as a static via get(null); an IllegalAccessException leaves the
        // default in place.
        Field fieldReplaceExisting = ReflectUtils.getField(PackageManager.class, "SEM_INSTALL_REPLACE_EXISTING");
        if (fieldReplaceExisting != null) {
            try {
                INSTALL_REPLACE_EXISTING = (int)fieldReplaceExisting.get(null);
            } catch (IllegalAccessException e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }

        Field fieldSucceeded = ReflectUtils.getField(PackageManager.class, "SEM_INSTALL_SUCCEEDED");
        if (fieldSucceeded != null) {
            try {
                INSTALL_SUCCEEDED = (int)fieldSucceeded.get(null);
            } catch (IllegalAccessException e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }

        Field fieldMatchUninstalledPackages = ReflectUtils.getField(PackageManager.class, "MATCH_UNINSTALLED_PACKAGES");
        if (fieldMatchUninstalledPackages != null) {
            try {
                MATCH_UNINSTALLED_PACKAGES = (int)fieldMatchUninstalledPackages.get(null);
            } catch (IllegalAccessException e) {
                Log.e(_TAG, e.getMessage(), e);
            }
        }
    }

    private PackageManager mPackageManager;

    public SepPackageManager(Context context) {
        mPackageManager = context.getPackageManager();
    }

    @Override
    public void installPackage(Uri apkUri, final IPackageInstallListener callback, int replaceExisting, String callerPkgName) {
        // Nested classes carry binary names, so the interface is matched as Outer$Inner; if
        // several classes matched, the loop would keep the last one.
        String interfaceName = PackageManager.class.getName() + "$SemPackageInstallListener";
        Class<?>[] declaredClasses = PackageManager.class.getDeclaredClasses();
        Class<?> interfaceClass = null;
        if (declaredClasses != null) {
            for (Class<?> clazz : declaredClasses) {
                if (clazz != null && clazz.getName().equals(interfaceName)) {
                    interfaceClass = clazz;
                }
            }
        }
        if (interfaceClass != null) {
            Class<?>[] interfaces = new Class[] {
                    interfaceClass
            };
            // The proxy implements the reflected listener type and forwards only
            // onPackageInstalled, taking args[0] as the package name and args[1] as the result
            // code. Calls with fewer than two arguments, and all other methods, are dropped and
            // return null.
            Object listener = Proxy.newProxyInstance(interfaceClass.getClassLoader(), interfaces, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (method.getName().equals("onPackageInstalled")) {
                        if (args != null && args.length > 1) {
                            String pkgName = (String)args[0];
                            int returnCode = (int)args[1];
                            callback.onPackageInstalled(pkgName, returnCode);
                        }
                    }
                    return null;
                }
            });
            Class<?>[] classTypes = new Class<?>[] {Uri.class, interfaceClass, int.class, String.class};
            Method methodSemInstallPackage = ReflectUtils.getMethod(PackageManager.class, "semInstallPackage", classTypes);
            if (methodSemInstallPackage != null) {
                try {
                    // The caller's replaceExisting value is passed straight through as the int
                    // flags argument, for example INSTALL_REPLACE_EXISTING.
                    methodSemInstallPackage.invoke(mPackageManager, apkUri, listener, replaceExisting, callerPkgName);
                } catch (Exception e) {
                    Log.e(_TAG, e.getMessage(), e);
                }
            } else {
                Log.e(_TAG, "semInstallPackage method null");
            }
        } else {
            Log.e(_TAG, "SemPackageInstallListener interface null");
        }
    }

    @Override
    public Drawable getApplicationIconForIconTray(ApplicationInfo applicationInfo) {
        // A plain device draws no tray frame: the app's own icon.
        return mPackageManager.getApplicationIcon(applicationInfo);
    }
}
