/*
 * Wraps a plain string so a Room column can store it encrypted. The nested converter encrypts the
 * value with AuthDatabase.encryptKey on write and decrypts it into a new wrapper on read.
 */
package com.samsung.android.voc.data.util

import android.util.Log
import androidx.room.TypeConverter
import com.samsung.android.voc.common.data.auth.AuthDatabase

class DecryptedString(val value: String = "") {

    class EncryptionStringConverter {

        private val logger: Logger by lazy {
            Logger().apply { tag = "DecryptedString" }
        }

        @TypeConverter
        fun encrypt(str: DecryptedString?): String? {
            // A null input gives null, and any exception during encryption is caught and stored as
            // null.
            return try {
                str?.let { EncryptionUtil.encrypt(AuthDatabase.encryptKey, it.value) }
            } catch (e: Exception) {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "fail to encrypt")
                }
                null
            }
        }

        @TypeConverter
        fun decrypt(encrypted: String?): DecryptedString? {
            // A null input gives null, but a failed decryption gives an empty wrapper instead of
            // null.
            return try {
                encrypted?.let {
                    EncryptionUtil.decrypt(AuthDatabase.encryptKey, it).run {
                        DecryptedString(this)
                    }.also { _ ->
                        if (Logger.ENABLED) {
                            Log.d(logger.tagInfo, logger.preLog + it)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(logger.tagInfo, logger.preLog + "fail to decrypt [${e.message}]")
                DecryptedString("")
            }
        }

    }

}
