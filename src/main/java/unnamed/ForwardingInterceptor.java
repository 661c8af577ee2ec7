package unnamed;

import com.samsung.android.account.network.ConfigurationApi;
import com.samsung.android.account.network.RemoteExperimentApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The account SDK's request interceptors: the number picks the API whose forwardRequest passes the
 * request on (0 configuration, 1 experiment).
 */
public final class ForwardingInterceptor implements Interceptor {
    private final int id;

    public ForwardingInterceptor(int id) {
        this.id = id;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return id == 0 ? ConfigurationApi.forwardRequest(chain) : RemoteExperimentApi.forwardRequest(chain);
    }
}
