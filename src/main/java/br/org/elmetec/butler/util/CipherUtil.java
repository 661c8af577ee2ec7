/*
 * Encrypts and decrypts strings with AES in GCM mode using a key under the alias "butler" in the
 * Android keystore. encrypt returns Base64 of the ciphertext with its tag, followed by the 12-byte
 * IV, and decrypt splits that layout back apart. Both get the key through createKeyAESGCM, which
 * generates it on first use. Caught failures are logged and give an empty string, and a failed
 * decrypt also calls Util.performSASignOut.
 */
package br.org.elmetec.butler.util;

import android.annotation.SuppressLint;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class CipherUtil {
  /**
   * Guards the lazy creation of sInstance in getInstance.
   */
  private static final Object lockObj = new Object();
  private static CipherUtil sInstance;

  private CipherUtil() {
  }

  public static CipherUtil getInstance() {

    // Taking the lock on every call keeps two threads from creating separate instances.
    synchronized (lockObj) {
      if (sInstance == null) {
        sInstance = new CipherUtil();
      }
      return sInstance;
    }
  }

  private KeyStore loadKeyStore() {
    KeyStore keyStore = null;
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
      // Loading with null initializes the AndroidKeyStore provider, which needs no file or
      // password; on any failure the error is logged and null is returned.
      keyStore.load(null);
    } catch (KeyStoreException e) {
      LogButler.printError("It was not possible to load the keystore", e);
    } catch (CertificateException e) {
      LogButler.printError("Error on Certificate", e);
    } catch (NoSuchAlgorithmException e) {
      LogButler.printError("No Algorithm found", e);
    } catch (IOException e) {
      LogButler.printError("A IOException was throw by keystore", e);
    }

    return keyStore;
  }

  public String decrypt(String encodedPassword) {
    // Stays empty for empty input, a keystore that failed to load, or any caught failure.
    String password = "";
    try {
      if (!TextUtils.isEmpty(encodedPassword)) {
        byte[] passwordBytes = Base64.decode(encodedPassword, Base64.DEFAULT);
        // The last 12 bytes hold the GCM IV
        byte[] passwordUnencrypted = Arrays.copyOfRange(passwordBytes, 0, passwordBytes.length - 12);
        // Example: a 5-byte UTF-8 password encrypts to 5 bytes plus a 16-byte tag, so with the
        // 12-byte IV the decoded array is 33 bytes, split at 21. Input shorter than 12 bytes makes
        // copyOfRange throw IllegalArgumentException, which is caught below.
        byte[] iv = Arrays.copyOfRange(passwordBytes, passwordBytes.length - 12, passwordBytes.length);

        KeyStore keyStore = loadKeyStore();

        if (keyStore != null) {
          // Generates a fresh key if the alias is absent; data encrypted under an earlier key then
          // fails tag verification and lands in the catch block.
          SecretKey secretKey = createKeyAESGCM();

          // 128 is the tag length in bits, matching the tag that encrypt's doFinal appends to the
          // ciphertext.
          GCMParameterSpec spec = new GCMParameterSpec(128, iv);
          Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
          c.init(Cipher.DECRYPT_MODE, secretKey, spec);

          byte[] unencrypted = c.doFinal(passwordUnencrypted);
          password = new String(unencrypted, "UTF-8");
        }
      }
    } catch (IllegalArgumentException | NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | UnsupportedEncodingException | InvalidKeyException | IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
      LogButler.printError("Decrypting Exception", e);
      // Any decrypt failure, including a tag mismatch reported as a BadPaddingException subtype,
      // signs the user out after logging.
      Util.performSASignOut();
    }
    return password;
  }

  public String encrypt(String text) {
    try {
      if (!TextUtils.isEmpty(text)) {
        SecretKey secretKey = createKeyAESGCM();

        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is passed here: the keystore picks a random one, which getIV reads back below;
        // writing ciphertext first and IV second must match decrypt's split.
        c.init(Cipher.ENCRYPT_MODE, secretKey);

        final byte[] data = c.doFinal(text.getBytes("UTF-8"));

        ByteArrayOutputStream outputArray = new ByteArrayOutputStream();
        outputArray.write(data);
        outputArray.write(c.getIV());

        return Base64.encodeToString(outputArray.toByteArray(), Base64.DEFAULT);
      }
    } catch (InvalidKeyException e) {
      LogButler.printError("Invalid Key Exception", e);
    } catch (BadPaddingException e) {
      LogButler.printError("Bad Padding Exception", e);
    } catch (UnsupportedEncodingException e) {
      LogButler.printError("Unsupported Encoding Exception", e);
    } catch (IllegalBlockSizeException e) {
      LogButler.printError("Illegal Block Size Exception", e);
    } catch (NoSuchAlgorithmException e) {
      LogButler.printError("No Such Algorithm Exception", e);
    } catch (NoSuchPaddingException e) {
      LogButler.printError("No Such Padding Exception", e);
    } catch (IOException e) {
      LogButler.printError("IOException", e);
    }
    // Empty input and every caught failure both return an empty string.
    return "";
  }

  @SuppressLint("NewApi")
  private SecretKey createKeyAESGCM() {
    SecretKey key = null;
    try {
      KeyStore keyStore = loadKeyStore();
      if (keyStore != null) {
        // The key is generated only when the alias is missing; later calls fetch the stored entry,
        // so encrypt and decrypt share one key.
        if (!keyStore.containsAlias("butler")) {
          KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
          // The key is limited to GCM with no padding, so both callers must build their Cipher as
          // "AES/GCM/NoPadding".
          generator.init(new KeyGenParameterSpec.Builder(
                  "butler",
                  KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                  .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                  .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                  .build());

          key = generator.generateKey();
        } else
          key = (SecretKey) keyStore.getKey("butler", null);
      }
    } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
      LogButler.printError("Failed to create a symmetric key", e);
    } catch (KeyStoreException e) {
      LogButler.printError("Key Store Exception ", e);
    } catch (UnrecoverableKeyException e) {
      LogButler.printError("Unrecoverable Key Exception", e);
    }
    // Null if the keystore failed to load or a caught exception occurred; Cipher.init in the
    // callers then throws InvalidKeyException, which they catch.
    return key;
  }

}
