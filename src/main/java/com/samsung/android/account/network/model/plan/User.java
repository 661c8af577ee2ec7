/*
 * Checks whether a user matches an experiment's user target: id sampling, gender, age and country
 * must all pass. The checks run in that order and stop at the first failure, so the later checks
 * and their logging are skipped.
 */
package com.samsung.android.account.network.model.plan;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.account.utils.Dlog;
import com.samsung.android.account.utils.ModuloHelper;

import java.util.ArrayList;
import java.util.List;

public class User {
    Sampling sampling;
    String gender;
    Age age;
    @SerializedName("countryCodeList")
    List<String> countyCodes = new ArrayList<>();

    public User(Sampling sampling, String gender, Age age, List<String> countryCodeList) {
        this.sampling = sampling;
        this.gender = gender;
        this.age = age;
        this.countyCodes = countryCodeList;
    }

    private boolean isApplicableAge(int targetAge) {
        // No age rule means any age passes.
        return age == null || age.isApplicable(targetAge);
    }

    private boolean isApplicableCountry(String countryCode) {
        Dlog.d("isApplicableCountry : " + countryCode + ", " + countyCodes);
        // An empty list or the entry all matches any country; otherwise the code is lowercased
        // before lookup, so list entries must be lowercase: the code KR matches the entry kr but
        // not the entry KR.
        return countyCodes.isEmpty() ||
            countyCodes.contains("all") || countyCodes.contains(countryCode.toLowerCase());
    }

    private boolean isApplicableGender(String userGender) {
        Dlog.d("isApplicableGender : " + userGender + ", " + gender);
        // With no configured gender everyone matches; the comparison ignores case, so Male matches
        // male.
        return gender == null || gender.equalsIgnoreCase(userGender);
    }

    private boolean isApplicableUser(String userId) {
        return ModuloHelper.isTargetSample(userId, sampling);
    }

    public Age getAge() {
        return age;
    }

    public List<String> getCountyCodes() {
        return countyCodes;
    }

    public String getGender() {
        return gender;
    }

    public Sampling getSampling() {
        return sampling;
    }

    public boolean isApplicable(String userId, String userGender,
                                int userAge, String countryCode) {
        return isApplicableUser(userId) && isApplicableGender(userGender) &&
            isApplicableAge(userAge) && isApplicableCountry(countryCode);
    }
}
