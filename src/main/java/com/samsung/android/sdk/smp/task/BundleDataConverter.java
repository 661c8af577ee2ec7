/*
 * Converts between Android Bundle objects and the DataBuilder and Data key-value containers,
 * copying only Integer, Long, Boolean, Float, Double and String values. bundleToData copies a
 * bundle's entries into builder.values. dataToBundle splits the entries instead: an Integer
 * EXTRA_TASKID and a String EXTRA_MID stay at the top level, and every other entry goes into a
 * nested bundle under EXTRA_DATA. An EXTRA_MID also pulls its marketing userdata from the database
 * into that nested bundle.
 */
package com.samsung.android.sdk.smp.task;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.smp.common.database.DBHandler;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.util.Collections;

import unnamed.Data;
import unnamed.DataBuilder;

/**
 * Converter class for Bundle <-> Data conversion
 */
public class BundleDataConverter {
    private static final String TAG = "BundleDataConverter";

    // Generic method to add values to a Bundle based on their type
    private static void addToBundle(Bundle bundle, String key, Object value) {
        // Any other type, such as arrays, Parcelables or nested bundles, is dropped with a log
        // line rather than an exception. A null value also ends here, since instanceof is false
        // for null.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else {
            SmpLog.i(TAG, "Unsupported type for Bundle");
        }
    }

    // Generic method to add values to a DataBuilder based on their type
    private static void addToDataBuilder(DataBuilder builder, String key, Object value) {
        // This mirrors addToBundle, so a nested Bundle or array in a source bundle is dropped
        // during bundleToData.
        if (value instanceof Integer) {
            builder.values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            builder.values.put(key, (Long) value);
        } else if (value instanceof Boolean) {
            builder.values.put(key, (Boolean) value);
        } else if (value instanceof Float) {
            builder.values.put(key, (Float) value);
        } else if (value instanceof Double) {
            builder.values.put(key, (Double) value);
        } else if (value instanceof String) {
            builder.values.put(key, (String) value);
        } else {
            SmpLog.i(TAG, "Unsupported type for Data.Builder");
        }
    }


    public static DataBuilder bundleToData(Bundle bundle) {
        SmpLog.i(TAG, "convert bundle to data object");

        DataBuilder builder = new DataBuilder();
        // A null bundle yields an empty builder, so callers never receive null.
        if (bundle == null) {
            SmpLog.i(TAG, "bundleToData - Input bundle is null");
            return builder;
        }

        // Entries with null values are skipped, and addToDataBuilder decides for every other value
        // whether it is kept.
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null) {
                continue;
            }
            addToDataBuilder(builder, key, value);
        }
        return builder;
    }

    public static Bundle dataToBundle(Data data, Context context) throws InternalException.DBException {
        SmpLog.i(TAG, "convert data object to bundle");

        Bundle bundle = new Bundle();
        Bundle extraDataBundle = new Bundle();

        // Iterate over the keys of the map
        for (String key : Collections.unmodifiableMap(data.a).keySet()) {
            Object value = Collections.unmodifiableMap(data.a).get(key);

            // The key alone is not enough: an EXTRA_TASKID stored as a Long, for example, fails
            // the Integer check, falls to the else branch and ends up inside EXTRA_DATA.
            if (key.equals("EXTRA_TASKID") && value instanceof Integer) {
                bundle.putInt(key, (int) value);
            } else if (key.equals("EXTRA_MID") && value instanceof String) {
                String mid = (String) value;
                bundle.putString(key, mid);
                // look up marketing userdata in DB when data has mid
                String userData = getMarketingUserDataFromDB(context, mid);
                // A missing row adds no userdata key. If data also has its own userdata entry,
                // whichever is handled later overwrites the other, because a Bundle keeps one
                // value per key. A DBException from the lookup stops the whole conversion.
                if (userData != null) {
                    extraDataBundle.putString("userdata", userData);
                }
            } else {
                addToBundle(extraDataBundle, key, value);
            }
        }
        // EXTRA_DATA is added only when at least one entry reached the nested bundle. Data holding
        // only EXTRA_TASKID, and an EXTRA_MID with no userdata row, gives a bundle without it.
        if (!extraDataBundle.isEmpty()) {
            bundle.putBundle("EXTRA_DATA", extraDataBundle);
        }
        return bundle;
    }

    private static String getMarketingUserDataFromDB(Context context, String mid) throws InternalException.DBException {
        DBHandler db = DBHandler.open(context);
        // A null handle from DBHandler.open becomes a DBException. The finally block closes the
        // handle even when getMarketingUserdata throws.
        if (db == null) {
            SmpLog.e(TAG, "db open fail");
            throw new InternalException.DBException();
        }
        try {
            return db.getMarketingUserdata(mid);
        } finally {
            db.close();
        }
    }
}
