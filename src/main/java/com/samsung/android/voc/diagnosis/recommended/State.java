/*
 * Lists the states a setting can be in. ON is the only state whose boolean form is true. Only the
 * TURNING_ON and TURNING_OFF states report being in transition. UNKNOWN behaves like OFF for both
 * checks.
 */
package com.samsung.android.voc.diagnosis.recommended;

public enum State {
    OFF {
        @Override
        public boolean isTurning() { return false; }

        @Override
        public boolean toBoolean() {
            return false;
        }
    },
    TURNING_OFF {
        @Override
        public boolean isTurning() { return true; }

        @Override
        public boolean toBoolean() {
            return false;
        }
    },
    ON {
        @Override
        public boolean isTurning() { return false; }


        @Override
        public boolean toBoolean() {
            return true;
        }
    },
    TURNING_ON {
        @Override
        public boolean isTurning() { return true; }

        @Override
        public boolean toBoolean() {
            // Counts as false until the change completes and the state becomes ON.
            return false;
        }
    },

    UNKNOWN {
        @Override
        public boolean isTurning() { return false; }


        @Override
        public boolean toBoolean() {
            return false;
        }

    };

    /**
     * Maps only to ON or OFF; the transitional states and UNKNOWN are never produced here.
     */
    public static State toStatus(boolean enable) {
        return enable ? ON : OFF;
    }

    public abstract boolean isTurning();
    public abstract boolean toBoolean();
}
