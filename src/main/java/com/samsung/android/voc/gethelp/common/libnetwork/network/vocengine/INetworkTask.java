/*
 * Base type for network AsyncTasks: no params, Long progress, no result.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import android.os.AsyncTask;

abstract class INetworkTask extends AsyncTask<Void, Long, Void> {
}
