/*
 * Lists the kinds of logs that can be collected, each optionally tied to an ILogDumper that doDump
 * delegates to. Parcelling writes only the ordinal, and createFromParcel and intToType turn
 * ordinals back into constants through a cached values array. Inserting, removing or reordering
 * constants therefore changes what every stored or parcelled ordinal means.
 */
package com.samsung.android.voc.engine.log;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Printer;

import com.samsung.android.voc.engine.log.collector.BTCollector;
import com.samsung.android.voc.engine.log.collector.BatteryStatCollector;
import com.samsung.android.voc.engine.log.collector.ContactCollector;
import com.samsung.android.voc.engine.log.collector.FileSystemCollector;
import com.samsung.android.voc.engine.log.collector.KnoxCollector;
import com.samsung.android.voc.engine.log.collector.MediaProviderCollector;
import com.samsung.android.voc.engine.log.collector.MusicCollector;
import com.samsung.android.voc.engine.log.collector.NetworkCollector;
import com.samsung.android.voc.engine.log.collector.SecureStorageCollector;
import com.samsung.android.voc.engine.log.collector.WIFICollector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Log types that can be collected, each with its optional dumper
 */
public enum LogType implements Parcelable
{
	/**
	 * The collector instances are built once, when the enum class initializes. Constants given
	 * null or no argument have no dumper, so doDump does nothing for them.
	 */
	FULLDUMP(DumpCollector.fullDumper),
	BT(new BTCollector.Before_O()),
	MAIN(DumpCollector.MainDumper),
	CP_DM(null),
	CP_INIT(null),
	SLEEPTRACE(null),
	SLEEPFAIL(null),
	RADIO(DumpCollector.RadioDumper),
	DROPBOX(DumpCollector.DropboxDumper),
	ANR(DumpCollector.ANRDumper),
	TOMB(DumpCollector.TombDumper),
	PREV(DumpCollector.PrevDumper),
	SEC(DumpCollector.SecDumper),
	SSID,
	DATA_FOLDER,
	SDCARD_FOLDER,
	KERNEL(DumpCollector.KernelDumper),
	SYSTEM(DumpCollector.SystemDumper),
	SECURITY_STATUS(DumpCollector.SecurityStatusDumper),
	SYSTEM_JAVA(DumpCollector.SystemJavaDumper),
	SYSTEM_NATIVE(DumpCollector.SystemNativeDumper),
	SYSTEM_ANR(DumpCollector.SystemANRDumper),
	CP_MODEM(DumpCollector.CPCollector),
	G_MANAGER(DumpCollector.GearManagerDumper),
	PRE_DUMPPING(DumpCollector.preDumper),
	RECOVERY(new DumpCollector.RecoveryDumper()),
	INTERNAL_CPLOG(DumpCollector.InternalCpCollector),
	BATTERY_STATS(new BatteryStatCollector()),
	WIFI(new WIFICollector()),
	PAY_GEAR(new DumpCollector.SamsungPayGearLogCollector()),
	KNOX(new KnoxCollector()),
	BT_O(new BTCollector.O()),
	SECURE_STORAGE(new SecureStorageCollector()),
	CONTACT(new ContactCollector()),
	NETWORK(new NetworkCollector()),
	FILE_SYSTEM(new FileSystemCollector()),
	MUSIC(new MusicCollector()),
	MEDIA_PROVIDER(new MediaProviderCollector());

	/**
	 * Assigned only in the constructor.
	 */
	private DumpCollector.ILogDumper mDumper;
	// Make the thread-safe cache to reduce the spawn of values array
	private static final LogType[] ARRAY_CACHE = values();

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<LogType> CREATOR = new Creator<LogType>()
	{
		@Override
		public LogType[] newArray(int size)
		{
			return new LogType[size];
		}

		@Override
		public LogType createFromParcel(Parcel source)
		{
			// There is no bounds check, so an ordinal outside the array throws
			// ArrayIndexOutOfBoundsException. The int read here is the one writeToParcel wrote.
			return ARRAY_CACHE[source.readInt()];
		}
	};

	LogType()
	{
		this(null);
	}

	LogType(DumpCollector.ILogDumper printer)
	{
		mDumper = printer;
	}

	/**
	 * Types without a dumper return silently, with no log line.
	 */
	void doDump(final File desc, final Printer printer)
	{
		if (mDumper != null)
		{
			mDumper.doDump(desc, printer);
		}
	}

	/**
	 * Matching is exact and case-sensitive. Unlike valueOf, an unknown or null name gives false
	 * instead of throwing.
	 */
	public static boolean contains(final String type)
	{
		boolean ret = false;
		for (LogType e : LogType.values())
		{
			if (e.name().equals(type))
			{
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * A null list gives an empty list. Out-of-range values are dropped, duplicates are kept, and a
	 * null element throws on unboxing. For example, [0, 2, 99] gives [FULLDUMP, MAIN].
	 */
	public static ArrayList<LogType> intToType(final List<Integer> intList)
	{
		if (intList == null)
		{
			ArrayList<LogType> ret = new ArrayList<LogType>(0);
			return ret;
		}

		ArrayList<LogType> ret = new ArrayList<LogType>(intList.size());
		final int size = ARRAY_CACHE.length;
		for (int i : intList)
		{
			if (0 <= i && size > i)
			{
				ret.add(ARRAY_CACHE[i]);
			}
		}
		return ret;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the ordinal is written; createFromParcel reads it back as an index into
        // ARRAY_CACHE.
        dest.writeInt(ordinal());
    }
}
