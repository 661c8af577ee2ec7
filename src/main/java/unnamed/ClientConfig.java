package unnamed;

import com.samsung.android.loyalty.signin.UserData;

/**
 * The loyalty clients' session: its key is the signed-in account's authorization token, which the
 * event and coupon requests send with each call.
 */
public final class ClientConfig {
    private static final ClientConfig INSTANCE = new ClientConfig();

    private ClientConfig() {
    }

    public static ClientConfig getInstance() {
        return INSTANCE;
    }

    public String getSessionKey() {
        return UserData.getInstance().getAuthorisationToken();
    }
}
