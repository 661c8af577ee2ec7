package unnamed;

import com.google.gson.JsonObject;
import com.samsung.android.account.consent.MobileServiceConsentProvider;
import com.samsung.android.account.consent.OspSignInConsentProvider;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

import java.util.List;

/** Fails a required-consent request whose service could not be had (3 the mobile service's, 4 the sign-in app's). */
public final class ErrorConsumer implements Consumer<Throwable> {
    private final SingleEmitter<List<JsonObject>> emitter;
    private final int id;

    public ErrorConsumer(SingleEmitter<List<JsonObject>> emitter, int id) {
        this.emitter = emitter;
        this.id = id;
    }

    @Override
    public void accept(Throwable throwable) {
        if (id == 3) {
            MobileServiceConsentProvider.callFailObtainRequired(emitter, throwable);
        } else {
            OspSignInConsentProvider.callFailObtainRequired(emitter, throwable);
        }
    }
}
