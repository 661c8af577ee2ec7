/*
 * Provides a MockResponse that matches requests from an OkHttp interceptor chain and supplies a
 * canned body and status code. A request matches when its HTTP method equals the configured one,
 * ignoring case, and its full URL contains the configured substring. The body and code come from
 * an IResponse strategy. FileResponse is the bundled strategy and reads the body from a file under
 * external storage. getResponseString builds a BaseResponseVO JSON envelope around arbitrary data.
 */
package com.samsung.android.voc.common.network.http;

import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.Log;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.Interceptor;

public class SimpleMockResponse<T> implements MockResponse {
    String method;
    String contains;
    IResponse response;

    /**
     * Strategy that supplies the mock body, receiving the owning MockResponse and the chain so it
     * can inspect the request.
     */
    public interface IResponse {
        String getResponse(MockResponse response, Interceptor.Chain chain);
        int getCode();
    }

    static class FileResponse implements IResponse {

        String fileName;
        int code;

        public FileResponse(String fileName, int code) {
            this.fileName = fileName;
            this.code = code;
        }


        @Override
        public String getResponse(MockResponse response, Interceptor.Chain chain) {
            return fromFile(fileName);
        }

        @Override
        public int getCode() {
            return code;
        }

        /**
         * Resolves filename against the external storage root and decodes the whole file as UTF-8.
         * It returns null when the file is missing or reading throws; the error is logged.
         */
        public String fromFile(String filename) {
            File sdcard = Environment.getExternalStorageDirectory();
            File file = new File(sdcard, filename);
            String retval = null;

            if (file.exists()) {

                try {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        // The buffer is sized from the file length cast to int, so the whole file
                        // is read into memory at once.
                        byte[] buffer = new byte[(int) file.length()];
                        fis.read(buffer);
                        fis.close();
                        retval = new String(buffer, "UTF-8");
                    }
                } catch (Exception e) {
                    Log.error(e);
                }
            }
            return retval;
        }
    }

    public SimpleMockResponse(String method, String contains, IResponse response) {
        this.method = method;
        this.contains = contains;
        this.response = response;
    }

    @Override
    public boolean hasResponse(Interceptor.Chain chain) {
        // Both conditions must hold; for example, method "get" with contains "/faq" matches a GET
        // to any URL containing "/faq".
        return chain.request().method().equalsIgnoreCase(method) && chain.request().url().toString().contains(contains);
    }

    @Override
    public String getResponse(Interceptor.Chain chain) {
        // Without a strategy the body is an empty string rather than null.
        return response == null ? "" : response.getResponse(this, chain);
    }

    @Override
    public int getCode() {
        return response.getCode();
    }

    public String getResponseString(String status, String message, T data) {
        BaseResponseVO<T> responseVO = new BaseResponseVO<T>(data, status, message);
        // serializeNulls keeps null data, status or message in the JSON as explicit nulls instead
        // of dropping those keys.
        final Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(responseVO);
    }

    /**
     * Factory for the common file-backed case; the type argument is Object because file bodies
     * bypass getResponseString.
     */
    public static MockResponse fromFile(String method, String contains, String filename, int code) {
        return new SimpleMockResponse<Object>(method, contains, new FileResponse(filename, code));
    }
}
