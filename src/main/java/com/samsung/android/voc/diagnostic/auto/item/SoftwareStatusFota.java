/*
 * Asks the update agent whether a firmware update is pending and treats a pending update as a
 * failure. check registers a result receiver, broadcasts the query to the agent package, then
 * polls shared volatile flags for about ten seconds before unregistering the receiver. The
 * receiver sets mReturnValue and then bEndProgress, which ends the polling early.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.NetworkUtil;

import java.util.List;

public class SoftwareStatusFota {
	private static String TAG = "SoftwareStatusFota";
	private volatile boolean bEndProgress;
	private volatile boolean mReturnValue;

	/**
	 * Supported only when some receiver handles the query action, the network is available and the
	 * API level is N or higher.
	 */
	public boolean isSupportDevice(Context context) {
		Intent i = new Intent("com.samsung.fotaagent.intent.CHECK_FOTA_UPDATABLE");
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> infos = pm.queryBroadcastReceivers(i, 0);
		return (!infos.isEmpty() && NetworkUtil.isNetworkAvailable()
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
	}

	public boolean check(Context context) {
		bEndProgress = false;
		mReturnValue = true;

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.samsung.fotaagent.intent.FOTA_UPDATABLE_RESULT");
		// The receiver is registered before the query is sent so that an early reply is not
		// missed.
		context.registerReceiver(fotaUpdatableResultReceiver, intentFilter);

		Intent mFotaIntent = new Intent("com.samsung.fotaagent.intent.CHECK_FOTA_UPDATABLE");
		mFotaIntent.setPackage("com.wssyncmldm");
		mFotaIntent.putExtra("packageName", "com.samsung.android.voc");
		mFotaIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(mFotaIntent);

		// Ten one-second sleeps cap the wait at about 10 seconds. If no reply arrives,
		// mReturnValue stays true, so a silent agent counts as a pass.
		int wait_time = 10;

		while (wait_time > 0) {
			synchronized (this) {
				wait_time--;
				if (bEndProgress) {
					break;
				} else {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						SCareLog.e(TAG, e.getMessage(), e);
						break;
					}
				}
			}
		}

		context.unregisterReceiver(fotaUpdatableResultReceiver);
		return mReturnValue;
	}


	private final BroadcastReceiver fotaUpdatableResultReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			switch (action) {
				case "com.samsung.fotaagent.intent.FOTA_UPDATABLE_RESULT":
					// A missing extra reads as -2 and falls to default, which leaves the value
					// unchanged but still ends polling. A result of 1 means an update is available
					// and fails; -1 and 0 pass.
					int result = intent.getIntExtra("result", -2);

					switch (result) {
						case -1:
							SoftwareStatusFota.this.mReturnValue = true;
							SCareLog.e(TAG, "FAILED");
							break;

						case 0:
							SoftwareStatusFota.this.mReturnValue = true;
							SCareLog.e(TAG, "NO_UPDATABLE");
							break;

						case 1:
							SoftwareStatusFota.this.mReturnValue = false;
							SCareLog.e(TAG, "UPDATABLE");
							break;

						default:
							break;
					}

					bEndProgress = true;
					break;
			}
		}
	};
}
