/*
 * Turns a pushed payload into a configured Marketing object and later loads its localized text and
 * image resources. The first parseAppData reads mid, type and userdata from a JSON string. The
 * second overload builds the concrete Marketing from userdata's marketingType, picks a subclass
 * parser through getParser, and runs the shared parseUserData, which parses display,
 * do-not-disturb and ttl times, checks them, and copies them onto the object along with filter,
 * frequency and channel settings. parseResource runs later on the same object: it reads the text
 * file saved under its mid, picks the locale entry and hands off to the subclass text and image
 * parsing. Bad input surfaces as WrongMarketingDataException or a related internal exception.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.constants.MarketingConstants;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.exception.InternalException.InvalidArgumentException;
import com.samsung.android.sdk.smp.common.exception.InternalException.InvalidReferrerException;
import com.samsung.android.sdk.smp.common.exception.InternalException.LocaleNotMatchException;
import com.samsung.android.sdk.smp.common.exception.InternalException.NotSupportedTypeException;
import com.samsung.android.sdk.smp.common.exception.InternalException.WrongMarketingDataException;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.FileIOUtil;
import com.samsung.android.sdk.smp.common.util.FilePathUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.common.util.TimeUtil;
import com.samsung.android.sdk.smp.common.util.TimeUtil.Time;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply only parseTextContents and parseImageContents; the parser holds no instance
 * fields, so getParser creates a fresh one for each call.
 */
abstract class MarketingParser {

    protected static final String TAG = "MarketingParser";

    /**
     * MarketingParser 객체를 생성한다.
     * MarketingParser 는 Marketing 객체의 타입별로 존재한다.
     */
    private static MarketingParser getParser(Marketing marketing) throws NotSupportedTypeException {
        // Only notification and popup marketing have parsers; any other Marketing subtype ends in
        // NotSupportedTypeException.
        if(marketing instanceof NotificationMarketing){
            return new NotificationMarketingParser();
        }else if(marketing instanceof PopupMarketing){
            return new PopupMarketingParser();
        }

        throw new NotSupportedTypeException();
    }

    /**
     * @return 실패 시 null 을 리턴한다.
     */
    protected static AppData parseAppData(String appData){
        // Null or empty input returns null rather than throwing, so callers must check the result
        // before using it.
        if(TextUtils.isEmpty(appData)){
            SmpLog.e(TAG, "appdata is null");
            return null;
        }
        try {
            JSONObject appdataObject = new JSONObject(appData);
            // optString with a null fallback leaves absent keys as null; the overload below
            // rejects any null field, so a missing key fails there.
            String mid = appdataObject.optString("mid", null);
            String type = appdataObject.optString("type", null);
            String userdata = appdataObject.optString("userdata", null);

            return new AppData(mid, type, userdata);

        }catch (JSONException e){
            SmpLog.e(TAG, "invalid appdata. " + e.toString());
            return null;
        }
    }

    /**
     * @return concrete Marketing object
     */
    protected static Marketing parseAppData(Context context, String mid, String type, String userdata, int displayId) throws NotSupportedTypeException, WrongMarketingDataException {
        // A displayId of zero is accepted; only negative values are rejected.
        if(mid == null || type == null || userdata == null || displayId < 0){
            SmpLog.e(TAG, mid, "invalid appdata");
            throw new InternalException.WrongMarketingDataException();
        }

        try {
            JSONObject userdataObject = new JSONObject(userdata);
            // getString throws JSONException when marketingType is absent, and the catch below
            // turns that into WrongMarketingDataException.
            String marketingType = userdataObject.getString("marketingType");

            Marketing marketing = Marketing.getMarketingByMarketingType(context, mid, type, marketingType, displayId);

            // Userdata is parsed before the support check, so a payload with bad userdata fails as
            // wrong data even when its type would also be unsupported.
            getParser(marketing).parseUserData(context, marketing, userdataObject);

            if(marketing.isSupportType(context)){
                return marketing;
            }else{
                throw new NotSupportedTypeException();
            }
        }catch (JSONException e){
            SmpLog.e(TAG, mid, "invalid appdata. " + e.toString());
            throw new WrongMarketingDataException();
        }
    }

