/*
 * Manages ECDSA private keys in protobuf form: it parses and validates serialized keys, generates
 * new ones from a key format, and builds the primitive registered for Signer from a stored key.
 * Generation reads the curve from the format's params, makes a key pair with an "EC"
 * KeyPairGenerator, and writes the public point and the private scalar into an EcdsaPublicKeyProto
 * nested inside an EcdsaPrivateKeyProto. validateKey and validateKeyFormat both run
 * ViewUtils.validateParams. A generated key therefore carries params that have already passed the
 * same check its stored form will face.
 */
package crypto.keymanagers;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import cryptoutil.KeyValidators;
import cryptoutil.ProviderFactory;

import ec.EllipticCurveUtils;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

import keytypes.KeyManagerBase;
import keytypes.PrivateKeyManagerBase;
import keytypes.Signer;

import proto.EcdsaKeyFormatProto;
import proto.EcdsaParamsProto;
import proto.EcdsaPrivateKeyProto;
import proto.EcdsaPublicKeyProto;
import proto.KeyDataProto;

import util.ViewUtils;

/**
 * Generates new ECDSA private keys and creates signing primitives from them.
 */
public final class EcdsaPrivateKeyManager extends PrivateKeyManagerBase {


    /**
     * Registers EcdsaPrivateKeyProto as the handled key class, together with a factory whose
     * primitives are registered under Signer.
     */
    public EcdsaPrivateKeyManager() {
        super(
                EcdsaPrivateKeyProto.class,
                new KeyManagerBase.PrimitiveFactory(Signer.class) {
            @Override
            public final Object createPrimitive(Object o) throws GeneralSecurityException {
                EcdsaPrivateKeyProto key = (EcdsaPrivateKeyProto) o;
                // The curve and the private key bytes are converted before the primitive is built,
                // so an exception from this conversion stops primitive creation.
                EllipticCurveUtils.toPrivateKey(
                        ViewUtils.toCurveType(key.getPublicKey().getParams().getCurve()), key.getKeyValue().p());
                // The key's hash type is converted to an int, and the returned ViewUtils is built
                // from that value.
                int ecHash = ViewUtils.toHashType(key.getPublicKey().getParams().getHashType());
                ViewUtils.toEncoding(key.getPublicKey().getParams().getEncoding());

                return new ViewUtils(ecHash);

            }
        });
    }


    @Override
    public final String getTypeUrl() {
        // Type URL under which this manager's private keys are identified.
        return "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey";
    }


    @Override
    public final KeyDataProto.MaterialType getMaterialType() {
        // Marks the key material as an asymmetric private key, unlike the public key manager's
        // ASYMMETRIC_PUBLIC.
        return KeyDataProto.MaterialType.ASYMMETRIC_PRIVATE;
    }

    @Override
    public final MessageLite parseKey(ByteString byteString) {
        return EcdsaPrivateKeyProto.parseFrom(byteString, ExtensionRegistryLite.a());
    }

    @Override
    public final void validateKey(MessageLite message) throws GeneralSecurityException {
        EcdsaPrivateKeyProto key = (EcdsaPrivateKeyProto) message;
        // Checks the key version first, then the params held in the nested public key.
        KeyValidators.validateVersion(key.getVersion());
        ViewUtils.validateParams(key.getPublicKey().getParams());
    }


    @Override
    public final KeyManagerBase.KeyFactory<EcdsaKeyFormatProto, EcdsaPrivateKeyProto>
    keyFactory() {
        return new KeyManagerBase.KeyFactory(
                EcdsaKeyFormatProto.class) {
            @Override
            public final Object createKey(MessageLite format) throws GeneralSecurityException {
                EcdsaParamsProto keyFormat = ((EcdsaKeyFormatProto) format).getParams();
                // The curve spec comes from the format's curve, so the generated pair lies on the
                // requested curve.
                ECParameterSpec spec = EllipticCurveUtils.getCurveSpec(ViewUtils.toCurveType(keyFormat.getCurve()));
                KeyPairGenerator gen = ProviderFactory.KEY_PAIR_GENERATOR.getInstance("EC");
                // Initializing with the spec fixes the curve; without this call the generator
                // would use its own default parameters.
                gen.initialize(spec);
                KeyPair keyPair = gen.generateKeyPair();
                ECPublicKey pubKey = (ECPublicKey) keyPair.getPublic();
                ECPrivateKey privKey = (ECPrivateKey) keyPair.getPrivate();
                // W is the public point; its affine X and Y are stored below as separate byte
                // strings.
                ECPoint w = pubKey.getW();

                // Creates EC public key.
                GeneratedMessageLite.Builder publicKeyBuilder = EcdsaPublicKeyProto.newBuilder();
                publicKeyBuilder.m();
                EcdsaPublicKeyProto.setDefaultVersion(
                        (EcdsaPublicKeyProto) publicKeyBuilder.g);
                publicKeyBuilder.m();
                // The public key copies the format's params unchanged, so validateKey later checks
                // the same curve, hash and encoding.
                EcdsaPublicKeyProto.setParams(
                        (EcdsaPublicKeyProto) publicKeyBuilder.g, keyFormat);
                // BigInteger.toByteArray gives big-endian two's-complement bytes, so a coordinate
                // whose top bit is set gains a leading zero byte. For example, a 32-byte P-256
                // coordinate beginning with 0x80 is stored as 33 bytes.
                ByteString.f x = ByteString.c(w.getAffineX().toByteArray());
                publicKeyBuilder.m();
                EcdsaPublicKeyProto.setX(
                        (EcdsaPublicKeyProto) publicKeyBuilder.g, x);
                ByteString.f y = ByteString.c(w.getAffineY().toByteArray());
                publicKeyBuilder.m();
                EcdsaPublicKeyProto.setY(
                        (EcdsaPublicKeyProto) publicKeyBuilder.g, y);
                EcdsaPublicKeyProto publicKey = (EcdsaPublicKeyProto) publicKeyBuilder.k();

                // Creates EC private key.
                GeneratedMessageLite.Builder ecdsaPrivKeyBuilder = EcdsaPrivateKeyProto.newBuilder();
                ecdsaPrivKeyBuilder.m();
                EcdsaPrivateKeyProto.setDefaultVersion(
                        (EcdsaPrivateKeyProto) ecdsaPrivKeyBuilder.g);
                ecdsaPrivKeyBuilder.m();
                // The private key embeds the finished public key, which is why the public key is
                // built first.
                EcdsaPrivateKeyProto.setPublicKey(
                        (EcdsaPrivateKeyProto) ecdsaPrivKeyBuilder.g, publicKey);
                // The private scalar S uses the same two's-complement byte form, so it can also
                // carry a leading zero byte.
                ByteString.f keyValue = ByteString.c(privKey.getS().toByteArray());
                ecdsaPrivKeyBuilder.m();
                EcdsaPrivateKeyProto.setKeyValue((EcdsaPrivateKeyProto) ecdsaPrivKeyBuilder.g,
                        keyValue);
                return (EcdsaPrivateKeyProto) ecdsaPrivKeyBuilder.k();
            }

            @Override
            public final MessageLite parseKeyFormat(ByteString byteString) {
                return EcdsaKeyFormatProto.parseFrom(
                        byteString, ExtensionRegistryLite.a());
            }

            @Override
            public final void validateKeyFormat(MessageLite keyFormat)
                    throws GeneralSecurityException {
                // The same params check that validateKey applies to stored keys, run here on the
                // format before generation.
                ViewUtils.validateParams(((EcdsaKeyFormatProto) keyFormat).getParams());
            }
        };
    }
}
