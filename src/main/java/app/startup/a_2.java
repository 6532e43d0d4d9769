/*
 * Builds startup components listed in a metadata Bundle and caches what each one creates. Method a
 * collects the classes whose metadata value equals the androidx_startup string. Method b then
 * instantiates each class by reflection, builds its dependencies first (depth first), and stores
 * the result in map a so that later requests reuse it. The set passed through b holds the classes
 * still being built, which is how cycles are caught.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.privonix.guitarchord.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class a_2 {
    /**
     * Volatile so that the double-checked creation in c publishes a fully built instance to other
     * threads.
     */
    public static volatile a_2 d;
    public static final Object e = new Object();
    public final Context c;
    public final HashSet b;
    public final HashMap a;

    public a_2(Context context) {
        // Keeps the application context, so the static instance does not keep an Activity alive.
        c = context.getApplicationContext();
        b = new HashSet();
        a = new HashMap();
    }

    public static a_2 c(Context context) {
        // The second null check under lock e stops two racing callers from each building an
        // instance; only the first caller's context is used.
        if (d == null) {
            synchronized (e) {
                if (d == null) {
                    d = new a_2(context);
                }
            }
        }
        return d;
    }

    @SuppressWarnings({"unchecked"})
    public final void a(Bundle bundle) {
        String string2 = c.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String string3 : bundle.keySet()) {
                    // getString returns null for a key whose value is not a String, so such keys
                    // never match.
                    if (string2.equals(bundle.getString(string3, null))) {
                        Class<?> clzz = Class.forName(string3);
                        // Matching classes that are not b_2 subtypes are skipped without error.
                        if (b_2.class.isAssignableFrom(clzz)) {
                            b.add(clzz);
                        }
                    }
                }
                for (Object clzz : b) {
                    b((Class) clzz, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    @SuppressWarnings({"unchecked"})
    public final Object b(Class clzz, HashSet set) {
        boolean traceEnabled = d2.a_2.a();
        try {
            if (traceEnabled) {
                Trace.beginSection(clzz.getSimpleName());
            }
            // Example: A depends on B and B depends on A. b(A) adds A to the set, b(B) adds B and
            // calls b(A), which finds A in the set and throws; the catch at each level wraps that
            // exception in InitializationException.
            if (!set.contains(clzz)) {
                Object object = null;
                if (!a.containsKey(clzz)) {
                    set.add(clzz);
                    try {
                        b_2 initializer = (b_2) clzz.getDeclaredConstructor().newInstance();
                        List<Class> clazzes = initializer.dependencies();
                        if (!clazzes.isEmpty()) {
                            for (Class clzz1 : clazzes) {
                                if (!a.containsKey(clzz1))
                                    b(clzz1, set);
                            }
                        }
                        object = initializer.create(c);
                        // The class leaves the in-progress set only after create succeeds; it is
                        // cached right after.
                        set.remove(clzz);
                        a.put(clzz, object);
                    } catch (Throwable e) {
                        throw new InitializationException(e);
                    }
                } else {
                    object = a.get(clzz);
                }
                return object;
            } else {
                String arg = "Cannot initialize %s. Cycle detected.";
                arg = String.format(arg, clzz.getName());
                throw new IllegalStateException(arg);
            }
        } finally {
            // Ended on every path, also when tracing was not enabled.
            Trace.endSection();
        }
    }

}
