/*
 * Lists five switch states, each answering two questions. isTurning is true only for TURNING_OFF
 * and TURNING_ON, and toBoolean is true only for ON. toStatus maps a boolean back to ON or OFF.
 */
package com.samsung.android.voc.diagnostic.recommended;

public enum State {
    OFF {
        @Override
        public boolean isTurning() {
            return false;
        }

        @Override
        public boolean toBoolean() {
            return false;
        }
    },
    TURNING_OFF {
        @Override
        public boolean isTurning() {
            return true;
        }

        @Override
        public boolean toBoolean() {
            return false;
        }
    },
    ON {
        @Override
        public boolean isTurning() {
            return false;
        }

        @Override
        public boolean toBoolean() {
            return true;
        }
    },
    TURNING_ON {
        @Override
        public boolean isTurning() {
            return true;
        }

        @Override
        public boolean toBoolean() {
            // A switch that is still turning on reads as false until it reaches ON.
            return false;
        }
    },
    UNKNOWN {
        @Override
        public boolean isTurning() {
            return false;
        }

        @Override
        public boolean toBoolean() {
            return false;
        }
    };

    public abstract boolean isTurning();

    public abstract boolean toBoolean();

    /**
     * Never yields a TURNING state or UNKNOWN, so the result holds no transition.
     */
    public static State toStatus(boolean boo) {
        if (boo == true) {
            return ON;
        }
        return OFF;
    }
}
