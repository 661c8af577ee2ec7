/*
 * Judges whether the system software looks unmodified, choosing one of three probes per device.
 * Devices where DeviceInfo reports SEP Lite read the boot flash lock property. Other devices below
 * API level P wait for a SysScope status broadcast, and the rest use ICDVerification. The SysScope
 * and ICD paths also fail when the warranty property starts with 1. On the SysScope path the
 * receiver passes its answer to check through mReturnValue and the volatile bEndProgress flag.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.sec.icdverification.ICDVerification;

public class SoftwareStatusRooting {
	private Context mContext;
	private boolean mReturnValue;
	private volatile boolean bEndProgress;

	public boolean isSupportDevice(Context context) {
		return true;
	}

	public boolean check(Context context) {
		this.mContext = context;

		if (DeviceInfo.isSepLiteAvailable(this.mContext)) {
			return this.checkRizeModelLockCheck();
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			bEndProgress = false;
			this.mContext.registerReceiver(this.mSysScopeReceiver, new IntentFilter("com.sec.intent.action.SYSSCOPESTATUS"));

			// There is no timeout. The loop waits until the receiver calls sendResult, or until an
			// interrupt, which unregisters the receiver and returns the current mReturnValue.
			while (true) {
				synchronized (this) {
					if (this.bEndProgress) {
						break;
					} else {
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException e) {
							SCareLog.e("SoftwareStatusRooting", e.getMessage(), e);
							try {
								this.mContext.unregisterReceiver(this.mSysScopeReceiver);
							} catch (IllegalArgumentException ignored) {
								// already unregistered by the receiver
							}
							return this.mReturnValue;
						}
					}
				}
			}

			return this.mReturnValue;
		} else {
			return this.checkDEFEX();
		}
	}

	private BroadcastReceiver mSysScopeReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			boolean result = true;
			int setResult = -1;

			if ("com.sec.intent.action.SYSSCOPESTATUS".equals(intent.getAction())) {
				String status = intent.getStringExtra("status");

				// Statuses other than the finished one are ignored, and the receiver stays
				// registered until scanning finishes.
				if (status.compareTo("SysScope scanning finished") == 0) {
					setResult = intent.getIntExtra("Result", 0);
				} else {
					return;
				}
			}

			boolean knoxwarrantybit = checkKnoxWarranty();

			// Result 1 and unknown values pass; only 2 fails.
			switch (setResult) {
				case 1:
					SCareLog.e("SoftwareStatusRooting", "SysScopeStatus OK");
					break;
				case 2:
					SCareLog.e("SoftwareStatusRooting", "SysScopeStatus NOK");
					result = false;
					break;
				default:
					SCareLog.e("SoftwareStatusRooting", "SysScopeStatus ERROR");
					break;
			}

			if (mSysScopeReceiver != null) {
				mContext.unregisterReceiver(mSysScopeReceiver);
			}
			// The SysScope verdict is ANDed with the warranty result, so a result of OK combined
			// with warranty bit 1 still fails.
			sendResult(result & knoxwarrantybit);
		}
	};

	/**
	 * mReturnValue is written before the volatile bEndProgress, so the polling loop that sees the
	 * flag also sees the value.
	 */
	protected void sendResult(boolean resulted) {
		this.mReturnValue = resulted;
		bEndProgress = true;
	}

	private boolean checkDEFEX() {
		new ICDVerification();

		boolean setResult = true;
		int result = ICDVerification.check();
		boolean knoxwarrantybit = checkKnoxWarranty();

		// Official (1) and unknown codes pass; only Custom (2) fails.
		switch (result) {
			case 1:
				SCareLog.e("SoftwareStatusRooting", "ICD_TEST Official");
				break;
			case 2:
				SCareLog.e("SoftwareStatusRooting", "ICD_TEST Custom");
				setResult = false;
				break;
			default:
				SCareLog.e("SoftwareStatusRooting", "ICD_TEST ERROR");
		}

		return setResult & knoxwarrantybit;
	}

	private boolean checkKnoxWarranty() {
		boolean result = true;
		// Only the first character of the shell output is examined. "0" passes, "1" fails, and
		// anything else is logged and passes. Empty output makes substring throw; the exception is
		// caught and the check passes.
		String KNOX_WARRANTY_BIT = Utils.shellCommand("getprop ro.warranty_bit");

		String knoxwarrantybit;

		try {
			knoxwarrantybit = KNOX_WARRANTY_BIT.substring(0, 1);
			if (knoxwarrantybit.contains("0")) {
				SCareLog.e("SoftwareStatusRooting", "knoxwarrantybit 0");
			} else if (knoxwarrantybit.contains("1")) {
				SCareLog.e("SoftwareStatusRooting", "knoxwarrantybit 1");
				result = false;
			} else {
				SCareLog.e("SoftwareStatusRooting", "knoxwarrantybit " + knoxwarrantybit);
			}
		} catch (StringIndexOutOfBoundsException e) {
			SCareLog.e("SoftwareStatusRooting", e.getMessage(), e);
		}

		return result;
	}

	private boolean checkRizeModelLockCheck() {
		boolean result = true;
		String getLockStatus = SecUtilityWrapper.getSystemProperties("ro.boot.flash.locked", "");

		// "1" is tested first, so a value containing both digits counts as locked. The empty
		// default matches neither digit and passes.
		if (getLockStatus.contains("1")) {
			SCareLog.e("SoftwareStatusRooting", "RizeModel FLASH_LOCK_LOCKED");
		} else if (getLockStatus.contains("0")) {
			SCareLog.e("SoftwareStatusRooting", "RizeModel FLASH_LOCK_UNLOCKED");
			result = false;
		} else {
			SCareLog.e("SoftwareStatusRooting", "RizeModel ERROR");
		}

		return result;
	}
}
