/*
 * Gson model for S3 access: a key pair with session token plus the bucket, region and directory to
 * use. Each field is bound to its JSON key by @SerializedName, and @Keep stops shrinking from
 * renaming them.
 */
package com.samsung.android.voc.community.network.model.community;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class S3CredentialVO {
    @SerializedName("accessKeyId")
    public String accessKeyId;
    @SerializedName("bucketName")
    public String bucketName;
    @SerializedName("directory")
    public String directory;
    @SerializedName("s3Region")
    public String s3Region;
    @SerializedName("secretAccessKey")
    public String secretAccessKey;
    @SerializedName("sessionToken")
    public String sessionToken;
}
