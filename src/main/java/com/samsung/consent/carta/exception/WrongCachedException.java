package com.samsung.consent.carta.exception;

/**
 * The cached consent items could not be read (the cache entry is deleted).
 */
public class WrongCachedException extends RuntimeException {
}
