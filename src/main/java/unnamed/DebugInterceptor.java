package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The mock step loyalty's HttpClient adds outside release mode (the common HttpClient's
 * MockInterceptor). The program registers no mock answers, so each request goes on to the server.
 */
public class DebugInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
