/*
 * Carries the details of a failed data-initialization step as a plain value object: it does not
 * extend Throwable and is never thrown, but travels as the payload of a FAIL event. The
 * constructor is private, so instances can only come from the nested Builder, and every field is
 * final once built.
 */
package com.samsung.android.voc.common.initialize.datainitialize.common;

import android.os.Bundle;

import com.samsung.android.voc.common.libnetwork.network.lithium.ErrorCode;

/**
 * This class is used when an exception occurs on dataInitialize process
 */
public class InitializeException {
	/**
	 * Category of the failure; null when the builder was never given one.
	 */
	public final InitializeFailType initializeFailType;
	public final int statusCode;
	public final int careErrorCode;
	public final ErrorCode lithiumErrorCode;
	public final Bundle arguments;

	private InitializeException(InitializeFailType initializeFailType, int statusCode, int careErrorCode, ErrorCode lithiumErrorCode, Bundle arguments) {
		this.initializeFailType = initializeFailType;
		this.statusCode = statusCode;
		this.careErrorCode = careErrorCode;
		this.lithiumErrorCode = lithiumErrorCode;
		this.arguments = arguments;
	}

	@Override
	public String toString() {
		return "InitializeException{" +
				"initializeFailType=" + initializeFailType +
				", statusCode=" + statusCode +
				", careErrorCode=" + careErrorCode +
				", lithiumErrorCode=" + lithiumErrorCode +
				", arguments=" + arguments +
				'}';
	}

	/**
	 * Int fields left unset stay 0. No setter exists for lithiumErrorCode or arguments, so every
	 * instance built here carries null for both.
	 */
	public static class Builder {
		private InitializeFailType initializeFailType;
		private int statusCode;
		private int careErrorCode;
		private ErrorCode lithiumErrorCode;
		private Bundle arguments;

		public InitializeException.Builder setInitializeFailType(InitializeFailType initializeFailType) {
			this.initializeFailType = initializeFailType;
			return this;
		}

		public InitializeException.Builder setStatusCode(int statusCode) {
			this.statusCode = statusCode;
			return this;
		}


		public Builder setCareErrorCode(int errorCode) {
			this.careErrorCode = errorCode;
			return this;
		}

		public InitializeException build() {
			return new InitializeException(initializeFailType, statusCode, careErrorCode, lithiumErrorCode, arguments);
		}
	}
}
