package unnamed;

import android.os.IInterface;

/** The account app's request service, as its binder's interface. */
public interface SamsungAccountService extends IInterface {
}
