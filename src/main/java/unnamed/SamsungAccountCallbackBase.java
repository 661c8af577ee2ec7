package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The account app's callback binder: the replies to each kind of request. Sign-in is a plain stand-in here:
 * the app's transaction layout is not rebuilt, so no reply arrives through the binder.
 */
public abstract class SamsungAccountCallbackBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void onReceiveAccessToken(int requestId, boolean isSuccess, Bundle bundle);

    public abstract void onReceiveAuthCode(int requestId, boolean isSuccess, Bundle bundle);

    public abstract void onReceiveChecklistValidation(int requestId, boolean isSuccess, Bundle bundle);

    public abstract void onReceiveDisclaimerAgreement(int requestId, boolean isSuccess, Bundle bundle);

    public abstract void onReceivePasswordConfirmation(int requestId, boolean isSuccess, Bundle bundle);

    public abstract void onReceiveRLControlFMM(int requestId, boolean isSuccess, Bundle bundle);

    public abstract void onReceiveRubinRequest(int requestId, boolean isSuccess, Bundle bundle);

    public abstract void onReceiveSCloudAccessToken(int requestId, boolean isSuccess, Bundle bundle);

    public abstract void onReceiveRequiredConsent(int requestId, boolean isSuccess, Bundle bundle);

    public abstract void onReceiveClearConsentData(int requestId, boolean isSuccess, Bundle bundle);
}
