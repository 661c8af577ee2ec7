package com.samsung.consent.carta.exception;

/**
 * A consent call was given a missing context, key or type.
 */
public class InvalidParameterException extends RuntimeException {
}
