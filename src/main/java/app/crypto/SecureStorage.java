package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.keysets.Keysets;
import app.params.Params;
import app.primitives.AuthenticatedCipher;
import app.registry.Registrar;
import app.util.Base64;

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
    private final AuthenticatedCipher aead;

    public static synchronized SecureStorage getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new SecureStorage(context);
        }
        return instance;
    }

    private SecureStorage(Context context) throws GeneralSecurityException, IOException {

        Registrar.register();

        packageName = context.getPackageName();

        String masterKeyUri = KeyStoreHelper.ensureKey(KeyStoreHelper.keySpec);
        KeyTemplates.KeyScheme keyScheme = KeyTemplates.KeyScheme.DEFAULT;

        aead = Keysets.getAead(new Params.Builder()
                .setTemplate(KeyTemplates.Template.DEFAULT.asProto())
                .setKeysetManager(context, app.text.StringDecoder.decode(new byte[] {

                }, "") + context.getPackageName(), app.text.StringDecoder.decode(new byte[] {

                }, "") + context.getPackageName())
                .setMasterKeyUri(app.text.StringDecoder.decode(new byte[] {

                }, "") + masterKeyUri)
                .configure()
                .build());
    }

    public String encrypt(String plaintext, String username) throws GeneralSecurityException {
        byte[] plaintextBytes = plaintext.getBytes(StandardCharsets.UTF_8);
        byte[] associatedData = TextUtils.isEmpty(username) ? null : username.getBytes(StandardCharsets.UTF_8);

        byte[] ciphertextBytes = aead.encrypt(plaintextBytes, associatedData);

        return Base64.encode(ciphertextBytes);
    }

    public String decrypt(String ciphertextBase64, String username) throws GeneralSecurityException {
        byte[] ciphertextBytes = Base64.decode(ciphertextBase64, android.util.Base64.DEFAULT);
        byte[] associatedData = TextUtils.isEmpty(username) ? null : username.getBytes(StandardCharsets.UTF_8);

        byte[] decryptedBytes = aead.decrypt(ciphertextBytes, associatedData);

        return StandardCharsets.UTF_8.decode(ByteBuffer.wrap(decryptedBytes)).toString();
    }
}
