package com.sec.android.scare.scrouter.map.module;

import androidx.annotation.Keep;

import com.sec.android.voc.router.common.RouteBean;

import java.util.Map;

@Keep
public final class _Module_faq {
    private _Module_faq() {}

    public static void loadModuleMap(final Map<java.lang.String, RouteBean> map) {
        map.put("voc://view/category", new RouteBean("faq","com.samsung.android.voc.faq.problem.FaqListActivity","voc://view/category","com.samsung.android.voc.faq.problem.FaqListInterceptor"));
        map.put("voc://view/categories", new RouteBean("faq","com.samsung.android.voc.faq.category.FaqCategoryActivity","voc://view/categories","com.samsung.android.voc.faq.route.CommonFaqInterceptor"));
        map.put("voc://view/faq/facade", new RouteBean("faq","com.samsung.android.voc.faq.facade.FaqFacadeActivity","voc://view/faq/facade","com.samsung.android.voc.faq.route.CommonFaqInterceptor"));
        // This link and the next open the same activity and differ only in their interceptor.
        map.put("voc://view/problem", new RouteBean("faq","com.samsung.android.voc.faq.FaqDetailActivity","voc://view/problem","com.samsung.android.voc.faq.FaqDetailInterceptor"));
        map.put("voc://view/faq", new RouteBean("faq","com.samsung.android.voc.faq.FaqDetailActivity","voc://view/faq","com.samsung.android.voc.faq.FaqArgsInterceptor"));
    }
}
