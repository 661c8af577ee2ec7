/*
 * Holds S3 credentials parsed by Gson under the JSON names shown; AWSOAuth and S3Client read its
 * package-private fields directly.
 */
package com.samsung.android.voc.common.network.http.s3;

import com.google.gson.annotations.SerializedName;

public class S3CredentialVO {
    @SerializedName("accessKeyId")
    String accessKeyId;
    @SerializedName("bucketName")
    String bucketName;
    @SerializedName("secretAccessKey")
    String secretAccessKey;
    @SerializedName("sessionToken")
    String sessionToken;
}
