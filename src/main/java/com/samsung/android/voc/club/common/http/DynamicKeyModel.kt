/*
 * Runs a two-step key exchange on the calling thread: it verifies the user token, then uses that
 * reply to fetch a dynamic AES key and header attributes. The verify reply supplies a server RSA
 * public key, which encrypts an auth header value and both halves of the client public key. The
 * dynamic-key reply is decrypted and kept in SecretKeyManager's in-memory bean and in app
 * preferences. The returned token is empty only when the verify response has no body or data.
 */
package com.samsung.android.voc.club.common.http

import android.util.Base64
import androidx.core.content.edit
import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.SecretKeyManager
import com.samsung.android.voc.club.common.base.BaseModel
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.bean.VerifyResultBean
import com.samsung.android.voc.club.utils.SignatureUtils
import com.samsung.android.voc.common.context.ContextAssistant
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

object DynamicKeyModel : BaseModel() {

    /**
     * Synchronized on the object, so concurrent callers run the exchange one at a time and don't
     * interleave writes to the shared key bean and preferences.
     */
    @Synchronized
    fun refreshDynamicKey(vToken: String): String {

        // Stays empty if the verify call yields no body or no data.
        var realAuthorization = ""
        // execute() blocks until the response arrives, so this call must not run on the main
        // thread.
        val bodyReturn: ResponseData<VerifyResultBean>? =
            getApiService().verifyUserBaseData(vToken).execute().body()
        bodyReturn?.let { bodyPart ->
            bodyPart.data?.run {
                realAuthorization = token
                // 更新用户状态，如果用户帐号状态被取消，则需要变更
                LoginUtils.setLoginStatus(loginStatus)
                // 解析服务端rsa公钥
                val publicKey: PublicKey =
                    KeyFactory.getInstance("RSA").generatePublic(
                        X509EncodedKeySpec(
                            Base64.decode(
                                serverRSAPublicKey,
                                Base64.NO_WRAP
                            )
                        )
                    )

                // The header attribute from the verify reply is AES-decrypted with an IV and a key
                // both built from the locally held secret key.
                val staticAesKey =
                    SignatureUtils.decryptAes(
                        headerAttr,
                        SignatureUtils.createIvSpec(SecretKeyManager.getSecretKeyLazy().value),
                        SignatureUtils.createAesKey(SecretKeyManager.getSecretKeyLazy().value)
                    )

                // Only the first parsed pair is used below: its first part becomes the header name
                // and its second, RSA-encrypted, becomes the header value.
                val clientServerHeaderAttrs = SecretKeyManager.parseHeaderAttrs(staticAesKey)
                val encodedAuthValue =
                    SignatureUtils.encryptRsa(publicKey, clientServerHeaderAttrs[0].second)
                // The client public key is split in two before encryption, and each half is
                // encrypted separately with the server key.
                val clientPublicKeyPair = SignatureUtils.getPublicKeyHalves()
                val encryptedClientPublicKeyPart1 =
                    SignatureUtils.encryptRsa(publicKey, clientPublicKeyPair.first)
                val encryptedClientPublicKeyPart2 =
                    SignatureUtils.encryptRsa(publicKey, clientPublicKeyPair.second)
                // In this template the lone "$" before "$encrypted" is literal, so the two
                // encrypted halves are joined by a dollar sign.
                val encryptedClientPublicKey =
                    "$encryptedClientPublicKeyPart1$$encryptedClientPublicKeyPart2"

                // 获取动态key部分
                getApiService().getDynamicKey(
                    url,
                    mapOf(clientServerHeaderAttrs[0].first to encodedAuthValue),
                    realAuthorization,
                    encryptedClientPublicKey
                ).execute().body()?.data?.run {
                    // 解密动态key
                    val aesKey = SignatureUtils.decryptRsa(aesKeyString)
                    // The decrypted key goes to the in-memory bean and is also persisted under
                    // aes_key_string.
                    SecretKeyManager.secretKeyBean.aesKeyString = aesKey
                    ContextAssistant.getAppPreferences().edit { putString("aes_key_string", aesKey) }

                    // This runs after the new AES key has been set on the bean; the result is
                    // stored the same two ways under header_attr_string.
                    val headerAttrString = SecretKeyManager.decrypt(headerAttrs)
                    SecretKeyManager.secretKeyBean.headerAttrString = headerAttrString
                    // 重新存储一份,保存到缓存中
                    ContextAssistant.getAppPreferences().edit { putString("header_attr_string", headerAttrString) }
                }
            }

        }
        // The token is returned even when the dynamic-key reply has no body or data; in that case
        // the stored keys are left unchanged.
        return realAuthorization
    }
}
