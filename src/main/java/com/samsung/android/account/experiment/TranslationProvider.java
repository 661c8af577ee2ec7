/*
 * Fills #{key} placeholders in an experiment with localized text. The experiment is serialized to
 * JSON and its placeholder keys are collected. A per-locale text map is then loaded from the
 * experiment cache or from ExperimentApi, and each known key is replaced before the JSON is parsed
 * back into a new Experiment. If loading or applying that map fails, the experiment's default
 * translation map is applied instead.
 */
package com.samsung.android.account.experiment;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.account.network.ExperimentApi;
import com.samsung.android.account.network.model.experiment.Experiment;
import com.samsung.android.account.network.model.experiment.Translation;
import com.samsung.android.account.utils.DiskCacheHelper;
import com.samsung.android.account.utils.Dlog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationProvider {
    private final Context context;
    private final ExperimentApi api;

    public TranslationProvider(Context context, ExperimentApi api) {
        this.context = context;
        this.api = api;
    }

    /**
     * Uses the device's default locale, lower-cased, e.g. en and us for English (United States).
     */
    public Observable<Experiment> obtainTranslation(Experiment experiment) {
        return this.obtainTranslation(experiment, Locale.getDefault().getLanguage().toLowerCase(),
                Locale.getDefault().getCountry().toLowerCase());
    }

    /**
     * An experiment without a Translation passes through unchanged. A copy of the default map
     * serves both error paths: it replaces a failed file load, and any error while translating
     * restarts the replacement with it.
     */
    private Observable<Experiment> obtainTranslation(@NonNull Experiment experiment, String language,
            String country) {
        Dlog.i("obtainExperimentalTranslation : " + language + ", " + country);
        Translation experimentTranslation = experiment.getTranslation();
        if (experimentTranslation == null) {
            return Observable.just(experiment);
        }

        HashMap<String, String> translationMap =
                new HashMap<>(experimentTranslation.getDefaultTranslation());

        String experimentString = new Gson().toJson(experiment);
        List<String> keys = this.getKeyList(experimentString);
        Dlog.i("translationMap: " + translationMap.toString());

        return this.obtainTranslationFile(experiment, language, country)
                .onErrorReturnItem(translationMap)
                .flatMapObservable(translation -> translateWith(experimentString, keys, translation))
                .onErrorResumeNext((Throwable error) ->
                        applyTranslation(experimentString, translationMap, keys));
    }

    private void translateOnError(String experimentString, Map<String, String> defaultTexts,
            List<String> keys, Throwable throwable) throws Exception {
        applyTranslation(experimentString, defaultTexts, keys);
    }

    private ObservableSource<Experiment> translateWith(String experimentString,
            List<String> keys, Map<String, String> texts) throws Exception {
        return applyTranslation(experimentString, texts, keys);
    }

    /**
     * Returns the name inside each #{...} match, in order and with repeats, so "#{title} #{title}"
     * gives [title, title]. Only word characters match, so #{a-b} is not a key, and #{} yields an
     * empty key.
     */
    private List<String> getKeyList(String experimentString) {
        List<String> result = new ArrayList<>();
        Pattern keyPattern = Pattern.compile("#\\{\\w*\\}");
        Matcher matcher = keyPattern.matcher(experimentString);

        while (matcher.find()) {
            result.add(matcher.group().replaceAll("#\\{", "").replaceAll("\\}", ""));
        }

        return result;
    }

    /**
     * Keys missing from the map leave their placeholder in place. Each value is Gson-encoded and
     * its outer quotes stripped, so quotes and newlines become JSON escapes and the string stays
     * parseable; e.g. say "hi" is inserted as say \"hi\". quoteReplacement stops $ and backslashes
     * from being read as group references. replaceAll covers every occurrence, so a repeated key
     * is fully done on its first pass.
     */
    private Observable<Experiment> applyTranslation(String experimentString,
            Map<String, String> experimentTranslation, List<String> keys) {
        if (keys != null) {
            for (String key : keys) {
                if (experimentTranslation != null
                        && experimentTranslation.containsKey(key)) {
                    String value = experimentTranslation.get(key);
                    String escaped = new Gson().toJson(value);
                    experimentString = experimentString.replaceAll("#\\{" + key + "\\}",
                            Matcher.quoteReplacement(escaped.substring(1, escaped.length() - 1)));
                    Dlog.i("key: " + key + ", value : " + value);
                }
            }
        }

        return Observable.just(new Gson().fromJson(experimentString, Experiment.class));
    }

    /**
     * For example, prefix base/t with en and us gives base/t/en/us.json.
     */
    private String getTranslationUrl(String prefixUrl, String language, String country) {
        return prefixUrl + "/" + language + "/" + country + ".json";
    }

    private String getTranslationCacheKey(String language, String country) {
        return "cache.key.translation." + language + "." + country;
    }

    /**
     * Caches the map with the experiment's expiresIn as its lifetime and returns it to the chain.
     */
    private Map<String, String> storeTranslationFile(String cacheKey, Experiment experiment,
            Map<String, String> translationMap) throws Exception {
        DiskCacheHelper.put(this.context, "experiment", cacheKey, new Gson().toJson(translationMap),
                experiment.getExpiresIn());
        return translationMap;
    }

    /**
     * A cache hit is parsed by Gson into a raw Map; a miss requests the per-locale file and caches
     * it.
     */
    private Single<Map<String, String>> obtainTranslationFile(Experiment experiment,
            String language, String country) {
        String uriString = experiment.getTranslation().getUrl();
        // Takes the last segment after the final slash, e.g. t for base/t; with no slash it is the
        // whole URL.
        String tempString = uriString.substring(uriString.lastIndexOf("/") + 1);
        String url = this.getTranslationUrl(uriString, language, country);
        // The segment keeps translation sets with different URLs apart for the same locale, e.g.
        // cache.key.translation.en.us.t.
        String cacheKey =
                this.getTranslationCacheKey(language, country) + "." + tempString;
        String cachedData = DiskCacheHelper.get(this.context, "experiment", cacheKey);
        if (!TextUtils.isEmpty(cachedData)) {
            return Single.just(new Gson().fromJson(cachedData, Map.class));
        } else {
            return this.api.getTranslation(url)
                    .map(translation -> storeTranslationFile(cacheKey, experiment, translation));
        }
    }
}
