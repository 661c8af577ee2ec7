/*
 * Uploads a local file to S3 through a Retrofit API bound to the S3 upload base URL. uploadFile
 * builds a file request body and a multipart form body, formats the current time, asks AWSOAuth
 * for a signature over the multipart content type, that date and a storage type, then enqueues
 * S3API.upload with the same values and the session token. The response is mapped onto the
 * caller's BaseListener by HTTP status range. One shared S3Client is created on the first
 * getInstance call.
 */
package com.samsung.android.voc.common.network.http.s3;

import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.BaseUrl;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.http.HttpClient;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class S3Client extends HttpClient<S3API> {
    /**
     * Decoded literal cache for uploadFile, filled on first use: slot 0 is the multipart boundary,
     * 1 the form part name, 2 the date pattern, 3 the storage type value.
     */
    public static final String[] clientStrings = new String[4];
    private static S3Client mS3Client;

    private S3Client() {
        super(BaseUrl.S3_UPLOAD.getUrl());
    }

    /**
     * Checks again under the class lock so only one first caller constructs the client; later
     * calls skip the lock.
     */
    public static S3Client getInstance() {
        if (mS3Client == null) {
            synchronized (S3Client.class) {
                if (mS3Client == null) {
                    mS3Client = new S3Client();
                }
            }
        }
        return mS3Client;
    }

    public void uploadFile(String fileUrl, String bucket, String fileName, String contentType, S3CredentialVO credentialVO, final BaseListener<String> listener) {
        String str;
        // OkHttp reads the file at fileUrl only when the body is written, so a missing file
        // surfaces during the request, not here.
        RequestBody requestFileUrl = RequestBody.create(MediaType.parse(contentType), new File(fileUrl));
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(clientStrings[0] != null ? clientStrings[0] : (clientStrings[0] = new String(xorDecode("".toCharArray(), new char[0])).intern()));
        String str2 = clientStrings[1] != null ? clientStrings[1] : (clientStrings[1] = new String(xorDecode("".toCharArray(), new char[0])).intern());
        // The multipart body is not sent itself: its content type, which includes the slot 0
        // boundary, is signed and sent, and its length is passed to upload.
        MultipartBody requestBody = multipartBuilder.setType(MultipartBody.FORM).addFormDataPart(str2, fileName, requestFileUrl).build();
        BaseCallback<String> stringBaseCallback = new BaseCallback<String>(listener) {
            @Override
            public void onResponse(Response<String> response) {
                // isSuccessful covers 200 to 299; a 4xx reports CLIENT_ERROR with code and message
                // joined, so 403 and Forbidden give 403Forbidden, and a 5xx reports SERVER_ERROR
                // with the code only. Any other status, such as 3xx, reaches neither listener
                // method.
                if (response.isSuccessful()) {
                    listener.onSuccess(null, response.body());
                } else if (response.code() >= HttpURLConnection.HTTP_BAD_REQUEST && response.code() < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    listener.onFail(ErrorCode.CLIENT_ERROR, response.code() + response.message());
                } else if (response.code() >= HttpURLConnection.HTTP_INTERNAL_ERROR && response.code() < 600) {
                    listener.onFail(ErrorCode.SERVER_ERROR, String.valueOf(response.code()));
                }
            }
        };
        SimpleDateFormat dateFormat;
        try {
            String str3 = clientStrings[2] != null ? clientStrings[2] : (clientStrings[2] = new String(xorDecode("".toCharArray(), new char[0])).intern());
            // Locale.US keeps the formatted date independent of the device locale.
            dateFormat = new SimpleDateFormat(str3, Locale.US);
            // One timestamp feeds both the signature and the request, so the two match.
            String dateInChar = dateFormat.format(new Date());
            String contentType2 = requestBody.contentType().toString();
            str3 = clientStrings[3] != null ? clientStrings[3] : (clientStrings[3] = new String(xorDecode("".toCharArray(), new char[0])).intern());
            // bucket and fileName become the signed bucket and key; slot 3 is the storage type
            // signed here and sent again below.
            String accessInfo = AWSOAuth.getOAuthAWS(bucket, fileName, credentialVO, contentType2, dateInChar, str3);
            S3API s3API = getAPI();
            long contentLength = requestBody.contentLength();
            String contentType3 = requestBody.contentType().toString();
            str = clientStrings[3] != null ? clientStrings[3] : (clientStrings[3] = new String(xorDecode("".toCharArray(), new char[0])).intern());
            // The raw file body is sent along with the multipart length and content type, the same
            // date, storage type and session token that were signed, and the signature.
            s3API.upload(bucket, fileName, contentLength, dateInChar, contentType3, str, accessInfo, credentialVO.sessionToken, requestFileUrl).enqueue(stringBaseCallback);
        } catch (Exception e) {
            // Failures while signing or building the call are only printed; the listener gets no
            // callback then.
            e.printStackTrace();
        }
    }

    /**
     * Same in-place cycling XOR as in AWSOAuth: empty input returns at once, and non-empty input
     * needs a non-empty key.
     */
    static char[] xorDecode(char[] cryptic, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < cryptic.length; i++) {
            cryptic[i] = (char) (key[keyIndex] ^ cryptic[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return cryptic;
    }
}
