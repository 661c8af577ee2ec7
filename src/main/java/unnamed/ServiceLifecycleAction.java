package unnamed;

import com.samsung.android.account.consent.OspSignInConsentProvider;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

/** Runs the sign-in app consent provider's close (0) or cache clear (1) once its service is there. */
public final class ServiceLifecycleAction implements Consumer<SamsungAccountService> {
    private final OspSignInConsentProvider provider;
    private final CompletableEmitter emitter;
    private final int id;

    public ServiceLifecycleAction(OspSignInConsentProvider provider, CompletableEmitter emitter, int id) {
        this.provider = provider;
        this.emitter = emitter;
        this.id = id;
    }

    @Override
    public void accept(SamsungAccountService service) {
        if (id == 0) {
            OspSignInConsentProvider.callCloseWithService(provider, emitter, service);
        } else {
            OspSignInConsentProvider.callClearCacheWithService(provider, emitter, service);
        }
    }
}
