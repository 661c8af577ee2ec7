package unnamed;

import android.os.Bundle;

import com.samsung.android.loyalty.network.http.membership.MembershipHttpClient;
import com.samsung.android.loyalty.signin.ISignInListener;

/**
 * Rebuilds the membership client's headers on a sign-in state change, as the event and coupon
 * clients do for themselves.
 */
public class MembershipServiceListener implements ISignInListener {
    private final MembershipHttpClient client;

    public MembershipServiceListener(MembershipHttpClient client) {
        this.client = client;
    }

    @Override
    public void onStateChanged(Bundle bundle) {
        client.resetAPIHeaders(MembershipHttpClient.getRequestHeaders());
    }

    @Override
    public void onService(boolean isService) {
    }

    @Override
    public void onNetworkFailure() {
    }
}
