/*
 * Enrolled user's contact details, names, a hashed id field and point holdings, with nested
 * classes that mirror the JSON nesting: points hold a balance and an expiration, and the
 * expiration holds a sum and a list of entries, each pairing an integer amount with a date kept as
 * a string.
 */
package com.samsung.android.sdk.rewardssdk;

import java.util.List;

class RewardsEnrollUserInfoBean {

    public String email;
    public String phone;
    public String familyName;
    public String givenName;
    public String guidMd5;
    public Points points;

    public static class Points {
        /**
         * balance : 8450
         * expiration : {"sum":20070131,"details":[{"amount":8450,"date":"20070131"}]}
         */

        public int balance;
        public Expiration expiration;

        public static class Expiration {
            /**
             * sum : 20070131
             * details : [{"amount":8450,"date":"20070131"}]
             */

            public int sum;
            public List<Detail> details;

            public static class Detail {
                /**
                 * amount : 8450
                 * date : 20070131
                 */

                public int amount;
                public String date;
            }
        }
    }
}
