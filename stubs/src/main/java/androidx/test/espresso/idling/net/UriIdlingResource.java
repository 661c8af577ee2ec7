/*
 * Stand-in for androidx.test.espresso.idling.net.UriIdlingResource (espresso idling-net, not
 * served): an idling resource that is busy while any URI it was told of is loading. Unlike the
 * library it goes idle at once when the last load ends (no timeout wait).
 */
package androidx.test.espresso.idling.net;

import androidx.test.espresso.IdlingResource;

public class UriIdlingResource implements IdlingResource {
    private final String name;
    private int loading = 0;
    private ResourceCallback callback;

    public UriIdlingResource(String resourceName, long timeoutMs) {
        this.name = resourceName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public synchronized boolean isIdleNow() {
        return loading == 0;
    }

    @Override
    public synchronized void registerIdleTransitionCallback(ResourceCallback callback) {
        this.callback = callback;
    }

    public synchronized void beginLoad(String uri) {
        loading++;
    }

    public synchronized void endLoad(String uri) {
        if (loading > 0 && --loading == 0 && callback != null) {
            callback.onTransitionToIdle();
        }
    }
}
