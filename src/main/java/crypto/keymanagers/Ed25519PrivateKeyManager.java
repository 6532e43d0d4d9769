/*
 * Generates Ed25519 key pairs and builds Ed25519Signer primitives from stored private keys. A new
 * key is 32 random bytes. The public key is computed from those bytes through
 * Ed25519Math.hashedScalar and scalarMultiplyBase, then stored inside the private key proto.
 * validateKey checks that nested public key through Ed25519PublicKeyManager.validatePublicKey and
 * also requires the private bytes to be exactly 32 long. Key formats have no fields that are
 * checked.
 */
package crypto.keymanagers;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import cryptoutil.Ed25519Math;
import cryptoutil.Ed25519Signer;
import cryptoutil.KeyValidators;
import cryptoutil.RandomBytes;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.NoSuchPaddingException;

import keytypes.KeyManagerBase;
import keytypes.PrivateKeyManagerBase;
import keytypes.Signer;

import proto.Ed25519KeyFormatProto;
import proto.Ed25519PrivateKeyProto;
import proto.Ed25519PublicKeyProto;
import proto.KeyDataProto;

/**
 * This key manager generates new {@code Ed25519} keys and creates signing primitives from them.
 */
public final class Ed25519PrivateKeyManager extends PrivateKeyManagerBase {


    /**
     * Registers Ed25519PrivateKeyProto as the handled key class, with a factory registered under
     * Signer.
     */
    public Ed25519PrivateKeyManager() {
        super(Ed25519PrivateKeyProto.class,
                new KeyManagerBase.PrimitiveFactory(Signer.class) {
                    @Override
                    public final Object createPrimitive(Object o) throws NoSuchAlgorithmException, NoSuchPaddingException {
                        Ed25519PrivateKeyProto key = (Ed25519PrivateKeyProto) o;
                        // The signer receives the raw stored private bytes, which validateKey
                        // limits to 32.
                        return new Ed25519Signer(key.getKeyValue().p());
                    }
                });
    }


    @Override
    public final String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.Ed25519PrivateKey";
    }

    @Override
    public final KeyDataProto.MaterialType getMaterialType() {
        return KeyDataProto.MaterialType.ASYMMETRIC_PRIVATE;
    }

    @Override
    public final MessageLite parseKey(ByteString byteString) {
        return Ed25519PrivateKeyProto.parseFrom(byteString, ExtensionRegistryLite.a());
    }

    @Override
    public final void validateKey(MessageLite message) throws GeneralSecurityException {
        Ed25519PrivateKeyProto keyProto = (Ed25519PrivateKeyProto) message;
        // Checks the version, then the nested public key, then the private key length, in that
        // order.
        KeyValidators.validateVersion(keyProto.getVersion());
        new Ed25519PublicKeyManager();
        // Applies the public key rules to the embedded public key: a valid version and exactly 32
        // bytes.
        Ed25519PublicKeyManager.validatePublicKey(keyProto.getPublicKey());
        // Only exactly 32 bytes pass; for example, a 31-byte or 33-byte value is rejected.
        if (keyProto.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("invalid Ed25519 private key: incorrect key length");
        }
    }


    @Override
    public final KeyManagerBase.KeyFactory<Ed25519KeyFormatProto, Ed25519PrivateKeyProto>
    keyFactory() {
        return new KeyManagerBase.KeyFactory(Ed25519KeyFormatProto.class) {
            @Override
            public final Object createKey(MessageLite keyFormat) throws NoSuchAlgorithmException, NoSuchPaddingException {
                // Produces 32 random bytes, which matches the length validateKey requires.
                byte[] priv = RandomBytes.generate(32);
                byte[] pub = Ed25519Math.scalarMultiplyBase(Ed25519Math.hashedScalar(priv));

                // Creates the public key.
                GeneratedMessageLite.Builder publicKeyBuilder = Ed25519PublicKeyProto.newBuilder();
                publicKeyBuilder.m();
                Ed25519PublicKeyProto.setDefaultVersion(
                        (Ed25519PublicKeyProto) publicKeyBuilder.g);
                // Arrays.copyOf pads with zeros or truncates to exactly 32 bytes, so the stored
                // public key always meets the 32-byte length rule.
                ByteString.f publicKeyValue = ByteString.c(Arrays.copyOf(pub, 32));
                publicKeyBuilder.m();
                Ed25519PublicKeyProto.setKeyValue(
                        (Ed25519PublicKeyProto) publicKeyBuilder.g,
                        publicKeyValue);
                Ed25519PublicKeyProto publicKey = (Ed25519PublicKeyProto) publicKeyBuilder.k();

                // Creates private key.
                GeneratedMessageLite.Builder privKeyBuilder = Ed25519PrivateKeyProto.newBuilder();
                privKeyBuilder.m();
                Ed25519PrivateKeyProto.setDefaultVersion(
                        (Ed25519PrivateKeyProto) privKeyBuilder.g);
                // Stores a full-length copy of the private bytes.
                ByteString.f privateKeyValue = ByteString.c(Arrays.copyOf(priv, priv.length));
                privKeyBuilder.m();
                Ed25519PrivateKeyProto.setKeyValue(
                        (Ed25519PrivateKeyProto) privKeyBuilder.g,
                        privateKeyValue);
                privKeyBuilder.m();
                // The finished public key is embedded last, after the version and key value are
                // set.
                Ed25519PrivateKeyProto.setPublicKey(
                        (Ed25519PrivateKeyProto) privKeyBuilder.g, publicKey);
                return (Ed25519PrivateKeyProto) privKeyBuilder.k();
            }

            @Override
            public final MessageLite parseKeyFormat(ByteString byteString) {
                return Ed25519KeyFormatProto.parseFrom(byteString, ExtensionRegistryLite.a());
            }

            @Override
            public final void validateKeyFormat(MessageLite keyFormat) {
                // Nothing to validate.
            }
        };
    }
}
