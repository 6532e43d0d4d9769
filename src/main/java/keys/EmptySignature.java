package keys;

import h3.f;

import java.security.MessageDigest;

/**
 * An empty signature that adds nothing to the digest.
 */
public final class EmptySignature implements f {

    /**
     * Shared instance that needs no per-use allocation.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void a(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
