/*
 * Builds Ed25519Verifier primitives from stored Ed25519 public keys, and checks those keys'
 * version and length. The check lives in the static validatePublicKey, which validateKey calls
 * here and which Ed25519PrivateKeyManager.validateKey also calls on the public key nested in a
 * private key.
 */
package crypto.keymanagers;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import crypto.Ed25519Verifier;

import cryptoutil.KeyValidators;

import java.security.GeneralSecurityException;

import keytypes.KeyManagerBase;
import keytypes.Verifier;

import proto.Ed25519PublicKeyProto;
import proto.KeyDataProto;

/**
 * Creates verification primitives from {@code Ed25519} public keys.
 */
public final class Ed25519PublicKeyManager extends KeyManagerBase {

    public Ed25519PublicKeyManager() {
        super(
                Ed25519PublicKeyProto.class,
                new KeyManagerBase.PrimitiveFactory(Verifier.class) {
                    @Override
                    public final Object createPrimitive(Object o) {
                        Ed25519PublicKeyProto keyProto = (Ed25519PublicKeyProto) o;
                        // The verifier receives the raw key bytes, which validation limits to 32.
                        return new Ed25519Verifier(
                                keyProto.getKeyValue().p());
                    }
                });
    }


    /**
     * Checks the version first, then requires exactly 32 key bytes. For example, a 33-byte key
     * with a valid version is still rejected with the length message.
     */
    public static void validatePublicKey(Ed25519PublicKeyProto keyProto) throws GeneralSecurityException {
        KeyValidators.validateVersion(keyProto.getVersion());
        if (keyProto.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid Ed25519 public key: incorrect key length");
        }
    }

    @Override
    public final String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.Ed25519PublicKey";
    }

    @Override
    public final KeyDataProto.MaterialType getMaterialType() {
        return KeyDataProto.MaterialType.ASYMMETRIC_PUBLIC;
    }

    @Override
    public final MessageLite parseKey(ByteString byteString) {
        return Ed25519PublicKeyProto.parseFrom(byteString, ExtensionRegistryLite.a());
    }

    @Override
    public final void validateKey(MessageLite keyProto) throws GeneralSecurityException {
        // Stored public keys get exactly the same checks as public keys nested in private keys.
        validatePublicKey((Ed25519PublicKeyProto) keyProto);
    }
}
