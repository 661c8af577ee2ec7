/*
 * Wraps a plaintext string, and its nested converter turns it into ciphertext and back with
 * EncryptionUtil and AuthDatabase.encryptKey. Both directions return null for null input and for
 * any exception. An encrypt failure is logged only when Logger.ENABLED is set, but a decrypt
 * failure is always logged at error level.
 */
package com.samsung.android.voc.data

import android.util.Log

import com.samsung.android.voc.data.auth.AuthDatabase
import com.samsung.android.voc.data.util.EncryptionUtil

class DecryptedString(val value: String = "") {
    class EncryptionStringConverter {
        /**
         * Lazy, so the tag is set by apply before tagInfo is first read and fixed.
         */
        private val logger: Logger by lazy {
            Logger().apply { tag = "DecryptedString" }
        }

        fun encrypt(decryptedString: DecryptedString?): String? {
            var accessToken: String? = null
            if (decryptedString != null) {
                try {
                    accessToken = EncryptionUtil.encrypt(AuthDatabase.encryptKey, decryptedString.value)
                } catch (e: Exception) {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "fail to encrypt")
                    }
                }
            }
            return accessToken
        }

        fun decrypt(encryptedString: String?): DecryptedString? {
            var decryptedString: DecryptedString? = null
            if (encryptedString != null) {
                try {
                    // The result is assigned only after decryption succeeds, so any exception
                    // leaves the return value null.
                    val result = DecryptedString(EncryptionUtil.decrypt(AuthDatabase.encryptKey, encryptedString))
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + encryptedString)
                    }
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "decrypted")
                    }
                    decryptedString = result
                } catch (e: Exception) {
                    Log.e(logger.tagInfo, logger.preLog + "fail to decrypt [${e.message}]")
                }
            }
            return decryptedString
        }
    }
}
