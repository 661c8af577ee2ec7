/*
 * Builds the parameters of one log upload. A Builder collects headers, an encrypted URL value and
 * a JSON body, and build encrypts the body's JSON text with SecurityUtil before passing everything
 * to the AbstractRequestParams constructor. The body key is genSid when set and the encrypted
 * device token otherwise, so the setters must run before build. The method is always POST.
 */
package com.samsung.android.sdk.vas.network;

import com.android.volley.Request;
import com.samsung.android.sdk.vas.util.SecurityUtil;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogRequestParams extends AbstractRequestParams {

    private CommonHeader header = null;
    private String mEncSid = null;
    private String mGenSid = null;
    private JSONObject body = null;
    private String mParam = null;
    private String mDeviceToken = null;

    @Override
    public String toString() {
        return "RequestParams : header" + header + "'EncSid" + mEncSid + "'GenSid" + mGenSid + "'body" + body + "'Param" + mParam
                +"'DeviceToken" + mDeviceToken + "'";
    }

    public static class Builder{

        private int type = Request.Method.POST;

        private CommonHeader header = null;
        private String mEncSid = null;
        private String mGenSid = null;
        private JSONObject body = null;
        private String mParam = null;
        private String mDeviceToken = null;

        public Builder(){
        }

        /**
         * Encryption failures become a JSONException so callers catch one type, which
         * LogNetworkHandler reports as REQUEST_PARSING_ERROR. With no body the request body is
         * null, and with no header the map is null.
         */
        public LogRequestParams build() throws JSONException {
            String str_aBody = null;
            if (body != null) {
                try {
                    String str = body.toString();
                    // The key is the encrypted token as set by setDeviceToken, not the raw token.
                    String key = mGenSid == null ? mDeviceToken : mGenSid;
                    str_aBody = SecurityUtil.encode(str, key);

                } catch (GeneralSecurityException e) {
                    throw new JSONException("Failed to encode request body: " + e);
                } catch (UnsupportedEncodingException e) {
                    throw new JSONException("Failed to encode request body: " + e);
                }
            }
            return new LogRequestParams(type, header!=null?header.getHeader():null,
                    mParam, mDeviceToken, str_aBody);
        }


        public Builder setHeader(CommonHeader header) {
            this.header = header;
            return this;
        }

        public Builder setGenSid(String sid) {
            this.mGenSid = sid;
            return this;
        }

        public Builder setBody(JSONObject body) {
            this.body = body;
            return this;
        }

        /**
         * Stores param, encrypted with key, as the URL value; on failure the trace is printed and
         * the value stays as before, which is null if it was never set.
         */
        public Builder setParam(String param, String key) {
            try {
                this.mParam = SecurityUtil.encode(param, key);
                this.mEncSid = this.mParam;
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Encrypted the same way as setParam; the result doubles as the body key when no genSid is
         * given.
         */
        public Builder setDeviceToken(String deviceToken, String key) {
            try {
                this.mDeviceToken = SecurityUtil.encode(deviceToken, key);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Adds one string field to the body, creating the JSON object on first use.
         */
        private void put(String key, String data) {
            if (this.body == null) {
                this.body = new JSONObject();
            }
            try {
                this.body.put(key, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private LogRequestParams(int type, Map<String,String> header, String param, String deviceToken, String body) {
        super(type, header, param, deviceToken, body);
    }
}
