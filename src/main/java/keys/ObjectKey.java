package keys;

import a0.e_2;

import h3.f;

import java.security.MessageDigest;

/**
 * Data key whose equality and hash code delegate to the wrapped object's
 * {@link Object#equals(Object)} and {@link Object#hashCode()} methods.
 */
public final class ObjectKey implements f {
    public final Object object;

    /**
     * Create the key with an object to use in equals and hashCode methods.
     *
     * @param object The object instance to check equality against.
     */
    public ObjectKey(Object object) {
        e_2.p(object);
        this.object = object;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // The digest comes from toString while equality uses equals, so equal objects must have
        // equal string forms to produce equal digests.
        messageDigest.update(object.toString().getBytes(f.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}
