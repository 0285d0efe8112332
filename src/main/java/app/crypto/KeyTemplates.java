package app.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.PredefinedAeadParameters;

import java.security.GeneralSecurityException;

public final class KeyTemplates {

    public enum KeyScheme {
        DEFAULT
    }

    public enum Template {
        DEFAULT(PredefinedAeadParameters.AES256_GCM);

        private final Parameters parameters;

        Template(Parameters parameters) {
            this.parameters = parameters;
        }

        public KeyTemplate asProto() throws GeneralSecurityException {
            return KeyTemplate.createFrom(parameters);
        }
    }
}
