/*
 * Holds Amazon S3 access credentials, meaning key id, secret and session token, together with a
 * bucket, directory and region.
 */
package com.samsung.android.community.network.model.community;

import com.google.gson.annotations.SerializedName;

public class S3CredentialVO {
    @SerializedName("accessKeyId")
    public String accessKeyId;
    @SerializedName("secretAccessKey")
    public String secretAccessKey;
    @SerializedName("sessionToken")
    public String sessionToken;
    @SerializedName("bucketName")
    public String bucketName;
    @SerializedName("directory")
    public String directory;
    @SerializedName("s3Region")
    public String s3Region;

    /**
     * avatarDirectory has no SerializedName, so Gson uses its field name as the JSON key.
     */
    public String avatarDirectory;
}
