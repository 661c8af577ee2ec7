/*
 * Empty generic marker interface bound to a WebSettings subtype; it declares no methods.
 */
package com.samsung.android.voc.club.weidget.web.interfaces;

import android.webkit.WebSettings;

public interface AgentWebSettings<T extends WebSettings> {

}
