package com.samsung.consent.carta.utility;

import com.android.volley.toolbox.HurlStack;

/**
 * The HTTP stack of the consent server's request queue: Volley's URL-connection stack.
 */
public class CustomHurlStack extends HurlStack {
}
