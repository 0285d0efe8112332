package app.keysets;

import app.params.Params;
import app.primitives.AuthenticatedCipher;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.RegistryConfiguration;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class Keysets {
    public static AuthenticatedCipher getAead(Params params) throws GeneralSecurityException, IOException {
        KeysetHandle handle = new AndroidKeysetManager.Builder()
                .withSharedPref(params.getContext(), params.getKeysetName(), params.getPrefFileName())
                .withKeyTemplate(params.getTemplate())
                .withMasterKeyUri(params.getMasterKeyUri())
                .build()
                .getKeysetHandle();
        return new AuthenticatedCipher(handle.getPrimitive(RegistryConfiguration.get(), Aead.class));
    }
}
