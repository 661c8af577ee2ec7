/*
 * Nested holder classes SA and DQA, each holding an empty inner class.
 */
package com.samsung.android.devicedata;

public class Constant {
    public class SA {

        public class Type {
        }
    }

    public class DQA {

        public class Mode {
        }
    }

}
