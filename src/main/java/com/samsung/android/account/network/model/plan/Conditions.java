/*
 * Decides whether an experiment group targets the current moment, device and user, given a
 * Condition that describes the caller. Time is checked first, then the optional device rule, then
 * the optional user rule, and the first failure ends the check.
 */
package com.samsung.android.account.network.model.plan;

import com.samsung.android.account.experiment.Condition;
import com.samsung.android.account.utils.Dlog;

import lombok.Value;

@Value
public class Conditions {
    Long start;
    Long end;
    Device device;
    User user;

    public Conditions(Long start, Long end, Device device, User user) {
        this.start = start;
        this.end = end;
        this.device = device;
        this.user = user;
    }

    private boolean isApplicableTime() {
        // Bounds are compared in seconds, so the millisecond clock is divided by 1000.
        long currentTime = System.currentTimeMillis() / 1000L;
        Dlog.d("isApplicableTime : " + currentTime + ", " + start + " ~ " + end);
        // A null bound leaves that side open: with start=100 and end=null, a current time of 150
        // passes.
        if (start == null && end == null) {
            return true;
        } else if (end == null) {
            return currentTime >= start;
        } else if (start == null) {
            return currentTime <= end;
        } else {
            return start <= currentTime && currentTime <= end;
        }
    }

    public boolean isApplicable(Condition expCondition) {
        if (!isApplicableTime()) {
            return false;
        }

        if (device != null && !device.isApplicable(expCondition.getDeviceId())) {
            return false;
        }

        if (user != null && !user.isApplicable(expCondition.getUserId(), expCondition.getGender(),
            expCondition.getAge(), expCondition.getCountryCode())) {
            return false;
        }

        return true;
    }
}
