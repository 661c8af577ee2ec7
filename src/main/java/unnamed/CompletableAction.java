/*
 * Defers a call on the consent provider until the Completable is subscribed. Each subscription
 * runs the chosen call again and hands it the emitter.
 */
package unnamed;

import com.samsung.android.account.consent.MobileServiceConsentProvider;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/** The mobile service consent provider's cache clear (0) or close (1), run when it is subscribed. */
public final class CompletableAction implements CompletableOnSubscribe {
    private final MobileServiceConsentProvider provider;
    private final int id;

    public CompletableAction(MobileServiceConsentProvider provider, int id) {
        this.provider = provider;
        this.id = id;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // Any id other than 0, not only 1, takes the close path.
        if (id == 0) {
            MobileServiceConsentProvider.callClearCacheSubscribe(provider, emitter);
        } else {
            MobileServiceConsentProvider.callCloseService(provider, emitter);
        }
    }
}
