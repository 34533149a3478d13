/*
 * Encrypts the login state on save and decrypts it on read, using one AES key chosen on first use.
 * saveLoginState serializes with Moshi, encrypts, and stores Base64 of the cipher's IV followed by
 * the ciphertext. getLoginState reverses this and hands the JSON to LOLaLoginState.from. The
 * preferences, adapter and key are all lazy, and the key stays fixed for the object's lifetime.
 */
package com.lanretix.pass.launcher.repository.db

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.lanretix.pass.launcher.entity.LOLaLoginState
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository
import com.lanretix.pass.launcher.util.DateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.security.KeyStore
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The au login state, stored as AES-GCM encrypted JSON in private SharedPreferences. The key lives
 * in the Android keystore; where the keystore is not available, a random key is kept in a second
 * private preferences file.
 */
class EncryptedLoginStateStore(private val context: Context) : EncryptedDeviceDataRepository {

    companion object {
        private const val PREFERENCE_NAME = "carrot_encrypted_preference"
        private const val KEY_LOGIN_STATE = "login_state"
        private const val KEY_ALIAS = "carrot_login_state_key"
        /**
         * A separate file that holds the Base64 fallback key under KEY_ALIAS.
         */
        private const val FALLBACK_PREFERENCE_NAME = "carrot_encrypted_preference_key"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        /**
         * GCM IV length in bytes. decrypt splits the stored bytes at this offset, so every stored
         * value must start with an IV of this length.
         */
        private const val IV_SIZE = 12
    }

    private val preference by lazy { context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE) }

    /**
     * Used only for writing. Reading parses with LOLaLoginState.from, so both must agree on the
     * JSON shape; Dates go through DateJsonAdapter.
     */
    private val adapter by lazy {
        Moshi.Builder()
            .add(Date::class.java, DateJsonAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(LOLaLoginState::class.java)
    }

    /**
     * Chosen once on first use. The keystore key comes first, and fallbackKey runs only when
     * keystoreKey returns null after a failure.
     */
    private val key: SecretKey by lazy { keystoreKey() ?: fallbackKey() }

    override fun getLoginState(): LOLaLoginState? {
        // No stored value means no login state.
        val stored = preference.getString(KEY_LOGIN_STATE, null) ?: return null
        // Any decrypt failure returns null instead of throwing: bad Base64, a different key, or
        // data that fails the GCM tag check. LOLaLoginState.from runs outside this guard.
        val json = runCatching { decrypt(stored) }.getOrNull() ?: return null
        return LOLaLoginState.from(json)
    }

    override fun saveLoginState(loginState: LOLaLoginState?) {
        // null removes the stored entry rather than encrypting anything.
        if (loginState == null) {
            preference.edit().remove(KEY_LOGIN_STATE).apply()
        } else {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            preference.edit().putString(KEY_LOGIN_STATE, encrypt(adapter.toJson(loginState))).apply()
        }
    }

    private fun encrypt(plain: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No IV is passed, so the cipher generates a fresh one, read back from cipher.iv. Keystore
        // keys by default also refuse a caller-supplied IV for encryption.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val body = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        // Layout: IV, then ciphertext with the 16-byte GCM tag. For a 20-byte JSON, the value
        // decodes to 12 + 20 + 16 = 48 bytes, which is 64 Base64 characters.
        return Base64.encodeToString(cipher.iv + body, Base64.NO_WRAP)
    }

    private fun decrypt(stored: String): String {
        val bytes = Base64.decode(stored, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // 128 is the tag length in bits; the IV is read from the first IV_SIZE bytes of the
        // decoded value.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, IV_SIZE))
        // Decrypts the bytes after the IV. doFinal checks the tag and throws on mismatch, and
        // getLoginState turns that into null.
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }

    /**
     * Loads the keystore and reuses the key stored under KEY_ALIAS, or generates one there. Any
     * exception yields null, which sends the lazy key to fallbackKey.
     */
    private fun keystoreKey(): SecretKey? = runCatching {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey) ?: KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            .apply {
                // The key is limited to GCM with no padding, matching TRANSFORMATION; a keystore
                // key cannot be used with other modes.
                init(
                    KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build()
                )
            }.generateKey()
    }.getOrNull()

    private fun fallbackKey(): SecretKey {
        val keyPreference = context.getSharedPreferences(FALLBACK_PREFERENCE_NAME, Context.MODE_PRIVATE)
        val stored = keyPreference.getString(KEY_ALIAS, null)
        // A stored key is reused, so values encrypted with it earlier stay readable.
        if (stored != null) return SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        // A 256-bit key from the default provider, saved as Base64 before it is returned.
        val generated = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        keyPreference.edit().putString(KEY_ALIAS, Base64.encodeToString(generated.encoded, Base64.NO_WRAP)).apply()
        return generated
    }
}