    private static String replaceWhiteSpace(String time){
        // \p{Space} matches any whitespace character, so "9, 21" becomes "9,21" before it is
        // split.
        return time.replaceAll("\\p{Space}", "");
    }

    private static <T>List<T> parseTimeList(String mid, JSONObject userdata, String key, Class<T> classType) throws WrongMarketingDataException, JSONException, NumberFormatException {
        // The value must be a comma string with exactly two parts: "9,21" gives two entries, while
        // "9" or "9,21,3" throws; a non-numeric part throws NumberFormatException during parsing.
        String[] timeStr = replaceWhiteSpace(userdata.getString(key)).split(",");

        if(timeStr.length != 2){
            SmpLog.e(TAG, mid, "invalid " + key);
            throw new WrongMarketingDataException();
        }

        List<T> list = new ArrayList<>();

        for(String str : timeStr) {
            // The class token picks the number parser; any class other than Integer or Long keeps
            // the raw string and casts it.
            if(Integer.class.equals(classType)){
                list.add(classType.cast(Integer.parseInt(str)));
            }else if(Long.class.equals(classType)){
                list.add(classType.cast(Long.parseLong(str)));
            }else{
                list.add(classType.cast(str));
            }
        }

        return list;
    }

    private static <T>List<T> parseTimeList(String mid, JSONObject userdata, String key, Class<T> classType, List<T> defaultValue) throws WrongMarketingDataException, JSONException, NumberFormatException {
        // A missing key returns the given default list itself, while a present key must still hold
        // a valid two-part value.
        if(!userdata.has(key)){
            SmpLog.i(TAG, key + " not found. set to default");
            return defaultValue;
        }
        return parseTimeList(mid, userdata, key, classType);
    }

    private int[] parseFeedbackDispersion(JSONArray feedbackDispersion) throws WrongMarketingDataException, JSONException {
        int[] feedbackDispersionMinMax = new int[2];

        // With no array the range defaults to 1 to 10; any length other than two is rejected, and
        // the min-not-above-max rule is checked later in isValidTime.
        if(feedbackDispersion == null){
            feedbackDispersionMinMax[0] = 1;
            feedbackDispersionMinMax[1] = 10;
        }else if(feedbackDispersion.length() == 2){
            feedbackDispersionMinMax[0] = feedbackDispersion.getInt(0);
            feedbackDispersionMinMax[1] = feedbackDispersion.getInt(1);
        }else{
            throw new InternalException.WrongMarketingDataException();
        }

        return feedbackDispersionMinMax;
    }

    protected static MarketingDisplayTime parseMarketingDisplayTime(String mid, JSONObject userdata) throws WrongMarketingDataException, JSONException, NumberFormatException {
        // Missing timeBase means local; only "local" and "utc0" pass isValidTime.
        String timeBase = userdata.optString("timeBase", "local");

        // cardDisplayTime and ttl are required, since a missing key throws JSONException, while
        // the minute lists fall back to defaults.
        List<Integer> displayTime = parseTimeList(mid, userdata, "cardDisplayTime", Integer.class);
        List<Integer> displayTimeMin = parseTimeList(mid, userdata, "cardDisplayTimeMin", Integer.class, MarketingConstants.DEFAULT_TIME_MIN);

        List<Long> ttl = parseTimeList(mid, userdata, "ttl", Long.class);
        List<Integer> dndTime;
        List<Integer> dndTimeMin;

        // For a local time base any doNotDisturbTime in the payload is ignored and the hours
        // become -1 and -1, which isValidTimeRange treats as disabled.
        if("local".equals(timeBase)){ // if local, dnd time is invalid.
            dndTime = Arrays.asList(-1, -1);
            dndTimeMin = MarketingConstants.DEFAULT_TIME_MIN;
        }else{
            dndTime = parseTimeList(mid, userdata, "doNotDisturbTime", Integer.class, MarketingConstants.DEFAULT_DO_NOT_DISTURB_TIME);
            dndTimeMin = parseTimeList(mid, userdata, "doNotDisturbTimeMin", Integer.class, MarketingConstants.DEFAULT_TIME_MIN);
        }

        // Index 0 pairs an hour with its minute for the start, index 1 for the end:
        // cardDisplayTime "9,21" with cardDisplayTimeMin "30,0" gives a start of 9:30 and an end
        // of 21:00.
        Time displayTimeStart = new TimeUtil.Time(displayTime.get(0), displayTimeMin.get(0));
        Time displayTimeEnd = new TimeUtil.Time(displayTime.get(1), displayTimeMin.get(1));
        Time dndTimeStart = new TimeUtil.Time(dndTime.get(0), dndTimeMin.get(0));
        Time dndTimeEnd = new TimeUtil.Time(dndTime.get(1), dndTimeMin.get(1));

        // The first ttl entry is the start and the second the end; their order and sign are
        // checked later in isValidTime.
        return new MarketingDisplayTime(timeBase, ttl.get(0), ttl.get(1), displayTimeStart, displayTimeEnd, dndTimeStart, dndTimeEnd);
    }

