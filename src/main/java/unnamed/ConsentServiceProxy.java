package unnamed;

import android.os.IBinder;

/** The consent service of another process: its binder, which the provider sends its transactions to. */
public final class ConsentServiceProxy implements SaConsentService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
