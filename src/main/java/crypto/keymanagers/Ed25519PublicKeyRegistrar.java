/*
 * Adapts a group of verification primitives to the Verifier type. getPrimitiveClass reports
 * Verifier, and wrap ignores the given keyset and returns a new PublicKeyMarker on each call.
 */
package crypto.keymanagers;

import java.util.logging.Logger;

import keytypes.PrimitiveAdapter;
import keytypes.PrimitiveGroup;
import keytypes.Verifier;

/**
 * Supplies the {@link Verifier} used for a group of verification primitives.
 */
public final class Ed25519PublicKeyRegistrar implements PrimitiveAdapter {

    static {
        Logger.getLogger(Ed25519PublicKeyRegistrar.class.getName());
    }

    @Override
    public final Class<Verifier> getPrimitiveClass() {
        return Verifier.class;
    }


    @Override
    public final Object wrap(PrimitiveGroup keyset) {
        return new PublicKeyMarker();
    }


    /**
     * Implements Verifier without declaring any members of its own.
     */
    public static final class PublicKeyMarker implements Verifier {}
}
