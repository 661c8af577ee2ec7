/*
 * Checks that tapping the quick settings tile asks its host to open the diagnostics link. A
 * dynamic proxy stands in for IQSService and records the PendingIntent passed to startActivity. A
 * Binder whose queryLocalInterface returns that proxy goes into the bind intent under "service",
 * with a plain binder under "token", so the tile Robolectric creates and binds talks to the proxy.
 * After onClick the intent saved in the recorded PendingIntent is checked.
 */
package com.samsung.android.voc.diagnosis.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.service.quicksettings.IQSService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTileServiceTest {

    @Test
    public void aTapOnTheTileOpensTheDiagnosticsHomeLink() {
        // The quick settings host binds the tile with its service binder; this one keeps what the
        // tile asks it to start.
        List<PendingIntent> started = new ArrayList<>();
        IQSService host = (IQSService) Proxy.newProxyInstance(IQSService.class.getClassLoader(),
                new Class<?>[] {IQSService.class}, (proxy, method, args) -> {
                    // Only startActivity is recorded; its PendingIntent is the second argument.
                    if (method.getName().equals("startActivity")) {
                        started.add((PendingIntent) args[1]);
                    }
                    // A proxy must not return null for a primitive boolean return type, since Java
                    // would throw NullPointerException unboxing it, so boolean methods get FALSE
                    // and all others null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        Bundle extras = new Bundle();
        extras.putBinder("service", new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                // Returning the proxy as the local interface means the interface lookup hands back
                // the proxy itself instead of a remote wrapper.
                return host;
            }
        });
        extras.putBinder("token", new Binder());
        DiagnosticsTileService tile = Robolectric.buildService(DiagnosticsTileService.class,
                new Intent().putExtras(extras)).create().bind().get();

        tile.onClick();

        // get(0) throws IndexOutOfBoundsException if the tap never reached startActivity.
        Intent intent = shadowOf(started.get(0)).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("voc://view/appShortcut/diagnosisGate?referer=QUICK_PANEL", intent.getDataString());
        // The intent is pinned to the app's own package.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), intent.getPackage());
    }
}