    protected void parseUserData(Context context, Marketing marketing, JSONObject userData) throws WrongMarketingDataException {
        try {
            // The "st" object is required; when later parsing fails, the style has already been
            // set on the marketing object.
            marketing.setStyle(userData.getJSONObject("st"));

            MarketingDisplayTime marketingDisplayTime = parseMarketingDisplayTime(marketing.getMid(), userData);

            long clearTimeMillis = userData.optLong("clearTime", 0);

            // A missing or zero clearTime takes the ttl end; an explicit value must later lie
            // between 0 and that end.
            if(clearTimeMillis == 0) {
                SmpLog.i(TAG, marketing.getMid(), "replace clearTime to ttl end");
                clearTimeMillis = marketingDisplayTime.ttlEndMillis;
            }

            // Defaults: random 60 minutes, cctime 0 and screenOnTime 0.
            int randomMinutes = userData.optInt("random", 60);
            int cctimeMinutes = userData.optInt("cctime", 0);
            int screenOnTimeMinutes = userData.optInt("screenOnTime", 0);

            int[] feedbackDispersionMinMax = parseFeedbackDispersion(userData.optJSONArray("feedbackDispersion"));

            // Every time value is checked before the setters below run, so a failing payload
            // leaves all fields except the style untouched.
            if(!isValidTime(marketing.getMid(), marketingDisplayTime, randomMinutes, cctimeMinutes, clearTimeMillis, screenOnTimeMinutes, feedbackDispersionMinMax)){
                throw new WrongMarketingDataException();
            }

            marketing.setFeedbackDispersionMin(feedbackDispersionMinMax[0]);
            marketing.setFeedbackDispersionMax(feedbackDispersionMinMax[1]);

            marketing.setTimeBase(marketingDisplayTime.timeBase);
            marketing.setDisplayTimeStart(marketingDisplayTime.displayTimeStart);
            marketing.setDisplayTimeEnd(marketingDisplayTime.displayTimeEnd);
            marketing.setDoNotDisturbTimeStart(marketingDisplayTime.doNotDisturbTimeStart);
            marketing.setDoNotDisturbTimeEnd(marketingDisplayTime.doNotDisturbTimeEnd);
            marketing.setTtlStartMillis(marketingDisplayTime.ttlStartMillis);
            marketing.setTtlEndMillis(marketingDisplayTime.ttlEndMillis);
            marketing.setClearTimeMillis(clearTimeMillis);
            marketing.setRandomMinutes(randomMinutes);
            marketing.setCctimeMinutes(cctimeMinutes);

            // screenOnTime is still parsed and checked when it is not applied.
            if(DeviceInfoUtil.isSamsungPushService(context)){ // screen on time is applied only with Samsung push service.
                marketing.setScreenOnTimeMinutes(screenOnTimeMinutes);
            }

            // The "contents" object is required; its absence throws and ends in
            // WrongMarketingDataException.
            marketing.setContentsUrl(userData.getJSONObject("contents"));

            // Missing chan means 2; for example a chan of 5 is stored as 1.
            int channelType = userData.optInt("chan", 2);

            // only channel types 1 and 2 are valid; anything else falls back to 1
            if(channelType != 1 && channelType != 2){
                channelType = 1;
            }

            marketing.setChannelType(channelType);

            if (userData.has("filter")) {
                MarketingFilter mktfilter = new MarketingFilter();

                JSONObject filterObject = userData.optJSONObject("filter");

                JSONObject installObject = filterObject.optJSONObject("install");
                if (installObject != null) {
                    // Inside each sub-filter both "pkg" and "count" are required; getJSONArray and
                    // getInt throw when either is absent.
                    mktfilter.setInstallPkg(installObject.getJSONArray("pkg"));
                    mktfilter.setInstallCount(installObject.getInt("count"));
                }

                JSONObject notInstallObject = filterObject.optJSONObject("notInstall");
                if (notInstallObject != null) {
                    mktfilter.setNotInstallPkg(notInstallObject.getJSONArray("pkg"));
                    mktfilter.setNotInstallCount(notInstallObject.getInt("count"));
                }

                if (!isValidFilter(mktfilter)) {
                    throw new WrongMarketingDataException();
                }

                marketing.setFilter(mktfilter);
            }

            // Without "freq" all four capping values are -1; when present, the array needs at
            // least four integer entries, or getInt throws.
            JSONArray freqCappingArray = userData.optJSONArray("freq");

            if (freqCappingArray == null) {
                marketing.setFreqCapping(-1, -1, -1, -1);
            } else {
                marketing.setFreqCapping(freqCappingArray.getInt(0),
                        freqCappingArray.getInt(1),
                        freqCappingArray.getInt(2),
                        freqCappingArray.getInt(3));
            }

        }catch (Exception e){
            // Every exception in this block, including a WrongMarketingDataException thrown inside
            // it, is logged and rethrown as a new WrongMarketingDataException.
            SmpLog.e(TAG, marketing.getMid(), "invalid userdata. " + e.toString());
            throw new WrongMarketingDataException();
        }
    }

