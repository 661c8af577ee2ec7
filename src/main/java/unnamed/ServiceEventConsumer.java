package unnamed;

import android.os.IInterface;

import com.samsung.android.account.consent.ClientAppProvider;
import com.samsung.android.account.consent.MobileServiceConsentProvider;
import com.samsung.android.account.consent.OspSignInConsentProvider;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

/**
 * Runs a provider's request once its service is there: 10 the mobile service's cache clear (the argument is
 * its emitter), 12 the sign-in app's change of client (the argument is the client id).
 */
public final class ServiceEventConsumer implements Consumer<IInterface> {
    private final int id;
    private final ClientAppProvider provider;
    private final Object argument;

    public ServiceEventConsumer(int id, ClientAppProvider provider, Object argument) {
        this.id = id;
        this.provider = provider;
        this.argument = argument;
    }

    @Override
    public void accept(IInterface service) {
        if (id == 10) {
            MobileServiceConsentProvider.callClearCacheWithService((MobileServiceConsentProvider) provider,
                    (CompletableEmitter) argument, (SaConsentService) service);
        } else {
            OspSignInConsentProvider.callSetClientWithService((OspSignInConsentProvider) provider, (String) argument,
                    (SamsungAccountService) service);
        }
    }
}
