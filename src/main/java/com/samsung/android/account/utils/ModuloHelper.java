/*
 * Decides whether a display name belongs to a sampling group by combining its hash with the
 * sampling layer id's hash. A null sampling selects everyone. When there is a destination id list,
 * the combined hash must appear in it as a decimal string. Otherwise the hash is reduced by the
 * sampling modulo and tested against a condition of the form "<n", ">n" or "min~max".
 */
package com.samsung.android.account.utils;

import com.samsung.android.account.network.model.plan.Sampling;

import java.util.List;

public class ModuloHelper {

    public static boolean isTargetSample(String displayName, Sampling sampling) {
        Dlog.d("ModuloHelper : " + displayName);

        if (sampling == null) {
            return true;
        }

        String layerId = sampling.getLayerId();
        String condition = sampling.getCondition();

        // Negative values below -1 are negated. -1 stays as it is, and Integer.MIN_VALUE stays
        // negative because its negation overflows.
        int moduleNum = layerId.hashCode() ^ displayName.hashCode();
        if (moduleNum < -1) {
            moduleNum *= -1;
        }

        List<String> destIdList = sampling.getDestIdList();
        if (destIdList == null || destIdList.isEmpty()) {
            int mod = sampling.getModulo();
            // A zero or negative modulo selects no one and avoids a division by zero.
            if (mod <= 0) {
                return false;
            }

            // Math.abs keeps the remainder between 0 and mod-1 even when moduleNum is still
            // negative. For example, 23 with modulo 10 gives 3, and -1 with modulo 10 gives 1.
            moduleNum = Math.abs(moduleNum % mod);

            if (condition.startsWith("<")) {
                String boundText = condition.replace("<", "");

                // An unparsable bound stays 0, so "<x" then selects no one because the remainder
                // is never below 0.
                int bound = 0;
                try {
                    bound = Integer.parseInt(boundText);
                } catch (NumberFormatException e) {
                    Dlog.e("NumberFormatException : " + e.toString());
                }

                return moduleNum < bound;
            } else if (condition.startsWith(">")) {
                String boundText = condition.replace(">", "");
                // An unparsable bound stays 0, so ">x" then selects every remainder above 0.
                int bound = 0;
                try {
                    bound = Integer.parseInt(boundText);
                } catch (NumberFormatException e) {
                    Dlog.e("NumberFormatException : " + e.toString());
                }

                return moduleNum > bound;
            } else if (condition.contains("~")) {
                String[] bounds = condition.split("~");
                try {
                    int min = Integer.parseInt(bounds[0]);
                    int max = Integer.parseInt(bounds[1]);

                    // Both ends are exclusive, so "2~5" accepts only the remainders 3 and 4.
                    if (min < moduleNum && max > moduleNum) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    Dlog.e("NumberFormatException : " + e);
                }
            }
        } else {
            // In list mode the full, unreduced hash is compared as text, so the list has to hold
            // those exact numbers, including any sign.
            String moduleNumStr = Integer.toString(moduleNum);
            return destIdList.contains(moduleNumStr);
        }
        return false;
    }
}
