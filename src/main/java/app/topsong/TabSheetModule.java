/*
 * Static, stateless helpers map small integer codes to ordinals or to period and color names, and
 * map color names back to codes. Other helpers check an argument count before indexing, check
 * presence flags, join strings and register Koin single-instance factories in a module. The class
 * also implements kd.f: its method a resolves the pe.d_2 set from a container and combines it with
 * a lazily created pe.c_2 held in the static field pe.c_2.b, which every call shares.
 */
package app.topsong;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;
import java.util.Set;

import kd.x_2;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

public final class TabSheetModule implements kd.f {

    public TabSheetModule() {
    }

    /**
     * Переводит номер константы (1..5) в порядковый индекс.
     */
    public static long toOrdinal(int value) {
        // Codes 1 to 5 map to 0 to 4, so toOrdinal(3) returns 2; any other value reaches throw
        // null, which raises a NullPointerException.
        if (value == 1) {
            return 0L;
        }
        if (value == 2) {
            return 1L;
        }
        if (value == 3) {
            return 2L;
        }
        if (value == 4) {
            return 3L;
        }
        if (value != 5) {
            throw null;
        }
        return 4L;
    }

    /**
     * Проверяет число аргументов команды и возвращает аргумент по индексу.
     */
    public static Object getCheckedArgument(zzbl command, int expectedCount, List arguments, int index) {
        // The command name, expected count and full list go to zzh.zzh first, so the list is
        // indexed only after that call returns.
        zzh.zzh(command.name(), expectedCount, arguments);
        return arguments.get(index);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static SingleInstanceFactory subscribe(BeanDefinition consumer, Module source) {
        // The factory wraps the definition and is indexed in the module under its primary type;
        // the same factory object is returned to the caller.
        SingleInstanceFactory observer = new SingleInstanceFactory<>(consumer);
        source.indexPrimaryType(observer);
        return observer;
    }

    /**
     * Бросает NullPointerException, если флаг присутствия равен нулю.
     */
    public static void checkNotNull(int present, String parameterName) {
        // Any nonzero flag passes; zero throws with a message built by concat, for example "items
        // must not be null" for parameterName "items".
        if (present == 0) {
            NullPointerException e = new NullPointerException(concat(parameterName, " must not be null"));
            throw e;
        }
    }

    public static void logMessage(zzfy service, String message) {
        service.zzay().zzd().zza(message);
    }

    /**
     * Codes outside 1 to 3, including 0, yield the four-letter string "null", not a null
     * reference.
     */
    public static String periodName(int value) {
        if (value == 1) {
            return "TODAY";
        }
        if (value == 2) {
            return "LAST_WEEK";
        }
        if (value == 3) {
            return "LAST_MONTH";
        }
        return "null";
    }

    /**
     * Codes 1 to 4 are the inverse of colorOf, so colorOf(colorName(2)) is 2; other codes give the
     * string "null".
     */
    public static String colorName(int value) {
        if (value == 1) {
            return "White";
        }
        if (value == 2) {
            return "Blue";
        }
        if (value == 3) {
            return "Red";
        }
        if (value == 4) {
            return "Green";
        }
        return "null";
    }

    /**
     * Matching uses equals, so it is case-sensitive: "blue" is rejected while "Blue" returns 2.
     */
    public static int colorOf(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("White")) {
            return 1;
        }
        if (name.equals("Blue")) {
            return 2;
        }
        if (name.equals("Red")) {
            return 3;
        }
        // A name matching none of the four colors throws IllegalArgumentException with the name
        // appended to the message.
        if (!name.equals("Green")) {
            throw new IllegalArgumentException("No enum constant com.privonix.guitarchord.tabsheet.model.TabSheetChordsColor."
                    .concat(name));
        }
        return 4;
    }

    @Override
    public Object a(x_2 container) {
        // The set of pe.d_2 instances is resolved from the container on every call.
        Set observers = container.d(pe.d_2.class);
        pe.c_2 registrar = pe.c_2.b;
        // Ленивая потокобезопасная инициализация синглтона
        if (registrar == null) {
            synchronized (pe.c_2.class) {
                // The field is read again under the class lock, so two threads that both saw null
                // before locking do not each create an instance.
                registrar = pe.c_2.b;
                if (registrar == null) {
                    registrar = new pe.c_2();
                    pe.c_2.b = registrar;
                }
            }
        }

        // Each call returns a new pe.b_2, but all of them share the single pe.c_2.
        return new pe.b_2(observers, registrar);
    }
}
