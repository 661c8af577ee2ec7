/*
 * Fetches the home screen's rolling banners from a content server on a background thread and turns
 * them into banner models for HomeActivity. doInBackground picks a regional host from the
 * configured country code and sends a GET with account and device headers. It passes the response
 * body to parseData, which reads the rolling interval, the server banners and any survey banners
 * into mBannerInitData, and then makeBannerList builds the wrap-around display list. setContext
 * and setHomeSurveyModels must be called before execute, because the background request and
 * onPostExecute both use the activity. When the work ends, onPostExecute calls activity.updateMCS
 * and the results stay in the public fields.
 */
package com.samsung.android.voc.home;

import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.data.GlobalData;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.home.model.BannerModel;
import com.samsung.android.voc.home.model.HomeSurveyModel;
import com.samsung.android.voc.home.model.MCSBannerModel;
import com.samsung.android.voc.home.model.SurveyBannerModel;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeExploreMCSLoadTask extends AsyncTask<String, Void, Void> {
    private HomeActivity    activity;
    private String MCS_SERVER_KR_URL                 = "https://kr-api.mcsvc.samsung.com";
    private String MCS_SERVER_US_URL                 = "https://us-api.mcsvc.samsung.com";
    private String MCS_DOMAIN_NAME                   = "members.home.top";
    private String MCS_GET_BANNER_API_PATH           = "/contents/v1.0/cmn/banners";
    private String MCS_PRODUCT_ID                    = "wDcbJtHyRpC7M1M0aEwJaA";
    private String MCS_PRODUCT_TYPE                  = "01";

    private String MCS_DATA_FILED_MAIN_ENTRY_NAME = "entryName";
    private String MCS_DATA_FILED_MAIN_IMAGE = "mainImage";
    private String MCS_DATA_FILED_TOP_LINE = "topLine";
    private String MCS_DATA_FILED_BOTTOM_LINE = "bottomLine";

    private final String MCS_BILLING_TAG = "billing";
    /**
     * Set to true as soon as doInBackground starts, before any network work, and never reset in
     * this class.
     */
    public boolean isMcsStarted = false;

    /**
     * Server banner count from parseMcsBanner plus the survey banners added by parseSurveyBanner.
     */
    public int totalBanner = 0;
    private final int MCS_DEFAULT_ROLLING_TIME = 8;
    /**
     * Stays at the default of 8 unless the first result entry carries a parseable rollingInterval,
     * and is set back to 8 if parsing fails.
     */
    public int rollingInterval = MCS_DEFAULT_ROLLING_TIME;
    /**
     * Server banners in response order followed by survey banners; this class only appends to it
     * and never clears it.
     */
    public ArrayList<BannerModel> mBannerInitData;
    // copies of mBannerInitData with the last banner prepended and the first banner appended
    public ArrayList<BannerModel> mBannerList;
    /**
     * One-based positions of banners tagged billing. With two or more banners, the wrap-around
     * copy at index 0 of mBannerList makes these positions match it: the billing banner at i = 0
     * is stored as 1, and mBannerList[1] is its clone.
     */
    public ArrayList<Integer> mBillingBanner;

    /**
     * Starts empty and may be replaced, even with null, by setHomeSurveyModels; parseSurveyBanner
     * checks for both null and empty.
     */
    public ArrayList<HomeSurveyModel> homeSurveyModels;


    public HomeExploreMCSLoadTask() {
        mBannerInitData = new ArrayList<BannerModel>();
        mBannerList = new ArrayList<BannerModel>();
        mBillingBanner = new ArrayList<Integer>();
        homeSurveyModels = new ArrayList<>();
    }

    public void setContext (HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread even after a failed or non-200 request, so the activity may
        // receive empty lists.
        activity.updateMCS();
        this.cancel(true);
    }

    @Override
    public Void doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            isMcsStarted = true;

            ConfigurationDataManager configurationDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            String countryCode = configurationDataManager.getCountryCode();

            // Only the exact code "KR" selects the KR host; any other code, including null
            // (TextUtils.equals accepts null), uses the US host.
            String mcsUrl = TextUtils.equals(countryCode, "KR") ? MCS_SERVER_KR_URL : MCS_SERVER_US_URL;
            // The query string fixes the domain name and option=02, so the endpoint differs only
            // by host.
            String mcsGetBannerApiUrl = mcsUrl + MCS_GET_BANNER_API_PATH + "?domainNames=" + MCS_DOMAIN_NAME + "&option=02";
            URL url = new URL(mcsGetBannerApiUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            connection.setRequestProperty("x-smcs-prod", MCS_PRODUCT_ID);
            connection.setRequestProperty("x-smcs-pt", MCS_PRODUCT_TYPE);
           	connection.setRequestProperty("x-smcs-cc2", countryCode);

            String lang = Locale.getDefault().getLanguage();
            if( lang != null ){
            	connection.setRequestProperty("x-smcs-lang", lang);
            }
            // login_id is reused as a scratch variable for every optional header, and each header
            // is added only when its value is non-null.
            String login_id=null;
            
            AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
            if(accountData != null) {
                login_id = accountData.mLoginID;
            }
            
            if(login_id!=null){
            	connection.setRequestProperty("x-smcs-duid", login_id);
            }

            // Null when the device IMEI is unavailable or hashing fails, in which case x-smcs-did
            // is left out.
            login_id=getMcsDid();

            if(login_id!=null){
            	connection.setRequestProperty("x-smcs-did", login_id);
            }
            
            login_id=DeviceInfo.getModelName();
            if(login_id!=null){
            	connection.setRequestProperty("x-smcs-model-id", login_id);
            }
            
            login_id= GlobalData.getVersionName();
            if(login_id!=null){
            	connection.setRequestProperty("x-smcs-ver", login_id);
            }

            login_id= DeviceInfo.getMCC(activity);
            if(login_id!=null) {
                connection.setRequestProperty("x-smcs-mcc", login_id);
            }

            login_id= DeviceInfo.getMNC(activity);
            if(login_id!=null) {
                connection.setRequestProperty("x-smcs-mnc", login_id);
            }

            login_id= DeviceInfo.getCSC();
            if(login_id!=null) {
                connection.setRequestProperty("x-smcs-sales-cd", login_id);
            }
            
            // String concatenation never yields null, so the SDK level is always sent.
            login_id= "" + android.os.Build.VERSION.SDK_INT;
            if(login_id!=null) {
                connection.setRequestProperty("x-smcs-os", login_id);
            }

            // The "" default means the manufacturer header is sent, possibly empty, when the
            // property is missing.
            login_id= SecUtilityWrapper.getSystemProperties("ro.product.manufacturer", "");
            if(login_id!=null) {
                connection.setRequestProperty("x-smcs-mnfctr", login_id);
            }

            login_id= Settings.Secure.getString(activity.getContentResolver(),	Settings.Secure.ANDROID_ID);
            if(login_id!=null) {
                connection.setRequestProperty("x-smcs-android-id", login_id);
            }

            // Unlike the headers above, this one is skipped for an empty string as well as for
            // null.
            login_id= activity.getEulaAcknowledgementDate();
            if(!TextUtils.isEmpty(login_id)) {
                connection.setRequestProperty("x-smcs-eula-dt", login_id);
            }

            // getResponseCode sends the request, so every header must be set before this call.
            int mcsApiResult = connection.getResponseCode();
            
            // Only 200 is parsed; any other status is logged and leaves the banner lists
            // unchanged.
            if (mcsApiResult == 200) {
                Log.debug("MCS API result=" + mcsApiResult);
                InputStream is = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuffer buffer = new StringBuffer();

                try {
                    String line;
                    // Lines are joined with '\r', which the JSON parser treats as whitespace.
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                        buffer.append('\r');
                    }
                } finally {
                    reader.close();
                }

                String resData = buffer.toString();

                parseData(resData);
                makeBannerList();
            } else {
                Log.error("MCS API connection failed result=" + mcsApiResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * The top-level object must hold a resultList array, or a JSONException reaches
     * doInBackground. The order matters: survey banners are appended after the server banners.
     */
    private void parseData(String resData) throws JSONException {
        JSONObject respJson = new JSONObject(resData);
        JSONArray resultList = respJson.getJSONArray("resultList");
        parseRollingInterval(resultList);
        parseMcsBanner(resultList);
        parseSurveyBanner();
    }

    private void  parseRollingInterval(JSONArray resultArray) {
        try {
            // Only the first result is read, and optString returns "" for a missing key, so the
            // current value is kept. A value of "abc", or an empty resultList, throws; the
            // exception is caught and the interval is reset to 8.
            if(resultArray.getJSONObject(0)!=null&& resultArray.getJSONObject(0).optString("rollingInterval")!=null &&!resultArray.getJSONObject(0).optString("rollingInterval").isEmpty()) {
                rollingInterval = Integer.parseInt(resultArray.getJSONObject(0).optString("rollingInterval").trim());
            }
        } catch(Exception e) {
            Log.error(e.getMessage(), e);
            rollingInterval = MCS_DEFAULT_ROLLING_TIME;
        }
    }
    /**
     * Reads the banners array of the first result. totalBanner is set to the server count here and
     * raised later by parseSurveyBanner.
     */
    private void  parseMcsBanner(JSONArray resultArray) throws JSONException {
        JSONObject jObject = resultArray.getJSONObject(0);
        JSONObject jObject1 = new JSONObject(jObject.toString());
        JSONArray jObjectBannerArray = jObject1.getJSONArray("banners");
        totalBanner = jObjectBannerArray.length();

        // banners
        for (int i =0; i < jObjectBannerArray.length(); i++) {
            JSONObject banner = jObjectBannerArray.getJSONObject(i);
            String linkUrl = banner.optString("linkUrl");
            String clickLog = banner.optString("clickLog");

            MCSBannerModel bannerModel = new MCSBannerModel();

            // A banner without linkSsoYn is treated as "N".
            bannerModel.ssoFlag = banner.optString("linkSsoYn", "N");

            // ximage array
            JSONArray  xImageArray = banner.getJSONArray("ximage");
            for (int j =0; j < xImageArray.length(); j++) {
                JSONObject entryArray = xImageArray.getJSONObject(j);
                // Only entries named mainImage are used; if several exist, the last one wins.
                if(entryArray.optString(MCS_DATA_FILED_MAIN_ENTRY_NAME).equals(MCS_DATA_FILED_MAIN_IMAGE)){
                    bannerModel.mainImageAlt = entryArray.optString("alt");
                    bannerModel.mainImageImageUrl = entryArray.optString("value");
                    bannerModel.mainImageClickLog = entryArray.optString("clickLog");
                    // An entry with its own link keeps its own clickLog; otherwise both the link
                    // and the clickLog fall back to the banner-level values.
                    if(!entryArray.optString("link").isEmpty()) {
                        bannerModel.mainImageLinkUrl = entryArray.optString("link");
                    } else {
                        bannerModel.mainImageLinkUrl = linkUrl;
                        bannerModel.mainImageClickLog = clickLog;
                    }
                    // The impression log is set only when a mainImage entry exists.
                    bannerModel.bannerImpression = banner.optString("impressionLog");
                }
            }
            // XTEXT array
            JSONArray  xTextArray = banner.getJSONArray("xtext");
            for (int j =0; j < xTextArray.length(); j++) {
                JSONObject entryArray = xTextArray.getJSONObject(j);
                // Only topLine and bottomLine entries are used, and others are ignored. isRTL
                // defaults to the string "false", and link fallback works as for the main image.
                if(entryArray.optString(MCS_DATA_FILED_MAIN_ENTRY_NAME).equals(MCS_DATA_FILED_TOP_LINE)) {
                    bannerModel.topLineText = entryArray.optString("value");
                    bannerModel.topLineClickLog = entryArray.optString("clickLog");
                    bannerModel.topLineTextColor = entryArray.optString("fontColor");
                    bannerModel.topLineBackgroundColor = entryArray.optString("bgColor");
                    bannerModel.topLineForceRtl = entryArray.optString("isRTL", "false");
                    bannerModel.topLineAlign = entryArray.optString("textAlign");

                    if(!entryArray.optString("link").isEmpty()) {
                        bannerModel.topLineLinkUrl = entryArray.optString("link");
                    } else {
                        bannerModel.topLineLinkUrl = linkUrl;
                        bannerModel.topLineClickLog = clickLog;
                    }
                } else if(entryArray.optString(MCS_DATA_FILED_MAIN_ENTRY_NAME).equals(MCS_DATA_FILED_BOTTOM_LINE)) {
                    bannerModel.bottomLineText = entryArray.optString("value");
                    bannerModel.bottomLineClickLog = entryArray.optString("clickLog");
                    bannerModel.bottomLineTextColor = entryArray.optString("fontColor");
                    bannerModel.bottomLineBackgroundColor = entryArray.optString("bgColor");
                    bannerModel.bottomLineForceRtl = entryArray.optString("isRTL", "false");
                    bannerModel.bottomLineAlign = entryArray.optString("textAlign");

                    if(!entryArray.optString("link").isEmpty()) {
                        bannerModel.bottomLineLinkUrl = entryArray.optString("link");
                    } else {
                        bannerModel.bottomLineLinkUrl = linkUrl;
                        bannerModel.bottomLineClickLog = clickLog;
                    }
                }
            }

            // ximage, xtext and tags are all required: getJSONArray throws when any is missing,
            // and that stops parsing for this and every later banner.
            JSONArray tagsArray = banner.getJSONArray("tags");
            if (tagsArray != null) {
                if (tagsArray != null && tagsArray.length() > 0) {
                    for (int k = 0; k < tagsArray.length(); k++) {
                        String tagValue = tagsArray.getString(k);
                        // The tag match ignores case, and the break records each banner in
                        // mBillingBanner at most once.
                        if(tagValue!=null&&tagValue.equalsIgnoreCase(MCS_BILLING_TAG)){
                            bannerModel.isBillingTag = true;
                            mBillingBanner.add(i + 1);
                            break;
                        }
                    }
                }
            }

            bannerModel.firstCall = true;
            mBannerInitData.add(bannerModel);
        }
    }
    
    /**
     * Each survey model is wrapped in a SurveyBannerModel and appended after the server banners,
     * and totalBanner grows by the same count.
     */
    private void  parseSurveyBanner () {
        if (homeSurveyModels != null && homeSurveyModels.size() > 0) {
            totalBanner = totalBanner + homeSurveyModels.size();

            for (HomeSurveyModel hsModel : homeSurveyModels) {
                SurveyBannerModel model = new SurveyBannerModel(hsModel);
                mBannerInitData.add(model);
            }
        }
    }

    /**
     * Rebuilds mBannerList from clones. For [A, B, C] it produces [C, A, B, C, A]; a single banner
     * gives [A] with no wrap copies, and an empty list gives an empty result.
     */
    private void makeBannerList() {
        if (mBannerInitData!=null) {
            mBannerList.clear();
            if (mBannerInitData.size() > 1) {
                for (int i=0; i < mBannerInitData.size(); i++) {
                    if (i == 0) {
                        mBannerList.add(mBannerInitData.get(mBannerInitData.size()-1).cloneBanner());
                    }
                    mBannerList.add(mBannerInitData.get(i).cloneBanner());
                    if (i == mBannerInitData.size()-1) {
                        mBannerList.add(mBannerInitData.get(0).cloneBanner());
                    }
                }
            } else if (!mBannerInitData.isEmpty()) {
                mBannerList.add(mBannerInitData.get(0).cloneBanner());
            }
        }
    }

    /**
     * Uppercases IMEI plus Build.SERIAL, hashes its UTF-8 bytes with SHA-256 and Base64-encodes
     * the 32-byte digest into 44 characters with one '=' kept. It then prefixes "AH" for 46
     * characters and swaps '+' and '/' for '-' and '_'. Returns null when there is no IMEI or on
     * any exception.
     */
    public String getMcsDid() {
        try {
            String deviveIMEInumber = UserData.getInstance().getDeviceIMEI();
            
            if(deviveIMEInumber == null) {
                return null;
            }
            
            String inputString = deviveIMEInumber + Build.SERIAL;
            MessageDigest mDigester = MessageDigest.getInstance("SHA-256");
            inputString = inputString.toUpperCase();
            mDigester.reset();
            byte[] sha2 = mDigester.digest(inputString.getBytes("UTF-8"));
            inputString = "AH" + Base64.encodeToString(sha2, Base64.NO_WRAP);
            inputString = inputString.replace("+", "-").replace("/", "_");
            return inputString;

        } catch (Exception e) {
            Log.error("getMcsDid " + e.toString() + "\n" + e.getStackTrace()[1]);
            return null;
        }
    }

    /**
     * Must be called before execute, since the list is read only in doInBackground.
     */
    public void setHomeSurveyModels(ArrayList<HomeSurveyModel> homeSurveyModels) {
        this.homeSurveyModels = homeSurveyModels;
    }
}
