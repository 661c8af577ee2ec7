package com.samsung.consent.carta.exception;

/**
 * No cached consent items, or the cached ones are older than the consent period.
 */
public class ExpiredCacheException extends RuntimeException {
}
