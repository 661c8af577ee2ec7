/*
 * Builds an authorization value for an S3 upload: getOAuthAWS joins the request's content type,
 * date, storage type, session token, bucket names and object key with cached literals into one
 * string to sign, and generateOAuth signs it with the secret key and prefixes the Base64 signature
 * with the access key id. Each literal lives in a slot of authStrings, produced by xorDecode on
 * first use, interned and reused on later calls. The caller must send the same content type, date,
 * storage type and session token with the request, because the signature covers them.
 */
package com.samsung.android.voc.common.network.http.s3;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AWSOAuth {
    /**
     * Cache of decoded literals, one per fixed slot; null means not yet decoded, so a concurrent
     * first use may decode twice but stores an equal interned string.
     */
    public static final String[] authStrings = new String[11];

    /**
     * Signs stringToBeSigned with a Mac keyed by the secret key, converting key and message to
     * bytes with the charset named in slot 8, and returns slot 9, the access key, slot 10 and the
     * signature concatenated in that order.
     */
    private static String generateOAuth(String awsSecretKey, String awsAccessKey, String stringToBeSigned) throws Exception {
        String str;
        // The same slot 7 string names both the Mac algorithm and the SecretKeySpec algorithm, so
        // key and Mac agree.
        Mac signatureInstance = Mac.getInstance(authStrings[7] != null ? authStrings[7] : (authStrings[7] = new String(xorDecode("".toCharArray(), new char[0])).intern()));
        String str2 = authStrings[7] != null ? authStrings[7] : (authStrings[7] = new String(xorDecode("".toCharArray(), new char[0])).intern());
        signatureInstance.init(new SecretKeySpec(awsSecretKey.getBytes(authStrings[8] != null ? authStrings[8] : (authStrings[8] = new String(xorDecode("".toCharArray(), new char[0])).intern())), str2));
        // Flags 0 is Base64 DEFAULT mode; every match of the slot 1 regular expression is then
        // removed from the encoded text before it is embedded.
        String signature = Base64.encodeToString(signatureInstance.doFinal(stringToBeSigned.getBytes(authStrings[8] != null ? authStrings[8] : (authStrings[8] = new String(xorDecode("".toCharArray(), new char[0])).intern()))), 0).replaceAll(authStrings[1] != null ? authStrings[1] : (authStrings[1] = new String(xorDecode("".toCharArray(), new char[0])).intern()), "");
        StringBuilder sb = new StringBuilder();
        if (authStrings[9] != null) {
            str = authStrings[9];
        } else {
            str = new String(xorDecode("".toCharArray(), new char[0])).intern();
            authStrings[9] = str;
        }
        sb.append(str).append(awsAccessKey);
        str2 = authStrings[10] != null ? authStrings[10] : (authStrings[10] = new String(xorDecode("".toCharArray(), new char[0])).intern());
        return sb.append(str2).append(signature).toString();
    }

    /**
     * Assembles the string to sign in a fixed order: slot 0, contentType, slot 1, dateInChar, slot
     * 1, slot 2, storageType, slot 1, slot 3, session token, slot 1, then the resource part; any
     * difference in order or values yields a different signature.
     */
    public static String getOAuthAWS(String bucket, String key, S3CredentialVO credentialVO, String contentType, String dateInChar, String storageType) throws Exception {
        StringBuilder append;
        StringBuilder sb = new StringBuilder();
        if (authStrings[0] != null) {
            append = sb.append(authStrings[0]);
        } else {
            authStrings[0] = new String(xorDecode("".toCharArray(), new char[0])).intern();
            append = sb.append(authStrings[0]);
        }
        append.append(contentType);
        append = append.append(authStrings[1] != null ? authStrings[1] : (authStrings[1] = new String(xorDecode("".toCharArray(), new char[0])).intern())).append(dateInChar);
        StringBuilder append2 = append.append(authStrings[1] != null ? authStrings[1] : (authStrings[1] = new String(xorDecode("".toCharArray(), new char[0])).intern()));
        StringBuilder append3 = append2.append(authStrings[2] != null ? authStrings[2] : (authStrings[2] = new String(xorDecode("".toCharArray(), new char[0])).intern())).append(storageType);
        append3 = append3.append(authStrings[1] != null ? authStrings[1] : (authStrings[1] = new String(xorDecode("".toCharArray(), new char[0])).intern()));
        StringBuilder append4 = append3.append(authStrings[3] != null ? authStrings[3] : (authStrings[3] = new String(xorDecode("".toCharArray(), new char[0])).intern()));
        append3 = append4.append(credentialVO.sessionToken).append(authStrings[1] != null ? authStrings[1] : (authStrings[1] = new String(xorDecode("".toCharArray(), new char[0])).intern()));
        // Resource part: slot 4, the credential's bucket name, slot 5, the bucket argument, slot 4
        // again and the object key, so both bucket names are covered.
        StringBuilder append5 = append3.append(authStrings[4] != null ? authStrings[4] : (authStrings[4] = new String(xorDecode("".toCharArray(), new char[0])).intern()));
        append4 = append5.append(credentialVO.bucketName);
        append4 = append4.append(authStrings[5] != null ? authStrings[5] : (authStrings[5] = new String(xorDecode("".toCharArray(), new char[0])).intern()));
        append5 = append4.append(bucket);
        String stringToBeSigned = append5.append(authStrings[4] != null ? authStrings[4] : (authStrings[4] = new String(xorDecode("".toCharArray(), new char[0])).intern())).append(key).toString();
        // A null secret key makes getBytes throw, while a null session token or bucket name is
        // appended as the text null.
        return generateOAuth(credentialVO.secretAccessKey, credentialVO.accessKeyId, stringToBeSigned);
    }

    /**
     * XORs each character of cryptic in place with key, cycling through the key, and returns the
     * same array; a 3-char input with a 2-char key uses key[0], key[1], key[0]. An empty cryptic
     * returns at once; a non-empty one needs a non-empty key, or key[0] throws.
     */
    static char[] xorDecode(char[] cryptic, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < cryptic.length; i++) {
            cryptic[i] = (char) (key[keyIndex] ^ cryptic[i]);
            keyIndex++;
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
        }
        return cryptic;
    }
}
