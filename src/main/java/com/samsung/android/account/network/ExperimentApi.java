/*
 * Contract for fetching translation maps and experiments by URL and plans by app id, each
 * delivered as an RxJava Single.
 */
package com.samsung.android.account.network;

import com.samsung.android.account.network.model.experiment.Experiment;
import com.samsung.android.account.network.model.plan.PlanResponse;

import io.reactivex.Single;

import java.util.Map;

public interface ExperimentApi {

    Single<Map<String, String>> getTranslation(String url);

    Single<PlanResponse> getPlan(String appId);

    Single<Experiment> getExperiment(String url);
}
