// Stand-in for androidx.security-crypto's MasterKey (the real one needs the Android Keystore, which
// Robolectric lacks): names the key scheme only; EncryptedSharedPreferences here does not encrypt.
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {
    public enum KeyScheme { AES256_GCM }

    final KeyScheme scheme;

    MasterKey(KeyScheme scheme) { this.scheme = scheme; }

    public static final class Builder {
        private KeyScheme scheme;

        public Builder(Context context) {}

        public Builder setKeyScheme(KeyScheme scheme) {
            this.scheme = scheme;
            return this;
        }

        public MasterKey build() {
            if (scheme == null) throw new IllegalArgumentException("build() called before setKeyScheme()");
            return new MasterKey(scheme);
        }
    }
}