    private boolean isValidFilter(final MarketingFilter marketingFilter) {
        JSONArray installForce = marketingFilter.getInstallPkg();
        int installQuorum = marketingFilter.getInstallCount();

        // A package list passes when its count is between 1 and the list length: three packages
        // with count 2 pass, while count 4 or 0 fails; an absent list skips the check.
        if ((installForce != null) && ((installForce.length() < installQuorum) || (installQuorum <= 0))) {
            return false;
        }

        JSONArray notinstallForce = marketingFilter.getNotInstallPkg();
        int notinstallQuorum = marketingFilter.getNotInstallCount();

        if ((notinstallForce != null) && ((notinstallForce.length() < notinstallQuorum) || (notinstallQuorum <= 0))) {
            return false;
        }

        return true;
    }

    private boolean isValidTimeRange(String mid, Time start, Time end, boolean isDoNotDisturb){
        // The -1 and -1 pair is accepted only for do-not-disturb; for display time it fails the
        // hour check below.
        if(isDoNotDisturb && start.getHour() == -1 && end.getHour() == -1){  // dnd is disabled (hours -1, -1)
            return true;
        }

        if(TimeUtil.isInvalidHour(start.getHour()) || TimeUtil.isInvalidHour(end.getHour())){
            SmpLog.e(TAG, mid, "invalid time range : hour");
            return false;
        }

        if(TimeUtil.isInvalidMinute(start.getMin()) || TimeUtil.isInvalidMinute(end.getMin())){
            SmpLog.e(TAG, mid, "invalid time range : min");
            return false;
        }

        // Only equal start and end are rejected; a start later than the end, such as 22:00 to
        // 06:00, passes this method.
        if(start.getHour() == end.getHour() && start.getMin() == end.getMin()){
            SmpLog.e(TAG, mid, "invalid time range : start and end time are same");
            return false;
        }

        return true;
    }

