package crypto.keymanagers;

import keytypes.PrimitiveAdapter;
import keytypes.PrimitiveGroup;
import keytypes.Signer;

/**
 * Supplies the {@link Signer} used for a group of signing primitives.
 */
public final class EcdsaPrivateKeyRegistrar implements PrimitiveAdapter {
    @Override
    public final Class<Signer> getPrimitiveClass() {
        return Signer.class;
    }


    @Override
    public final Object wrap(PrimitiveGroup keyset) {
        // Ignores the keyset and returns a new PrivateKeyMarker on every call.
        return new PrivateKeyMarker();
    }


    /**
     * Adds nothing beyond the Signer type.
     */
    public static final class PrivateKeyMarker implements Signer {}
}
