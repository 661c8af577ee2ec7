package com.samsung.sdk.clickstreamanalytics.internal.send;

import android.app.Application;
import android.provider.Settings;
import android.util.ArrayMap;

import com.samsung.sdk.clickstreamanalytics.Firehose.FirehoseUtils;

import java.security.SecureRandom;
import java.util.Calendar;

public class CSASendModeAgent {
	public static final ArrayMap<String, Long> cache = new ArrayMap<>();
	/** The send settings that the app's configuration file gives, read at its set-up. */
	public static final ArrayMap<String, String> a = new ArrayMap<>();

	/**
	 * Returns the next send time in epoch millis and stores it as "preSendTime". An unknown mode
	 * gives 0, and 0 is stored. ts is -1 when nothing was stored before.
	 */
	public static long nextSendTime(Application context, String mode) {
		long id = 0;
		long ts = FirehoseUtils.a(context).getLong("preSendTime", -1);

		switch (mode) {
			case "test":
				id = System.currentTimeMillis() + 30 * 1000; // trigger time: after 30secs.
				break;

			case "Retry":
				id = System.currentTimeMillis() + 300 * 1000;   // Trigger time: after 300secs.
				break;

			case "Random_12": {  // Random sending within 12 hours. id is new sent time after add 12 hours from the last sent time.
				int delayTime = (new SecureRandom().nextInt());  // Random value added to the trigger time.
				// Keeps the jitter between 0 and 3,599,999 ms.
				delayTime = ((delayTime < 0 ? -delayTime : delayTime) % 3600000) ;  // Random value is not over 1 hour.

				String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				// Each device gets its own base hour from 0 to 11 from its ANDROID_ID hash. For
				// example, a hash of 29 gives 29 % 12 = 5, which is 05:00 today plus the jitter.
				int offsetHour   = (android_id.hashCode() % 12);
				offsetHour = offsetHour < 0 ? -offsetHour : offsetHour;
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, offsetHour);
				calendar.set(Calendar.MINUTE,0);
				calendar.set(Calendar.SECOND,0);
				calendar.set(Calendar.MILLISECOND,0);
				id =  calendar.getTimeInMillis() + delayTime;

				// Check whether today's sending time has passed already.
				while (System.currentTimeMillis() > id + 0 * 3600000L) {
					// Moves ahead in 12-hour steps until the time is after now. For example, 05:20
					// with now at 14:00 gives 17:20.
					id += 43200000;
				}
				// Sending time is in 11 hours from the last sending time.
				while (id <= ts + 11 * 3600000) {   // Next sending time must be later 11 hours than the past sending time.
					// The result must be more than 11 hours after the previous send. When ts is -1
					// this adds nothing.
					id += 43200000;
				}
			}
			break;

			case "Random_24": {   // Random sending within 24 hours.  id is new sent time after add a day from the last sent time.
				int delayTime = (new SecureRandom().nextInt());
				delayTime =    ((delayTime < 0 ? -delayTime:delayTime)%3600000) ;  // Delay time is not over 1 hour.

				String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				// Base hour from 0 to 23, derived the same way as in Random_12.
				int offsetHour = (android_id.hashCode() % 24);
				offsetHour = offsetHour < 0 ? -offsetHour : offsetHour;
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, offsetHour);
				calendar.set(Calendar.MINUTE,0);
				calendar.set(Calendar.SECOND,0);
				calendar.set(Calendar.MILLISECOND,0);
				id = calendar.getTimeInMillis() + delayTime;

				// Check whether the sending time is on the same day as the last sending time.
				Calendar todtime = Calendar.getInstance();
				Calendar nextime = Calendar.getInstance();
				todtime.setTimeInMillis(id);
				nextime.setTimeInMillis(ts);
				// If the time falls on the same calendar day as the previous send, it moves one
				// day later.
				if ( todtime.get(Calendar.YEAR) == nextime.get(Calendar.YEAR) && todtime.get(Calendar.DAY_OF_YEAR) == nextime.get(Calendar.DAY_OF_YEAR))
					id += 86400000;

			}
			break;

			default:
				break;
		}

		FirehoseUtils.a(context).edit().putLong("preSendTime", id).apply();

		return id;
	}
}
