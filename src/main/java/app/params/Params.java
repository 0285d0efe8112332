package app.params;

import android.content.Context;

import com.google.crypto.tink.KeyTemplate;

public class Params {

    private final KeyTemplate template;
    private final Context context;
    private final String keysetName;
    private final String prefFileName;
    private final String masterKeyUri;

    private Params(Builder builder) {
        template = builder.template;
        context = builder.context;
        keysetName = builder.keysetName;
        prefFileName = builder.prefFileName;
        masterKeyUri = builder.masterKeyUri;
    }

    public KeyTemplate getTemplate() {
        return template;
    }

    public Context getContext() {
        return context;
    }

    public String getKeysetName() {
        return keysetName;
    }

    public String getPrefFileName() {
        return prefFileName;
    }

    public String getMasterKeyUri() {
        return masterKeyUri;
    }

    public static class Builder {
        private KeyTemplate template;
        private Context context;
        private String keysetName;
        private String prefFileName;
        private String masterKeyUri;

        public Builder setTemplate(KeyTemplate template) {
            this.template = template;
            return this;
        }

        public Builder setKeysetManager(Context context, String keysetName, String prefFileName) {
            this.context = context;
            this.keysetName = keysetName;
            this.prefFileName = prefFileName;
            return this;
        }

        public Builder setMasterKeyUri(String masterKeyUri) {
            this.masterKeyUri = masterKeyUri;
            return this;
        }

        // Nothing more to set up here: Keysets builds the keyset manager from these params
        public Builder configure() {
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
