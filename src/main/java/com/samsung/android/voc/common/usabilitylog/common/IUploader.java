/*
 * Uploads a batch of logs under a transaction id and emits whether it succeeded.
 */
package com.samsung.android.voc.common.usabilitylog.common;

import io.reactivex.Single;

import java.util.List;

public interface IUploader {
    Single<Boolean> upload(final String transactionId, final List<LoggingData> dataList);
}
