// Stand-in for Realm Java (io.realm), whose native library cannot load on this JVM: see Realm.java.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    @SafeVarargs
    public RealmList(E... objects) { super(Arrays.asList(objects)); }
}