    private boolean isValidTime(String mid, MarketingDisplayTime marketingDisplayTime, int randomMinutes, int cctimeMinutes, long clearTimeMillis, int screenOnTimeMinutes, int[] feedbackDispersion){

        // The timeBase check logs without the mid, unlike the other checks.
        if(!"utc0".equals(marketingDisplayTime.timeBase) && !"local".equals(marketingDisplayTime.timeBase)){
            SmpLog.e(TAG, "invalid timeBase");
            return false;
        }

        if(!isValidTimeRange(mid, marketingDisplayTime.displayTimeStart, marketingDisplayTime.displayTimeEnd, false)){
            SmpLog.e(TAG, mid, "invalid displayTime");
            return false;
        }

        if(!isValidTimeRange(mid, marketingDisplayTime.doNotDisturbTimeStart, marketingDisplayTime.doNotDisturbTimeEnd, true)){
            SmpLog.e(TAG, mid, "invalid doNotDisturbTime");
            return false;
        }

        // Both ttl values must be non-negative and the start strictly before the end, so a
        // zero-length ttl fails.
        if(marketingDisplayTime.ttlStartMillis < 0 || marketingDisplayTime.ttlEndMillis < 0 || marketingDisplayTime.ttlStartMillis >= marketingDisplayTime.ttlEndMillis){
            SmpLog.e(TAG, mid, "invalid ttl");
            return false;
        }

        // random may range from 0 to 1440 minutes, one full day.
        if(randomMinutes < 0 || randomMinutes > 24*60){
            SmpLog.e(TAG, mid, "invalid random");
            return false;
        }

        // cctime may be -1 or any non-negative value.
        if(cctimeMinutes < -1){
            SmpLog.e(TAG, mid, "invalid cctime");
            return false;
        }

        // clearTime may equal the ttl end, which is the value it takes when defaulted.
        if(clearTimeMillis < 0 || clearTimeMillis > marketingDisplayTime.ttlEndMillis){
            SmpLog.e(TAG, mid, "invalid clearTime");
            return false;
        }

        if(screenOnTimeMinutes < 0) {
            SmpLog.e(TAG, mid, "invalid screenOnTime");
            return false;
        }

        // Equal min and max pass; only a min above max fails.
        if(feedbackDispersion[0] > feedbackDispersion[1]) {
            SmpLog.e(TAG, "invalid feedbackDispersion");
            return false;
        }

        return true;
    }

    protected static String parseResourceUrl(Context context, JSONObject contentsUrl) throws JSONException {
        if(contentsUrl == null){
            return null;
        }

        // Any contents type other than "type3", including null, takes the type1/type2 path.
        String type = DeviceInfoUtil.getContentsType(context);

        if("type3".equals(type)){
            return parseResourceUrlForType3(contentsUrl);
        }else {
            return parseResourceUrlForType1AndType2(type, contentsUrl);
        }
    }

    private static String parseResourceUrlForType1AndType2(String type, JSONObject contentsUrl) throws JSONException {
        String url;
        // type1 is required on this path, while a missing type2 becomes an empty string.
        String type1 = contentsUrl.getString("type1");
        String type2 = contentsUrl.optString("type2");

        JSONArray array1 = contentsUrl.optJSONArray("lang1");  // for type1
        JSONArray array2 = contentsUrl.optJSONArray("lang2");  // for type2

        // A type1 device uses the type1 URL unless a lang1 array is present, in which case the
        // locale lookup decides, with type1 as its default.
        if("type1".equals(type)){
            url = type1;

            if(array1 != null) {
                url = getResourceUrlByLocale("type1", contentsUrl.getString("bURL"), contentsUrl.getString("fname"), array1, type1);
            }
        }else{
            // Other devices use type2 and fall back to type1 when type2 is empty; once lang2 is
            // present, the locale lookup result replaces it, with type2 as its default.
            url = TextUtils.isEmpty(type2) ? type1 : type2;

            if(array2 != null){
                url = getResourceUrlByLocale("type2", contentsUrl.getString("bURL"), contentsUrl.getString("fname"), array2, type2);
            }
        }

        return url;
    }

