/*
 * Cache key that combines a wrapped signature with an integer id; equality, hashing and digest
 * input all depend on both.
 */
package keys;

import d4.l_2;

import h3.f;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IdentifiedKey implements f {
    public final int id;
    public final f signature;

    public IdentifiedKey(int id, f signature) {
        this.id = id;
        this.signature = signature;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // The signature's bytes go first, then the id as four big-endian bytes, so id 1 appends 00
        // 00 00 01.
        signature.a(messageDigest);

        messageDigest.update(ByteBuffer.allocate(4).putInt(id).array());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IdentifiedKey) {
            IdentifiedKey other = (IdentifiedKey) o;
            return id == other.id && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return l_2.f(id, signature);
    }
}
