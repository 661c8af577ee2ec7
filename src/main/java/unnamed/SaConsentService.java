package unnamed;

import android.os.IInterface;

/** The mobile service's consent service (descriptor com.semsm.sa.aidl.ISAConsentService), as its binder's interface. */
public interface SaConsentService extends IInterface {
}
