package com.sec.android.scare.scrouter.map.module;

import androidx.annotation.Keep;

import com.sec.android.voc.router.common.RouteBean;

import java.util.Map;

@Keep
public final class _Module_survey {
    private _Module_survey() {}

    /**
     * Adds the single survey route. As in the other modules, the key repeats the link argument.
     */
    public static void loadModuleMap(final Map<java.lang.String, RouteBean> map) {
        map.put("voc://view/survey", new RouteBean("survey","com.samsung.android.voc.survey.SurveyActivity","voc://view/survey","com.samsung.android.voc.survey.SurveyInterceptor"));
    }
}
