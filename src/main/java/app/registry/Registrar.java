package app.registry;

import com.google.crypto.tink.aead.AeadConfig;

import java.security.GeneralSecurityException;

public class Registrar {
    public static void register() throws GeneralSecurityException {
        AeadConfig.register();
    }
}
