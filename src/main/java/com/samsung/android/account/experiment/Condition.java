/*
 * Immutable set of targeting attributes (version code, user, device, gender, age, country) that a
 * plan's groups are matched against. Instances come from the nested builder or the constructor,
 * and neither checks values, so callers run validate; getExperiments does this before fetching
 * anything. equals and hashCode cover all six fields, so equal conditions hash alike.
 */
package com.samsung.android.account.experiment;

import android.text.TextUtils;

import com.samsung.android.account.exception.ExperimentException;

public final class Condition {
    private final Integer versionCode;
    private final String userId;
    private final String deviceId;
    private final String gender;
    private final Integer age;
    private final String countryCode;

    public Condition(Integer versionCode, String userId, String deviceId, String gender, Integer age,
            String countryCode) {
        this.versionCode = versionCode;
        this.userId = userId;
        this.deviceId = deviceId;
        this.gender = gender;
        this.age = age;
        this.countryCode = countryCode;
    }

    public static ConditionBuilder builder() {
        return new ConditionBuilder();
    }

    /**
     * Throws ExperimentException on the first rule broken. versionCode must be present and at
     * least 0. The optional string fields are checked only when non-empty, and android TextUtils
     * treats both null and "" as empty. age has no rule here.
     */
    public void validate() {
        if (this.versionCode == null || this.versionCode < 0) {
            throw new ExperimentException("invalid versionCode");
        }

        // A given userId must be exactly 10 characters long, so a 9-character id throws.
        if (!TextUtils.isEmpty(this.userId) && this.userId.length() != 10) {
            throw new ExperimentException("invalid userId length");
        }

        // The length is computed null-safely first. For a non-empty id only the 128 upper bound
        // can fail, so a 129-character id throws.
        int length = this.deviceId == null ? 0 : this.deviceId.length();
        if (!TextUtils.isEmpty(this.deviceId) && (length < 1 || length > 128)) {
            throw new ExperimentException("invalid deviceId length");
        }

        // The match is case-sensitive: only the exact strings male and female pass, so "Male"
        // throws.
        if (!TextUtils.isEmpty(this.gender) && !"male".equals(this.gender) && !"female".equals(this.gender)) {
            throw new ExperimentException("invalid gender");
        }

        // A given country code must have exactly two characters, such as kr.
        if (!TextUtils.isEmpty(this.countryCode) && this.countryCode.length() != 2) {
            throw new ExperimentException("invalid countryCode length");
        }
    }

    /**
     * Compares field by field. Two nulls count as equal, a null differs from any value, and the
     * first mismatch returns false.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Condition)) {
            return false;
        } else {
            Condition other = (Condition) o;
            Object thisVersionCode = this.getVersionCode();
            Object otherVersionCode = other.getVersionCode();
            if (thisVersionCode == null) {
                if (otherVersionCode != null) {
                    return false;
                }
            } else if (!((Integer) thisVersionCode).equals(otherVersionCode)) {
                return false;
            }

            Integer thisAge = this.getAge();
            Integer otherAge = other.getAge();
            if (thisAge == null) {
                if (otherAge != null) {
                    return false;
                }
            } else if (!thisAge.equals(otherAge)) {
                return false;
            }

            String thisUserId = this.getUserId();
            String otherUserId = other.getUserId();
            if (thisUserId == null) {
                if (otherUserId != null) {
                    return false;
                }
            } else if (!thisUserId.equals(otherUserId)) {
                return false;
            }

            String thisDeviceId = this.getDeviceId();
            String otherDeviceId = other.getDeviceId();
            if (thisDeviceId == null) {
                if (otherDeviceId != null) {
                    return false;
                }
            } else if (!thisDeviceId.equals(otherDeviceId)) {
                return false;
            }

            // The labelled block exits early when both genders are null or equal; falling through
            // to its end means they differ.
            genderCheck:
            {
                String thisGender = this.getGender();
                String otherGender = other.getGender();
                if (thisGender == null) {
                    if (otherGender == null) {
                        break genderCheck;
                    }
                } else if (thisGender.equals(otherGender)) {
                    break genderCheck;
                }

                return false;
            }

            String thisCountryCode = this.getCountryCode();
            String otherCountryCode = other.getCountryCode();
            if (thisCountryCode == null) {
                // The last field decides the result directly.
                return otherCountryCode == null;
            } else return thisCountryCode.equals(otherCountryCode);
        }
    }

    public Integer getAge() {
        return this.age;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getGender() {
        return this.gender;
    }

    public String getUserId() {
        return this.userId;
    }

    public Integer getVersionCode() {
        return this.versionCode;
    }

    /**
     * Uses the same fields as equals, combined with multiplier 59 and with 43 standing in for
     * null, so equal conditions give equal hashes. With versionCode and age both null, the first
     * two steps give (1*59+43)*59+43 = 6061; int overflow in later steps wraps.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object versionCode = this.getVersionCode();
        result = result * PRIME + (versionCode == null ? 43 : ((Integer) versionCode).hashCode());
        Integer age = this.getAge();
        result = result * PRIME + (age == null ? 43 : age.hashCode());
        String userId = this.getUserId();
        result = result * PRIME + (userId == null ? 43 : userId.hashCode());
        String deviceId = this.getDeviceId();
        result = result * PRIME + (deviceId == null ? 43 : deviceId.hashCode());
        String gender = this.getGender();
        result = result * PRIME + (gender == null ? 43 : gender.hashCode());
        String countryCode = this.getCountryCode();
        result = result * PRIME + (countryCode == null ? 43 : countryCode.hashCode());
        return result;
    }

    /**
     * Lists every field except deviceId.
     */
    public String toString() {
        return "Condition(versionCode="
                + this.getVersionCode()
                + ", userId="
                + this.getUserId()
                + ", gender="
                + this.getGender()
                + ", age="
                + this.getAge()
                + ", countryCode="
                + this.getCountryCode()
                + ")";
    }

    /**
     * Mutable builder whose fields start null. Each setter returns the builder for chaining, and
     * build passes the current values to the constructor without validating them.
     */
    public static class ConditionBuilder {
        private Integer versionCode;
        private String userId;
        private String deviceId;
        private String gender;
        private Integer age;
        private String countryCode;

        public ConditionBuilder age(Integer age) {
            this.age = age;
            return this;
        }

        public Condition build() {
            return new Condition(this.versionCode, this.userId, this.deviceId, this.gender, this.age, this.countryCode);
        }

        public ConditionBuilder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public ConditionBuilder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ConditionBuilder gender(String gender) {
            this.gender = gender;
            return this;
        }

        public String toString() {
            return "Condition.ConditionBuilder(versionCode=" + this.versionCode + ", userId=" + this.userId + ", deviceId=" + this.deviceId + ", gender=" + this.gender + ", age=" + this.age + ", countryCode=" + this.countryCode + ")";
        }

        public ConditionBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public ConditionBuilder versionCode(Integer versionCode) {
            this.versionCode = versionCode;
            return this;
        }
    }
}
