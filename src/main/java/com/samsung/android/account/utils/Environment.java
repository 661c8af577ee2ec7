package com.samsung.android.account.utils;

/**
 * The account servers' environment the clients pick their host by: development, staging (each
 * also in its China form) or production.
 */
public enum Environment {
    DEV,
    DEV_CN,
    STAGE,
    STAGE_CN,
    PROD
}
