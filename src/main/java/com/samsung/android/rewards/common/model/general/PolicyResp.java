/*
 * Plain nested field holders with no parceling. Withdrawal holds rejoin rules, each a unit string
 * paired with an int value, and Menu holds two boolean flags. Until they are assigned, references
 * are null, ints are 0 and flags are false.
 */
package com.samsung.android.rewards.common.model.general;

public class PolicyResp {
    public Withdrawal withdrawal;
    public Menu menu;

    public static class Withdrawal {
        public RejoinPrevention rejoinPrevention;

        public static class RejoinPrevention {
            public String unit;
            public int value;
            public MinusPointRetention minusPointRetention;

            public static class MinusPointRetention {
                public String unit;
                public int value;
            }
        }
    }

    public static class Menu {
        public boolean delivery;
        public boolean withdrawal;
    }
}
