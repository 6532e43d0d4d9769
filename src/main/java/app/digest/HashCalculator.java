/*
 * Caches a string hash per key, and computes it when the lookup misses. getHash checks hashCache
 * under its own lock and calls computeHash only when the lookup gives null. computeHash borrows a
 * DigestHolder from digestPool, lets the key write into its MessageDigest, and hex-encodes the
 * digest into the shared l_2.b buffer.
 */
package app.digest;

import d4.l_2;

import java.security.MessageDigest;

import l3.j_2$a;

public final class HashCalculator {
    public final d4.i_2<h3.f, String> hashCache = new d4.i_2<>(1000L);
    public final e4.a_2.c_2 digestPool = e4.a_2.a(10, new j_2$a());

    /**
     * The holder is passed back to digestPool.a in the finally block, so this happens even when
     * key.a or digest() throws.
     */
    public String computeHash(h3.f key) {
        DigestHolder holder = (DigestHolder) digestPool.b();
        a0.e_2.p(holder);
        try {
            key.a(holder.digest);
            byte[] digest = holder.digest.digest();
            char[] chars = l_2.b;

            // Hex-encodes the digest into the shared buffer.
            synchronized (chars) {
                for (int i = 0; i < digest.length; i++) {
                    // Masking with 0xFF stops signed bytes from giving negative indexes: byte 0xAB
                    // gives 171, so l_2.a[10] and then l_2.a[11] are written at positions i*2 and
                    // i*2+1.
                    int v = digest[i] & 0xFF;
                    chars[i * 2] = l_2.a[v >>> 4];
                    chars[i * 2 + 1] = l_2.a[v & 0xF];
                }

                return new String(chars);
            }
        } finally {
            digestPool.a(holder);
        }
    }

    public String getHash(h3.f key) {
        String hash;

        synchronized (hashCache) {
            hash = hashCache.a(key);
        }

        // The hash is computed outside the lock, so other callers are not held while hashing.
        if (hash == null) {
            hash = computeHash(key);
        }

        synchronized (hashCache) {
            // The hash is written back on both hit and miss.
            hashCache.d(key, hash);
        }

        return hash;
    }

    public static final class DigestHolder implements e4.a_2.d_2 {
        public final MessageDigest digest;
        public final e4.d_2.a_2 stats = new e4.d_2.a_2();

        public DigestHolder(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public final e4.d_2.a_2 i() {
            return this.stats;
        }
    }
}
