package com.samsung.android.voc;

/**
 * Define permissions for interact with other application or service.
 */
public final class Manifest {

    /**
     * Permissions Class. Declare constant value of permission string for application.
     */
    public static final class permission {
        /**
         * Custom permission name scoped to this application's package.
         */
        public static final String C2D_MESSAGE = "com.samsung.android.voc.permission.C2D_MESSAGE";
    }
};
