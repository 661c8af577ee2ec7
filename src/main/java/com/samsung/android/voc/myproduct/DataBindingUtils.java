/*
 * Binding adapter that lets layouts set a defaultUrl attribute on a SolutionWebView. The view
 * loads that address unless the value is null or empty.
 */
package com.samsung.android.voc.myproduct;

import androidx.databinding.BindingAdapter;

import com.samsung.android.voc.solution.SolutionWebView;

public class DataBindingUtils {

    @BindingAdapter("defaultUrl")
    public static void bindSolutionWebViewUrl(SolutionWebView solutionWebView, String defaultUrl){
        if(defaultUrl != null && !defaultUrl.isEmpty()){
            solutionWebView.loadContentData(defaultUrl, null);
        }
    }
}
