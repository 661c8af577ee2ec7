/*
 * Wraps a required-consent request as a Single source: nothing runs until subscription. Then the
 * provider, access token, type and emitter go to a static helper of the provider class that the id
 * picks.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.samsung.android.account.consent.ClientAppProvider;
import com.samsung.android.account.consent.MobileServiceConsentProvider;
import com.samsung.android.account.consent.OspSignInConsentProvider;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

/** A consent provider's required-consent request, run when it is subscribed (8 the mobile service's, 9 the sign-in app's). */
public final class ObtainRequiredAction implements SingleOnSubscribe<List<JsonObject>> {
    private final ClientAppProvider provider;
    private final String accessToken;
    private final int id;
    private final String type;

    public ObtainRequiredAction(ClientAppProvider provider, String accessToken, int id, String type) {
        this.provider = provider;
        this.accessToken = accessToken;
        this.id = id;
        this.type = type;
    }

    @Override
    public void subscribe(SingleEmitter<List<JsonObject>> emitter) {
        // Only 8 selects the mobile service provider; every other id goes to the sign-in provider.
        // The cast throws ClassCastException if the provider is not of that class.
        if (id == 8) {
            MobileServiceConsentProvider.callObtainRequiredSubscribe((MobileServiceConsentProvider) provider, accessToken, type, emitter);
        } else {
            OspSignInConsentProvider.callObtainRequiredSubscribe((OspSignInConsentProvider) provider, accessToken, type, emitter);
        }
    }
}