    private static String parseResourceUrlForType3(JSONObject contentsUrl) throws JSONException {
        String url;
        // type3 is required; lang3, when present, switches to the locale lookup with type3 as its
        // default.
        String type3 = contentsUrl.getString("type3");

        JSONArray array = contentsUrl.optJSONArray("lang3");
        url = type3;

        if(array != null){
            url = getResourceUrlByLocale("type3", contentsUrl.getString("bURL"), contentsUrl.getString("fname"), array, type3);
        }

        return url;
    }

    //e.g. locale = en, candidate(lang array) = {fr, en-US, en-UK} return en-US
    private static String getSubLocale(Iterator<String> iterator){
        // The first key that starts with the device language wins, in the iterator's order; a null
        // or empty language returns null.
        String language = DeviceInfoUtil.getLanguage();

        if(!TextUtils.isEmpty(language)){
            while(iterator.hasNext()){
                String key = iterator.next();
                if(key.startsWith(language)){
                    return key;
                }
            }
        }
        return null;
    }

    /**
     * Same prefix match as the iterator version, scanning the array from index 0, so earlier
     * candidates take priority.
     */
    private static String getSubLocale(JSONArray array) throws JSONException {
        String language = DeviceInfoUtil.getLanguage();

        if(!TextUtils.isEmpty(language)){
            for(int i=0; i< array.length(); i++){
                String candidate = array.getString(i);
                if(candidate.startsWith(language)){
                    return candidate;
                }
            }
        }

        return null;
    }

    private static String getResourceUrlByLocale(String type, String bURL, String fname, JSONArray array, String defaultUrl) {
        if(type == null || bURL == null || fname == null || array == null || defaultUrl == null){
            SmpLog.e(TAG, "fail to get res url by locale. invalid params");
            return null;
        }

        // A null parameter returns null, while no locale match returns defaultUrl.
        String url = defaultUrl;

        String resLocale = DeviceInfoUtil.getLocale();
        String realLocale = null;

        try {
            // An exact match on the device locale is tried first, and the language-prefix match
            // only when none is found.
            for (int i = 0; i < array.length(); i++) {
                if (resLocale.equals(array.getString(i))) {
                    realLocale = resLocale;
                    break;
                }
            }

            if (realLocale == null) {
                realLocale = getSubLocale(array);
                SmpLog.d(TAG, "use sub locale : " + realLocale);
            }

            if (realLocale == null) {
                SmpLog.d(TAG, "cannot get resource locale:" + resLocale + ". use default url");
                url = defaultUrl;
            } else {
                // With bURL "B", type "type1", a matched locale "en-US" and fname "F", the result
                // is "B/type1/en-US/F".
                url = bURL + "/" + type + "/" + realLocale + "/" + fname;
            }
        }catch (JSONException e){
            SmpLog.e(TAG, "fail to get res url by locale." + e.toString());
            return null;
        }

        return url;
    }

    protected static void parseResource(Context context, Marketing marketing) throws WrongMarketingDataException, InvalidArgumentException, NotSupportedTypeException, LocaleNotMatchException, IOException, InvalidReferrerException {
        try {
            String txtFilePath = FilePathUtil.getTxtFilePath(context, marketing.getMid());
            String fileString = FileIOUtil.readFile(txtFilePath);

            // Keeps the text from the first '{' through the last '}'; a file with no braces makes
            // indexOf return -1, substring throws IndexOutOfBoundsException, and the catch below
            // turns it into WrongMarketingDataException.
            String fileJSONString = fileString.substring(fileString.indexOf('{'), fileString.lastIndexOf('}')+1);

            JSONObject textResources = new JSONObject(fileJSONString);
            JSONObject language = getTextResourceByLanguage(textResources);

            // The subclass is chosen from the same runtime type as in parseAppData, so an
            // unsupported type throws here before any content is parsed.
            MarketingParser parser = getParser(marketing);

            parser.parseTextContents(context, marketing, language);
            parser.parseImageContents(context, marketing);

            // The object is marked as resource parsed only after both text and image parsing
            // succeed.
            marketing.setToResourceParsed();
        } catch (JSONException | IndexOutOfBoundsException e){
            SmpLog.e(TAG, marketing.getMid(), "invalid resource. " + e.toString());
            throw new WrongMarketingDataException();
        }
    }

