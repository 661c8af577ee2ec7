/*
 * Decrypts an encrypted calendar file into a destination file with AES in CBC mode. decryptFile
 * splits the source into a leading 16-byte IV and the ciphertext, then calls decrypt. decrypt
 * derives a 128-bit key from a fixed seed plus the device model. Any exception is caught and
 * reported through the given Printer instead of being thrown.
 */
package com.samsung.android.voc.report.log.collector

import android.os.Build
import android.util.Printer

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.jvm.JvmStatic

object CalendarDecrypt {
    @JvmStatic
    fun decryptFile(encryptCalendar: File, destCalendar: File, printer: Printer) {
        // The model string feeds the key in decrypt, so the result depends on the Build.MODEL of
        // the device running this code.
        val model = Build.MODEL
        printer.println("CalendarCollector decrypt " + encryptCalendar.absolutePath + " " + destCalendar.absolutePath + " " + model)
        try {
            // The first 16 bytes of the source are the IV and the rest is ciphertext; for example,
            // a 1,040-byte file gives 1,024 ciphertext bytes. Only an end-of-stream (negative)
            // read count returns early here, and in that case destCalendar is never created.
            var IV = ByteArray(16)
            FileInputStream(encryptCalendar).use { fileInputStream ->
                val read = fileInputStream.read(IV)
                if (read < 0) return@use
                val encryptedFile = ByteArray((encryptCalendar.length() - IV.size).toInt())
                val read1 = fileInputStream.read(encryptedFile)
                if (read1 < 0) return@use
                // The output stream opens before decrypt runs, so a decryption failure leaves
                // destCalendar empty or truncated; the exception is caught below and printed.
                FileOutputStream(destCalendar).use { fileOutputStream ->
                    val decryptedBytes = decrypt(encryptedFile, model, IV)
                    fileOutputStream.write(decryptedBytes)
                }
            }
        } catch (e: Exception) {
            printer.println("CalendarCollector CalendarDecrypt Zip : $e")
        }
    }

    fun decrypt(source: ByteArray, model: String, iv: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key is the SHA-256 of the fixed seed followed by the model name, cut to its first 16
        // bytes for AES-128.
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update("KEY_SEED_PLACEHOLDER".plus(model).toByteArray())
        val key = ByteArray(16) // 128-bit key
        System.arraycopy(digest.digest(), 0, key, 0, key.size)
        val secretKeySpec = SecretKeySpec(key, "AES")
        val ivSpec = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)
        // doFinal strips the PKCS5 padding and throws if the key is wrong or the data is damaged.
        return cipher.doFinal(source)
    }
}
