/*
 * Resolves the experiments that apply to an app and a Condition, reading plans and experiments
 * from the disk cache named experiment or from ExperimentApi. getExperiments runs one chain: load
 * the plan and keep it only if it lists experiment URLs and has a supported version. It then
 * gathers the groups whose application version entry covers the condition's version code, keeps
 * the groups matching the condition, and fetches and translates each assigned experiment through
 * TranslationProvider. The listener overload subscribes that chain and keeps its Disposable until
 * close.
 */
package com.samsung.android.account.experiment;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.account.exception.ExperimentException;
import com.samsung.android.account.network.ExperimentApi;
import com.samsung.android.account.network.RemoteExperimentApi;
import com.samsung.android.account.network.model.experiment.Experiment;
import com.samsung.android.account.network.model.plan.ApplicationVersion;
import com.samsung.android.account.network.model.plan.Group;
import com.samsung.android.account.network.model.plan.PlanResponse;
import com.samsung.android.account.utils.DiskCacheHelper;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.Environment;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExperimentProvider {
    public static final long SUPPORTED_PLAN_VERSION = 1L;
    private final Context context;
    private final ExperimentApi experimentApi;
    private final TranslationProvider translationProvider;
    /**
     * Holds subscriptions made by the listener overload until close. Finished ones are dropped on
     * the next call.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Builds one RemoteExperimentApi for the environment and shares it with the
     * TranslationProvider, so plan, experiment and translation requests all go through one API
     * instance.
     */
    public ExperimentProvider(Context context, Environment environment) {
        this.context = context;
        this.experimentApi = new RemoteExperimentApi(environment);
        this.translationProvider = new TranslationProvider(context, this.experimentApi);
    }

    /**
     * Caches the plan as JSON under key, with the plan's own expiresIn as its lifetime, then
     * returns it unchanged so the chain continues with the fetched object.
     */
    private PlanResponse storePlan(String key, PlanResponse plan) throws Exception {
        DiskCacheHelper.put(this.context, "experiment", key, new Gson().toJson(plan), plan.getExpiresIn());
        return plan;
    }

    /**
     * Accepts only versions from 1 up to 1, i.e. exactly version 1. A plan with version 0 or 2 is
     * filtered out, and the chain completes without emitting.
     */
    private static boolean checkPlanSupported(PlanResponse plan) throws Exception {
        Dlog.i("plan : " + plan);
        int planVersion = plan.getVersion();
        Dlog.d("plan version : " + planVersion);
        boolean isSupported = (long) planVersion <= 1L && planVersion > 0;
        Dlog.d("isSupported : " + isSupported);
        return isSupported;
    }

    /**
     * Acts as a filter with a side effect: it also copies the plan's id-to-URL map into
     * experiments, which obtainExperimentFromServer later reads to find each experiment's URL. An
     * empty map ends the chain with no experiments and no error.
     */
    private static boolean hasExperiments(Map<String, String> experiments, PlanResponse plan) throws Exception {
        Map<String, String> experimentUrls = plan.getExperiments();
        if (experimentUrls.isEmpty()) {
            Dlog.i("experiment urls are empty. no experiments will be returned.");
            return false;
        }

        experiments.putAll(experimentUrls);
        return true;
    }

    /**
     * Merges the groups of every version entry applicable to packageVersion; because of putAll, a
     * group key in a later entry replaces an earlier one. If no entry applies, the map is empty
     * and no experiments follow.
     */
    private MaybeSource<Map<String, Group>> filterApplicationVersion(long packageVersion, PlanResponse plan) {
        Dlog.i("check application version. current package version : " + packageVersion);
        Map<String, Group> groupMap = new HashMap<>();
        for (ApplicationVersion applicationVersion : plan.getVersionList()) {
            if (!applicationVersion.isApplicable(packageVersion)) {
                Dlog.i(applicationVersion + " is out of range. filtered !!");
                continue;
            }

            groupMap.putAll(applicationVersion.getGroups());
        }

        return Maybe.just(groupMap);
    }

    /**
     * Collects the experiment ids of each non-null group matching the condition into a set, so an
     * id assigned to two groups is fetched only once.
     */
    private MaybeSource<HashSet<String>> filterGroupCondition(Map<String, Group> groups, Condition condition) {
        Dlog.i("check if group is applicable, and store experiments assigned to group.");
        HashSet<String> applicableExperiments = new HashSet<>();

        for (Group group : groups.values()) {
            if (group != null && group.isApplicable(condition)) {
                List<String> experiments = group.getExperimentIds();
                applicableExperiments.addAll(experiments);
                Dlog.i(group + " is applicable.");
                Dlog.i("applicable experiments of the group : " + experiments);
            }
        }

        return Maybe.just(applicableExperiments);
    }

    /**
     * Follows the same caching rule as storePlan, with the experiment's expiresIn as the lifetime.
     */
    private Experiment storeExperiment(String key, Experiment experiment) throws Exception {
        DiskCacheHelper.put(this.context, "experiment", key, new Gson().toJson(experiment), experiment.getExpiresIn());
        return experiment;
    }

    /**
     * Merges one request per id into a single stream. Items arrive in completion order rather than
     * set order, and an empty set yields an empty stream.
     */
    private Observable<Experiment> obtainExperimentFromServer(HashSet<String> experimentNames,
            Map<String, String> experimentUrls) {
        Dlog.i("experiment names : " + experimentNames.toString());
        Observable<Experiment> result = Observable.empty();
        Iterator iterator = experimentNames.iterator();

        while (iterator.hasNext()) {
            String experimentName = (String) iterator.next();
            result = result.mergeWith(this.obtainExperiment(experimentName, experimentUrls));
        }

        return result;
    }

    /**
     * appId and condition are checked synchronously, so bad input throws to the caller rather than
     * reaching onError. The experiments map is created per call, and hasExperiments fills it
     * before obtainExperimentFromServer reads it, which relies on the chain's order. The version
     * code is narrowed with intValue and widened to long for the range check.
     */
    public Observable<Experiment> getExperiments(String appId, Condition condition) {
        if (TextUtils.isEmpty(appId)) {
            throw new ExperimentException("empty appId");
        } else if (condition == null) {
            throw new ExperimentException("condition is null");
        } else {
            condition.validate();
            Map<String, String> experiments = new HashMap<>();
            // obtainPlan reads the disk cache immediately, on the calling thread, before anything
            // subscribes.
            return this.obtainPlan(appId)
                    .filter(plan -> hasExperiments(experiments, plan))
                    .filter(ExperimentProvider::checkPlanSupported)
                    .flatMap(plan -> filterApplicationVersion(condition.getVersionCode().intValue(), plan))
                    .flatMap(groups -> filterGroupCondition(groups, condition))
                    .flatMapObservable(conditionalExperiments -> obtainExperimentFromServer(
                            conditionalExperiments, experiments)).flatMap(
                            this.translationProvider::obtainTranslation);
        }
    }

    /**
     * Runs the chain on the io scheduler and delivers each experiment, and any error, on the
     * Android main thread. Invalid arguments still throw here, before anything is subscribed.
     */
    public void getExperiments(String appId, Condition condition, ExperimentListener listener) {
        Disposable subscribe = this.getExperiments(appId, condition)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(listener::onReceive, listener::onError);

        Iterator<Disposable> iterator = this.disposables.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDisposed()) {
                iterator.remove();
            }
        }

        this.disposables.add(subscribe);
    }

    /**
     * The cache key is cache.key.experiment followed directly by the id, e.g.
     * cache.key.experimentabc for id abc. A cached entry is parsed with Gson; otherwise the id's
     * URL from experimentUrls is requested and the result stored.
     */
    private Single<Experiment> obtainExperiment(String experimentId, Map<String, String> experimentUrls) {
        String key = "cache.key.experiment" + experimentId;
        String data = DiskCacheHelper.get(this.context, "experiment", key);
        Single<Experiment> experimentSingle;
        if (!TextUtils.isEmpty(data)) {
            experimentSingle = Single.just(new Gson().fromJson(data, Experiment.class));
        } else {
            experimentSingle = this.experimentApi.getExperiment(experimentUrls.get(experimentId))
                    .map(spec -> storeExperiment(key, spec));
        }

        return experimentSingle;
    }

    /**
     * The key joins the prefix and appId with a dot, e.g. cache.key.plan.myApp. The cache lookup
     * happens when this method runs, not when the Single is subscribed.
     */
    private Single<PlanResponse> obtainPlan(String planKey) {
        String key = "cache.key.plan" + "." + planKey;
        String cachedData = DiskCacheHelper.get(this.context, "experiment", key);
        Single<PlanResponse> planSingle;
        if (!TextUtils.isEmpty(cachedData)) {
            Dlog.i("cached plan is found. : " + cachedData);
            planSingle = Single.just(new Gson().fromJson(cachedData, PlanResponse.class));
        } else {
            Dlog.i("no cached plan. call the server.");
            planSingle = this.experimentApi.getPlan(planKey).map(plan -> storePlan(key, plan));
        }

        return planSingle;
    }

    /**
     * Also removes cached translations, because TranslationProvider stores them in the same
     * experiment cache.
     */
    public void clearCache() {
        DiskCacheHelper.clear(this.context, "experiment");
    }

    /**
     * Cancels every pending listener subscription and empties the list, so later listener calls
     * start from an empty list.
     */
    public void close() {
        for (Disposable disposable : this.disposables) {
            disposable.dispose();
        }

        this.disposables.clear();
    }

    /**
     * Callbacks for the listener overload: onReceive is called once per translated experiment, and
     * onError at most once, after which no more experiments arrive.
     */
    public interface ExperimentListener {
        void onReceive(Experiment experiment);

        void onError(Throwable throwable);
    }
}
