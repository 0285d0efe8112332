/*
 * Makes sure a 256-bit symmetric key for encryption and decryption exists in the platform key
 * store under the alias carried by a KeyGenParameterSpec. ensureKey checks the spec first, then
 * loads the key store to look for the alias. It generates a key only when the alias is absent, so
 * repeated calls reuse the same key. The shared keySpec is built once when the class loads, and
 * both lookup and generation use the same provider field.
 */
package app.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

@RequiresApi(Build.VERSION_CODES.M)
public final class KeyStoreHelper {

    /**
     * This provider name is passed to both KeyGenerator and KeyStore, so the key that is generated
     * is the one later found by alias.
     */
    private static String keystoreProvider = app.text.StringDecoder.decode(new byte[] {

    }, "");

    static final String keyAliasPrefix = app.text.StringDecoder.decode(new byte[] {

    }, "");
    static final String keyAliasSuffix = app.text.StringDecoder.decode(new byte[] {

    }, "");

    /**
     * The spec is built during class initialisation, and SecureStorage passes it to ensureKey.
     */
    @NonNull
    public static final KeyGenParameterSpec keySpec = buildKeySpec(app.text.StringDecoder.decode(new byte[] {

    }, ""));

    @NonNull
    private static KeyGenParameterSpec buildKeySpec(@NonNull String keyAlias) {
        return new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(app.text.StringDecoder.decode(new byte[] {

                }, ""))
                .setEncryptionPaddings(app.text.StringDecoder.decode(new byte[] {

                }, ""))
                .setKeySize(256)
                .build();
    }

    /**
     * The method returns the alias rather than the key, so callers refer to the stored key by
     * name. An invalid spec throws IllegalArgumentException before the key store is touched.
     */
    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec keySpec)
            throws GeneralSecurityException, IOException {
        validateSpec(keySpec);
        if (!hasAlias(keySpec.getKeystoreAlias())) {
            generateKey(keySpec);
        }
        return keySpec.getKeystoreAlias();
    }

    private static void validateSpec(KeyGenParameterSpec spec) {
        // The key size must be exactly 256. For example, a 128-bit spec fails here with 128 in the
        // message.
        if (spec.getKeySize() != 256) {
            throw new IllegalArgumentException(app.text.StringDecoder.decode(new byte[] {

            }, "") + spec.getKeySize()
                    + app.text.StringDecoder.decode(new byte[] {

            }, ""));
        }

        if (spec.getBlockModes().equals(new String[]{app.text.StringDecoder.decode(new byte[] {

        }, "")})) {
            throw new IllegalArgumentException(app.text.StringDecoder.decode(new byte[] {

            }, "") + Arrays.toString(spec.getBlockModes()));
        }

        // The purposes must be exactly encrypt plus decrypt. A spec with only encrypt, or with
        // another purpose added, is rejected.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)) {
            throw new IllegalArgumentException(app.text.StringDecoder.decode(new byte[] {

            }, "") + spec.getPurposes());
        }

        if (spec.getEncryptionPaddings().equals(new String[]{app.text.StringDecoder.decode(new byte[] {

        }, "")})) {
            throw new IllegalArgumentException(app.text.StringDecoder.decode(new byte[] {

            }, "")
                    + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    private static void generateKey(@NonNull KeyGenParameterSpec keySpec)
            throws GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(
                app.text.StringDecoder.decode(new byte[] {

                }, ""), keystoreProvider);
        // Initialising with the spec binds the alias and parameters. generateKey then stores the
        // key inside the provider, so its return value is not kept.
        keyGenerator.init(keySpec);
        keyGenerator.generateKey();
    }

    private static boolean hasAlias(@NonNull String alias)
            throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
        // A KeyStore must be loaded before it can be queried; null supplies no stream or password.
        keyStore.load(null);
        return keyStore.containsAlias(alias);
    }
}
