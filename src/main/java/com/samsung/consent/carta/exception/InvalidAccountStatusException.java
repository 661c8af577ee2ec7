package com.samsung.consent.carta.exception;

/**
 * The account app is missing or too old to serve consent requests.
 */
public class InvalidAccountStatusException extends RuntimeException {
}
