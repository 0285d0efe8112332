package app.crypto;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import app.keysets.Keysets;
import app.params.Params;
import app.primitives.AuthenticatedCipher;
import app.registry.Registrar;
import app.util.Base64;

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
    private static AuthenticatedCipher build() throws Exception {
        Registrar.register();
        return Keysets.getAead(new Params.Builder()
                .setTemplate(KeyTemplates.Template.DEFAULT.asProto())
                .setKeysetManager(RuntimeEnvironment.getApplication(), "test_keyset", "test_prefs")
                .setMasterKeyUri("android-keystore://test_master_key")
                .configure()
                .build());
    }

    @Test
    public void roundTripAndSameKeysetOnSecondBuild() throws Exception {
        AuthenticatedCipher first = build();
        byte[] withUser = first.encrypt(TEXT, USER);
        byte[] noUser = first.encrypt(TEXT, null);
        assertArrayEquals(TEXT, first.decrypt(withUser, USER));

        AuthenticatedCipher second = build();
        assertArrayEquals(TEXT, second.decrypt(withUser, USER));
        assertArrayEquals(TEXT, second.decrypt(noUser, null));
    }

    @Test
    public void wrongAssociatedDataOrChangedCiphertextRefused() throws Exception {
        AuthenticatedCipher cipher = build();
        byte[] ciphertext = cipher.encrypt(TEXT, USER);
        assertThrows(GeneralSecurityException.class,
                () -> cipher.decrypt(ciphertext, "other".getBytes(UTF_8)));
        assertThrows(GeneralSecurityException.class, () -> cipher.decrypt(ciphertext, null));
        ciphertext[ciphertext.length - 1] ^= 1;
        assertThrows(GeneralSecurityException.class, () -> cipher.decrypt(ciphertext, USER));
    }

    @Test
    public void base64OfCiphertextDecodesBackAndDecrypts() throws Exception {
        AuthenticatedCipher cipher = build();
        byte[] ciphertext = cipher.encrypt(TEXT, USER);
        byte[] decoded = Base64.decode(Base64.encode(ciphertext), android.util.Base64.DEFAULT);
        assertArrayEquals(ciphertext, decoded);
        assertArrayEquals(TEXT, cipher.decrypt(decoded, USER));
    }
}
