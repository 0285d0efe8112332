/*
 * Checks the AEAD setup used for secure storage: a keyset kept in shared preferences and wrapped
 * by an Android Keystore master key. It is built twice to show that the stored keyset is reused,
 * then checked for refusing wrong associated data or altered ciphertext, and for surviving a
 * Base64 round trip.
 */
package app.crypto;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageLayerTest {

    private static final byte[] TEXT = "secret text".getBytes(UTF_8);
    private static final byte[] USER = "player".getBytes(UTF_8);

    // Joined as SecureStorage joins them, with names of the test's own.
    private static Aead build() throws Exception {
        // Registering the AEAD types lets KeyTemplates.get resolve AES256_GCM and getPrimitive
        // return an Aead.
        AeadConfig.register();
        return new AndroidKeysetManager.Builder()
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .withSharedPref(RuntimeEnvironment.getApplication(), "test_keyset", "test_prefs")
                .withMasterKeyUri("android-keystore://test_master_key")
                .build()
                .getKeysetHandle()
                .getPrimitive(RegistryConfiguration.get(), Aead.class);
    }

    @Test
    public void roundTripAndSameKeysetOnSecondBuild() throws Exception {
        Aead first = build();
        byte[] withUser = first.encrypt(TEXT, USER);
        byte[] noUser = first.encrypt(TEXT, null);
        assertArrayEquals(TEXT, first.decrypt(withUser, USER));

        // The second build finds the keyset the first one stored under test_keyset in test_prefs,
        // so ciphertexts from the first key decrypt.
        Aead second = build();
        assertArrayEquals(TEXT, second.decrypt(withUser, USER));
        assertArrayEquals(TEXT, second.decrypt(noUser, null));
    }

    @Test
    public void wrongAssociatedDataOrChangedCiphertextRefused() throws Exception {
        Aead cipher = build();
        byte[] ciphertext = cipher.encrypt(TEXT, USER);
        assertThrows(GeneralSecurityException.class,
                () -> cipher.decrypt(ciphertext, "other".getBytes(UTF_8)));
        // Null associated data does not match USER, so it is refused as well.
        assertThrows(GeneralSecurityException.class, () -> cipher.decrypt(ciphertext, null));
        // Flipping one bit of the last byte, which lies in the GCM tag, must make authentication
        // fail.
        ciphertext[ciphertext.length - 1] ^= 1;
        assertThrows(GeneralSecurityException.class, () -> cipher.decrypt(ciphertext, USER));
    }

    @Test
    public void base64OfCiphertextDecodesBackAndDecrypts() throws Exception {
        Aead cipher = build();
        byte[] ciphertext = cipher.encrypt(TEXT, USER);
        // Encoded without line breaks and decoded with the default flags, the bytes must come back
        // unchanged and still decrypt.
        byte[] decoded = Base64.decode(Base64.encodeToString(ciphertext, Base64.NO_WRAP), Base64.DEFAULT);
        assertArrayEquals(ciphertext, decoded);
        assertArrayEquals(TEXT, cipher.decrypt(decoded, USER));
    }
}
