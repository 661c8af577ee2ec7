package com.samsung.android.voc.gethelp.common.libnetwork.v2.network;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class MembersRetrofitTest {

    interface EchoApi {
        @GET("/members/echo")
        Call<Map<String, String>> echo();
    }

    /** Answers one request on loopback with the path and the two headers it was sent, as JSON. */
    private static Thread serveOnce(ServerSocket server) {
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String path = in.readLine().split(" ")[1];
                Map<String, String> headers = new HashMap<>();
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    int colon = line.indexOf(':');
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
                String body = "{\"path\":\"" + path + "\",\"auth\":\"" + headers.get("authorization")
                        + "\",\"partner\":\"" + headers.get("x-partner") + "\"}";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + bytes.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            } catch (Exception ignored) {
                // the test's assertions report a missing answer
            }
        });
        thread.start();
        return thread;
    }

    @Test
    public void membersApiSendsTheConfiguredHeadersAndAuthorization() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serving = serveOnce(server);
            HttpUrl base = new HttpUrl.Builder().scheme("http").host("127.0.0.1").port(server.getLocalPort()).build();
            RestApiConfiguration config = new RestApiConfiguration() {
                @Override
                public <T> void applyConfig(Context context, Class<T> _class, RestApiConfiguration config) {
                    config.setBaseUrl(base);
                    config.addHeader(request -> Collections.singletonMap("x-partner", "p-7"));
                    config.setAuthorization(() -> "Bearer token-1");
                }
            };

            EchoApi api = MembersRetrofitKt.membersApi(new Retrofit.Builder(),
                    RuntimeEnvironment.getApplication(), EchoApi.class, config);
            Map<String, String> answer = api.echo().execute().body();
            serving.join(5000);

            assertEquals("/members/echo", answer.get("path"));
            assertEquals("Bearer token-1", answer.get("auth"));
            assertEquals("p-7", answer.get("partner"));
        }
    }
}
