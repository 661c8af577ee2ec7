/*
 * Defers one of two sign-in provider operations until the Completable is subscribed, handing the
 * provider and emitter to its static helper.
 */
package unnamed;

import com.samsung.android.account.consent.OspSignInConsentProvider;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** The sign-in app consent provider's close (0) or cache clear (1), run when it is subscribed. */
public final class OspCompletableAction implements CompletableOnSubscribe {
    private final OspSignInConsentProvider provider;
    private final int id;

    public OspCompletableAction(OspSignInConsentProvider provider, int id) {
        this.provider = provider;
        this.id = id;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // Only 0 closes; every other id, not just 1, clears the cache.
        if (id == 0) {
            OspSignInConsentProvider.callCloseSubscribe(provider, emitter);
        } else {
            OspSignInConsentProvider.callClearCacheSubscribe(provider, emitter);
        }
    }
}
