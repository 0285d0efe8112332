/*
 * Encrypts and decrypts strings with a Tink AES-256-GCM AEAD whose keyset is kept in shared
 * preferences and wrapped by a master key in the platform key store. The single instance is built
 * lazily: it registers the AEAD types, makes sure the master key exists through KeyStoreHelper,
 * then loads or creates the keyset. A caller-supplied username is bound to each ciphertext as
 * associated data, and ciphertexts travel as Base64 text.
 */
package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

@RequiresApi(Build.VERSION_CODES.M)
public class SecureStorage {

    private static SecureStorage instance;

    private static final String keyAlias = app.text.StringDecoder.decode(new byte[] {

    }, "");

    private static final String prefKey = app.text.StringDecoder.decode(new byte[] {

    }, "");

    private final String packageName;
    private final Aead aead;

    /**
     * The method is synchronized so that concurrent first calls build only one instance. If
     * construction throws, instance stays null and the next call tries again.
     */
    public static synchronized SecureStorage getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new SecureStorage(context);
        }
        return instance;
    }

    private SecureStorage(Context context) throws GeneralSecurityException, IOException {

        // Registration has to run before getPrimitive, which needs the AEAD key managers
        // registered.
        AeadConfig.register();

        packageName = context.getPackageName();

        // The master key must exist before the keyset manager uses its URI to wrap or unwrap the
        // stored keyset.
        String masterKeyUri = KeyStoreHelper.ensureKey(KeyStoreHelper.keySpec);

        // The preference file and entry names both include the package name. build reads the
        // existing keyset or creates one from the AES256_GCM template.
        aead = new AndroidKeysetManager.Builder()
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withSharedPref(context, app.text.StringDecoder.decode(new byte[] {

                }, "") + context.getPackageName(), app.text.StringDecoder.decode(new byte[] {

                }, "") + context.getPackageName())
                .withMasterKeyUri(app.text.StringDecoder.decode(new byte[] {

                }, "") + masterKeyUri)
                .build()
                .getKeysetHandle()
                .getPrimitive(RegistryConfiguration.get(), Aead.class);
    }

    public String encrypt(String plaintext, String username) throws GeneralSecurityException {
        byte[] plaintextBytes = plaintext.getBytes(StandardCharsets.UTF_8);
        // A null or empty username means no associated data. decrypt must receive the same
        // username, or authentication fails with GeneralSecurityException.
        byte[] associatedData = TextUtils.isEmpty(username) ? null : username.getBytes(StandardCharsets.UTF_8);

        byte[] ciphertextBytes = aead.encrypt(plaintextBytes, associatedData);

        // The Tink ciphertext adds a 5-byte key prefix, a 12-byte nonce and a 16-byte tag. For
        // example, a 5-byte plaintext gives 38 bytes, which become 52 Base64 characters on one
        // line.
        return Base64.encodeToString(ciphertextBytes, Base64.NO_WRAP);
    }

    public String decrypt(String ciphertextBase64, String username) throws GeneralSecurityException {
        // DEFAULT decoding also accepts the unwrapped output of encrypt. Malformed Base64 throws
        // IllegalArgumentException instead of GeneralSecurityException.
        byte[] ciphertextBytes = Base64.decode(ciphertextBase64, Base64.DEFAULT);
        byte[] associatedData = TextUtils.isEmpty(username) ? null : username.getBytes(StandardCharsets.UTF_8);

        byte[] decryptedBytes = aead.decrypt(ciphertextBytes, associatedData);

        return StandardCharsets.UTF_8.decode(ByteBuffer.wrap(decryptedBytes)).toString();
    }
}
