package com.samsung.android.voc.common.actionperformer;

import android.content.Context;
import android.os.Bundle;

/**
 * Carries out one action link: a factory method annotated with the link's path returns it, and
 * the link handler calls doAction with the link and its extras.
 */
public interface Performer {
    void doAction(Context context, String actionLinkUri, Bundle options);
}
