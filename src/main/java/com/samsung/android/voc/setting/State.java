/*
 * Models a setting's state, including the transitional TURNING_ON and TURNING_OFF. Each constant
 * answers whether it counts as on and whether it is in transition.
 */
package com.samsung.android.voc.setting;

public enum State {
    OFF {
        @Override
        public boolean toBoolean() {
            return false;
        }

        @Override
        public boolean isTurning() {
            return false;
        }
    },
    TURNING_OFF {
        @Override
        public boolean toBoolean() {
            return false;
        }

        @Override
        public boolean isTurning() {
            return true;
        }
    },
    /**
     * ON is the only constant whose `toBoolean` is true. TURNING_ON, UNKNOWN and all the others
     * report false.
     */
    ON {
        @Override
        public boolean toBoolean() {
            return true;
        }

        @Override
        public boolean isTurning() {
            return false;
        }
    },
    TURNING_ON {
        @Override
        public boolean toBoolean() {
            return false;
        }

        @Override
        public boolean isTurning() {
            return true;
        }
    },
    /**
     * Returned by SettingManager for unsupported types and by settings for raw values they cannot
     * map. It is neither on nor turning.
     */
    UNKNOWN {
        @Override
        public boolean toBoolean() {
            return false;
        }

        @Override
        public boolean isTurning() {
            return false;
        }
    },
    ;

    /**
     * Converter
     *
     * @return Status matched value to argument
     */
    public static State toStatus(boolean enable) {
        // Maps only to the two stable states. It never returns a turning state or UNKNOWN.
        if (enable)
            return ON;
        return OFF;
    }

    public abstract boolean toBoolean();

    public abstract boolean isTurning();
}