    protected abstract void parseTextContents(Context context, Marketing marketing, JSONObject textResources) throws WrongMarketingDataException, InvalidArgumentException, InvalidReferrerException;
    protected abstract void parseImageContents(Context context, Marketing marketing) throws WrongMarketingDataException, InvalidArgumentException;

    private static JSONObject getTextResourceByLanguage(JSONObject textResources) throws WrongMarketingDataException, LocaleNotMatchException {
        try {
            String locale = DeviceInfoUtil.getLocale();

            // The lookup order is the exact locale key, then the first key starting with the
            // device language, then the US default; LocaleNotMatchException is thrown only when
            // all three miss.
            if (!textResources.has(locale)) {
                locale = getSubLocale(textResources.keys());

                if (!TextUtils.isEmpty(locale)) {
                    SmpLog.d(TAG, "use sub locale : " + locale);
                } else {
                    Locale l = Locale.US;
                    // Locale.US gives language "en" and country "US", so the fallback key is
                    // "en_US".
                    locale = l.getLanguage() + "_" + l.getCountry();
                    if (!textResources.has(locale)) {
                        throw new LocaleNotMatchException();
                    }
                    SmpLog.d(TAG, "use default locale");
                }
            }

            return textResources.getJSONObject(locale);
        }catch (JSONException e){
            SmpLog.e(TAG, "invalid text resource. " + e.toString());
            throw new WrongMarketingDataException();
        }
    }

    /**
     * An empty or null string is returned unchanged; otherwise a left-to-right mark leads the
     * string and follows every line break.
     */
    protected String applyLRMUnicode(String str, boolean isHtml) {
        if(!TextUtils.isEmpty(str)){
            String rep = isHtml ? "<br>" : "\n";

            /**
             * # \u200E : LRM Unicode
             * # (?i)rep is ignore case. so in case of html, it will be replaced both <br> and <BR>
             */

            str = "\u200E" + str.replaceAll("(?i)" + rep, rep + "\u200E");
        }

        return str;
    }

    /**
     * Raw fields read from the payload, each possibly null; the second parseAppData overload
     * checks them before use.
     */
    protected static class AppData {
        final String mid;
        final String msgType;
        final String userdata;

        AppData(String mid, String type, String userdata){
            this.mid = mid;
            this.msgType = type;
            this.userdata = userdata;
        }
    }

    /**
     * Carries the parsed times from parseMarketingDisplayTime to isValidTime and then into the
     * Marketing setters.
     */
    protected static class MarketingDisplayTime {
        public String timeBase;
        public long ttlStartMillis;
        public long ttlEndMillis;
        public Time displayTimeStart;
        public Time displayTimeEnd;
        public Time doNotDisturbTimeStart;
        public Time doNotDisturbTimeEnd;

        MarketingDisplayTime(String timeBase, long ttlStartMillis, long ttlEndMillis, Time displayTimeStart, Time displayTimeEnd, Time doNotDisturbTimeStart, Time doNotDisturbTimeEnd) {
            this.timeBase = timeBase;
            this.ttlStartMillis = ttlStartMillis;
            this.ttlEndMillis = ttlEndMillis;
            this.displayTimeStart = displayTimeStart;
            this.displayTimeEnd = displayTimeEnd;
            this.doNotDisturbTimeStart = doNotDisturbTimeStart;
            this.doNotDisturbTimeEnd = doNotDisturbTimeEnd;
        }
    }
}
