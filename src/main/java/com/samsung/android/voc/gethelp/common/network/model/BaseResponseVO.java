/*
 * Holds a generic response model with nested Result and LevelChange classes, whose toString
 * methods build fixed text that puts the literal null in place of each field.
 */
package com.samsung.android.voc.gethelp.common.network.model;

public final class BaseResponseVO<T> {

    public static class Result {

        @Override
        public final String toString() {
            // Always yields Result{responseCode='null', responseMessage='null'}.
            return "Result{" +
                    "responseCode='" + null + '\'' +
                    ", responseMessage='" + null + '\'' +
                    '}';
        }
    }

    public static class LevelChange {
        @Override
        public final String toString() {
            // Always yields LevelChange{levelName='null'nickname='null', avatarUrl='null'}.
            return "LevelChange{" +
                    "levelName='" + null + '\'' +
                    "nickname='" + null + '\'' +
                    ", avatarUrl='" + null + '\'' +
                    '}';
        }
    }

    @Override
    public final String toString() {
        throw new NullPointerException();
    }
}
