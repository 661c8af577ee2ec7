/*
 * Holds an AES key and a header attribute string, and uses them to encrypt or decrypt strings and
 * to build encrypted header pairs. Both values come from the in-memory bean when it is non-empty;
 * otherwise they come from app preferences. Native methods, available once the init block loads
 * the library, return key strings directly. Every public call catches its own failure, prints it
 * and returns an empty string or default instead of throwing.
 */
package com.samsung.android.voc.club.common

import com.samsung.android.voc.club.utils.SignatureUtils
import com.samsung.android.voc.common.context.ContextAssistant

object SecretKeyManager {

    data class SecretKeyBean(var aesKeyString: String = "", var headerAttrString: String = "")

    /**
     * A failed load is only printed, so later native calls throw inside runCatching and return "".
     */
    init {
        runCatching {
            System.loadLibrary("key_storage_v1")
        }.exceptionOrNull()?.printStackTrace()
    }

    private external fun getAESKeyFromJNI(): String

    private external fun getSecretKeyFromJNI(): String

    private val secretKeyBean = SecretKeyBean()

    private val aesKeyLazy by lazy(LazyThreadSafetyMode.PUBLICATION) { getAesKey() }

    private val secretKeyLazy by lazy(LazyThreadSafetyMode.PUBLICATION) { getSecretKey() }

    fun getAesKey(): String {
        return runCatching {
            getAESKeyFromJNI()
        }.onFailure { it.printStackTrace() }.getOrDefault("")
    }

    fun getSecretKey(): String {
        return runCatching {
            getSecretKeyFromJNI()
        }.onFailure { it.printStackTrace() }.getOrDefault("")
    }

    fun decrypt(encryptMessageBase64: String): String {
        return runCatching {
            // The IV and the key are both built from the same loaded key string, so encrypt and
            // decrypt round-trip only while that string stays unchanged.
            SignatureUtils.decryptAes(
                encryptMessageBase64,
                SignatureUtils.createIvSpec(loadAesKey()),
                SignatureUtils.createAesKey(loadAesKey())
            )
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
    }

    fun encrypt(message: String): String {
        return runCatching {
            SignatureUtils.encryptAes(
                message,
                SignatureUtils.createIvSpec(loadAesKey()),
                SignatureUtils.createAesKey(loadAesKey())
            )
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
    }

    fun loadAesKey(): String {
        // An empty bean field counts as unset, so the stored preference is read, or "" when it is
        // absent.
        return secretKeyBean.aesKeyString.takeIf { it.isNotEmpty() } ?: kotlin.run {
            ContextAssistant.getAppPreferences().getString(
                "aes_key_string", ""
            ) ?: ""
        }
    }

    fun getHeaderAttrs(): ArrayList<Pair<String, String>> {
        val headerAttrString = secretKeyBean.headerAttrString.takeIf {
            it.isNotEmpty()
        } ?: kotlin.run {
            ContextAssistant.getAppPreferences().getString(
                "header_attr_string", ""
            ) ?: ""
        }
        // Only values are encrypted and names stay plain; a value that fails to encrypt becomes ""
        // but its pair is kept.
        return parseHeaderAttrs(headerAttrString).map { it.first to encrypt(it.second) }
            .let { headers ->
                // 这里使用 ArrayList 的构造函数来初始化
                ArrayList(headers)
            }
    }

    /**
     * Given "a:1,b,c:2:3", it yields (a,1) and (c,2): entries without a colon are skipped, and
     * text after a second colon is dropped.
     */
    fun parseHeaderAttrs(headerAttrString: String): ArrayList<Pair<String, String>> {
        val result = arrayListOf<Pair<String, String>>()
        val headerAttrs = headerAttrString.split(",")
        headerAttrs.forEach {
            val split = it.split(":")
            if (split.size > 1) result.add(split[0] to split[1])
        }
        // A placeholder pair keeps the result from ever being empty.
        if (result.isEmpty()) {
            result.add("missHeaderAttr" to "")
        }
        return result
    }
}
