/*
 * Consumes a service interface and passes it to the static helper of the provider class that the
 * id picks. The provider, emitter, access token and type it passes along are held since
 * construction. The result of the request reaches the Single emitter it carries.
 */
package unnamed;

import android.os.IInterface;

import com.google.gson.JsonObject;
import com.samsung.android.account.consent.ClientAppProvider;
import com.samsung.android.account.consent.MobileServiceConsentProvider;
import com.samsung.android.account.consent.OspSignInConsentProvider;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

/** Sends a required-consent request once the provider's service is there (0 the mobile service's, 1 the sign-in app's). */
public final class ObtainRequiredSubscriber implements Consumer<IInterface> {
    private final ClientAppProvider provider;
    private final SingleEmitter<List<JsonObject>> emitter;
    private final String accessToken;
    private final String type;
    private final int id;

    public ObtainRequiredSubscriber(ClientAppProvider provider, SingleEmitter<List<JsonObject>> emitter, String accessToken,
            String type, int id) {
        this.provider = provider;
        this.emitter = emitter;
        this.accessToken = accessToken;
        this.type = type;
        this.id = id;
    }

    @Override
    public void accept(IInterface service) {
        // Only 0 selects the mobile service path, casting the service to SaConsentService. Any
        // other id casts it to SamsungAccountService, so a mismatched service throws
        // ClassCastException.
        if (id == 0) {
            MobileServiceConsentProvider.callObtainRequiredWithService((MobileServiceConsentProvider) provider, emitter, accessToken,
                    type, (SaConsentService) service);
        } else {
            OspSignInConsentProvider.callObtainRequiredWithService((OspSignInConsentProvider) provider, emitter, accessToken, type,
                    (SamsungAccountService) service);
        }
    }
}
