/*
 * Turns stored ECDSA public keys into verifier primitives. The key's curve and its X and Y byte
 * strings are rebuilt into a java.security ECPublicKey, and that key plus the converted hash type
 * are given to an EcdsaVerifier. Parsing and validation mirror the private-key manager: a version
 * check, then the shared ViewUtils.validateParams check on the params.
 */
package crypto.keymanagers;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import common.EcdsaVerifier;

import cryptoutil.KeyValidators;

import ec.EllipticCurveUtils;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;

import keytypes.KeyManagerBase;
import keytypes.Verifier;

import proto.EcdsaPublicKeyProto;
import proto.KeyDataProto;

import util.ViewUtils;

/**
 * Creates verification primitives from ECDSA public keys.
 */
public final class EcdsaPublicKeyManager extends KeyManagerBase {

    /**
     * Registers EcdsaPublicKeyProto as the handled key class, with a factory registered under
     * Verifier.
     */
    public EcdsaPublicKeyManager() {
        super(
                EcdsaPublicKeyProto.class,
                new KeyManagerBase.PrimitiveFactory(Verifier.class) {
            @Override
            public final Object createPrimitive(Object o) throws GeneralSecurityException {
                EcdsaPublicKeyProto key = (EcdsaPublicKeyProto) o;

                // Rebuilds the public point on the stored curve from the two affine coordinates,
                // which generation wrote with BigInteger.toByteArray.
                ECPublicKey publicKey =
                        EllipticCurveUtils.toPublicKey(
                                ViewUtils.toCurveType(key.getParams().getCurve()),
                                key.getX().p(),
                                key.getY().p());
                Object verifierMarker = EcdsaVerifier.MARKER;
                int hashType = ViewUtils.toHashType(key.getParams().getHashType());
                ViewUtils.toEncoding(key.getParams().getEncoding());

                // The verifier receives the rebuilt key and the int hash type.
                return new EcdsaVerifier(publicKey, hashType);


            }
        });
    }

    @Override
    public final String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.EcdsaPublicKey";
    }

    @Override
    public final KeyDataProto.MaterialType getMaterialType() {
        // Marks the material as an asymmetric public key.
        return KeyDataProto.MaterialType.ASYMMETRIC_PUBLIC;
    }

    @Override
    public final MessageLite parseKey(ByteString byteString) {
        return EcdsaPublicKeyProto.parseFrom(byteString, ExtensionRegistryLite.a());
    }

    @Override
    public final void validateKey(MessageLite message) throws GeneralSecurityException {
        EcdsaPublicKeyProto key = (EcdsaPublicKeyProto) message;
        // The version is checked before the params, so a key with a bad version is rejected before
        // its params are looked at.
        KeyValidators.validateVersion(key.getVersion());
        ViewUtils.validateParams(key.getParams());
    }
}
