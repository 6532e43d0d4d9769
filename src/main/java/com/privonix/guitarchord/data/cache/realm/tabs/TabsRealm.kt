/*
 * Maps one tab record between Kotlin and native Realm storage. It holds ten persisted fields: id,
 * composer, key, capo, intro, round, body, version, transpose and scrollSpeed. Each accessor has
 * two modes chosen by objectReference: while it is null, reads and writes use the ordinary backing
 * field, and once e() assigns a reference, every access goes through realmcJNI calls on that
 * reference's native pointer. Scalars use realm_get_value and realm_set_value, intro resolves or
 * copies a linked object, and round and body wrap native lists. The companion supplies the schema
 * (class name, field map, primary key id and property list) together with a factory for fresh
 * unmanaged instances.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.privonix.guitarchord.data.cache.realm.tabs

import G8.d_2
import G8.g0_2
import G8.n0_2
import G8.p0_2
import G8.q0_2
import G8.y0_2
import R8.c_2
import S8.a_2
import S8.g_2
import S8.h_2
import W7.v_2
import com.google.android.gms.internal.measurement.M0_2
import g1.f_2
import io.realm.kotlin.internal.interop.N_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.x_2
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1

/**
 * The no-argument constructor is what the companion's f() calls, so a new instance always starts
 * unmanaged with the defaults declared below.
 */
class TabsRealm() : h_2, p0_2 {
    /**
     * The sole switch between in-memory and native storage for every property; written only
     * through e() and exposed through m(), so the same instance changes behaviour the moment a
     * reference is assigned.
     */
    private var objectReference: q0_2<*>? = null

    var id: Long = 0
        get() {
            // Unmanaged objects return the backing field, 0 unless set earlier.
            val reference = objectReference ?: return field
            val property = reference.u.b("id")
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(reference.t.ptr, property.d.a, realmValue.a, realmValue)
            // A native null is detected by comparing the value's type tag with RLM_TYPE_NULL
            // before any typed read, because reading an integer out of a null value would not be
            // meaningful.
            val isNull = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == N_2.RLM_TYPE_NULL.nativeValue
            val longValue: Long? = if (isNull) null else realmcJNI.realm_value_t_integer_get(realmValue.a, realmValue)
            // A stored null is not mapped to a default: the !! throws NullPointerException
            // instead.
            return longValue!!
        }
        set(value) {
            val reference = objectReference
            // Unmanaged writes only touch the backing field and skip every native step below,
            // including the primary-key check.
            if (reference == null) {
                field = value
                return
            }
            reference.c()
            val metadata = reference.u
            val property = metadata.b("id")
            // The class's primary-key property key, if any, is compared with this property's key;
            // classInfo in the companion names id as the primary key, so this branch is what makes
            // id writable only before the object becomes managed.
            val primaryKey = metadata.f?.d
            val propertyKey = property.d
            // The primary key of a managed object cannot be changed
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyProperty = metadata.a(primaryKey)!!
                // The message names the key as reference.e, a dot, then the property's b, all
                // inside quotes, for example 'X.id' if reference.e yields X.
                throw IllegalArgumentException(
                    M0_2.l(
                        StringBuilder("Cannot update primary key property '").append(reference.e).append('.'),
                        primaryKeyProperty.b,
                        '\''
                    )
                )
            }
            // The native value is built from an allocator obtained from M0_2.d(), handed to
            // realm_set_value, and K() is called on that same allocator only after the write has
            // been issued.
            val allocator = M0_2.d()
            val realmValue = allocator.N(value)
            realmcJNI.realm_set_value(reference.t.ptr, propertyKey.a, realmValue.a, realmValue, false)
            allocator.K()
        }

    var composer: String? = null
        get() {
            val reference = objectReference ?: return field
            val property = reference.u.b("composer")
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(reference.t.ptr, property.d.a, realmValue.a, realmValue)
            val isNull = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == N_2.RLM_TYPE_NULL.nativeValue
            return if (isNull) null else realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.c()
            val metadata = reference.u
            val property = metadata.b("composer")
            val primaryKey = metadata.f?.d
            val propertyKey = property.d
            // Composer gets the same guard as id, although it only fires when a property's key
            // equals the primary key.
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyProperty = metadata.a(primaryKey)!!
                throw IllegalArgumentException(
                    M0_2.l(
                        StringBuilder("Cannot update primary key property '").append(reference.e).append('.'),
                        primaryKeyProperty.b,
                        '\''
                    )
                )
            }
            val allocator = M0_2.d()
            // A Kotlin null is written through O(), and any other string through W(value).
            val realmValue = if (value == null) allocator.O() else allocator.W(value)
            realmcJNI.realm_set_value(reference.t.ptr, propertyKey.a, realmValue.a, realmValue, false)
            allocator.K()
        }

    var key: String? = null
        get() {
            val reference = objectReference ?: return field
            val property = reference.u.b("key")
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(reference.t.ptr, property.d.a, realmValue.a, realmValue)
            val isNull = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == N_2.RLM_TYPE_NULL.nativeValue
            return if (isNull) null else realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.c()
            val metadata = reference.u
            val property = metadata.b("key")
            val primaryKey = metadata.f?.d
            val propertyKey = property.d
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyProperty = metadata.a(primaryKey)!!
                throw IllegalArgumentException(
                    M0_2.l(
                        StringBuilder("Cannot update primary key property '").append(reference.e).append('.'),
                        primaryKeyProperty.b,
                        '\''
                    )
                )
            }
            val allocator = M0_2.d()
            // Same null-or-string split as composer: null goes through O(), everything else
            // through W.
            val realmValue = if (value == null) allocator.O() else allocator.W(value)
            realmcJNI.realm_set_value(reference.t.ptr, propertyKey.a, realmValue.a, realmValue, false)
            allocator.K()
        }

    var capo: Int = 0
        get() {
            val reference = objectReference ?: return field
            val property = reference.u.b("capo")
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(reference.t.ptr, property.d.a, realmValue.a, realmValue)
            val isNull = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == N_2.RLM_TYPE_NULL.nativeValue
            val longValue: Long? = if (isNull) null else realmcJNI.realm_value_t_integer_get(realmValue.a, realmValue)
            // Stored as a 64-bit integer and narrowed with toInt, which keeps only the low 32
            // bits, so a stored 4294967297 would read back as 1; values written through this
            // setter always fit, since they start as Int.
            return longValue!!.toInt()
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.c()
            val metadata = reference.u
            val property = metadata.b("capo")
            val primaryKey = metadata.f?.d
            val propertyKey = property.d
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyProperty = metadata.a(primaryKey)!!
                throw IllegalArgumentException(
                    M0_2.l(
                        StringBuilder("Cannot update primary key property '").append(reference.e).append('.'),
                        primaryKeyProperty.b,
                        '\''
                    )
                )
            }
            val allocator = M0_2.d()
            // Widened to Long before storing, so every Int, negative values included, round-trips
            // exactly through the getter above.
            val realmValue = allocator.N(value.toLong())
            realmcJNI.realm_set_value(reference.t.ptr, propertyKey.a, realmValue.a, realmValue, false)
            allocator.K()
        }

    /**
     * Unlike the scalar getters, this one calls c() on the reference before reading.
     */
    var intro: IntroRealm? = null
        get() {
            val reference = objectReference ?: return field
            reference.c()
            val propertyKey = reference.u.b("intro").d.a
            val pointer = reference.t
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(pointer.ptr, propertyKey, realmValue.a, realmValue)
            // The value is read twice: first to test for RLM_TYPE_NULL, then again into a fresh
            // realm_value_t that x_2.a turns into the link handed to Sa.b_2.A together with the
            // target class and reference.s and reference.r.
            val linked = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == N_2.RLM_TYPE_NULL.nativeValue) {
                null
            } else {
                val linkValue = realm_value_t()
                realmcJNI.realm_get_value(pointer.ptr, propertyKey, linkValue.a, linkValue)
                Sa.b_2.A(x_2.a(linkValue), IntroRealm::class, reference.s, reference.r)
            }
            return linked as IntroRealm?
        }
        set(value) {
            // Starts as the caller's object and is swapped for a copy when that object is
            // unmanaged, so the link always points at the object that ends up stored.
            var target: a_2? = value
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            // The ALL policy and an empty identity cache are passed into the copy step; a new
            // cache per assignment means repeated objects are only de-duplicated within this one
            // call.
            val updatePolicy = D8.b_2.ALL
            val cache = LinkedHashMap<a_2, a_2>()
            reference.c()
            val property = reference.u.b("intro")
            reference.c()
            if (value != null) {
                val valueReference = value.m()
                val owner = reference.r
                // A managed value is accepted as is only when its r matches this object's r; a
                // mismatch raises the outdated-object error instead of linking across contexts.
                if (valueReference != null) {
                    if (valueReference.r != owner) {
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    }
                } else {
                    // Unmanaged objects are copied into the realm before being linked
                    target = y0_2.a(reference.s, owner.k(), value, updatePolicy, cache)
                }
            } else {
                // Assigning null clears the link: the allocator below receives a null reference.
                target = null
            }
            // Only non-null targets are converted with Sa.b_2.q; the resulting reference, or null,
            // is what S() wraps for realm_set_value.
            val targetReference = if (target != null) Sa.b_2.q(target) else null
            val allocator = v_2(20, false)
            val realmValue = allocator.S(targetReference)
            realmcJNI.realm_set_value(reference.t.ptr, property.d.a, realmValue.a, realmValue, false)
            allocator.K()
        }

    /**
     * Unmanaged instances keep their own list from f_2.r(); once managed, this field is ignored
     * and each read builds a new wrapper over the native list.
     */
    var round: g_2<IntroTabsRealm> = f_2.r()
        get() {
            val reference = objectReference ?: return field
            val elementClass = IntroTabsRealm::class
            val elementCompanion = com.facebook.appevents.j.x(elementClass)
            // The operator type follows the element class: with no companion it is REALM_ANY only
            // for S8.d_2 and PRIMITIVE otherwise; with a companion, d() returning EMBEDDED picks
            // EMBEDDED_OBJECT, and every other kind picks REALM_OBJECT.
            val operatorType = if (elementCompanion == null) {
                if (elementClass == S8.d_2::class) d_2.REALM_ANY else d_2.PRIMITIVE
            } else {
                if (elementCompanion.d() == c_2.EMBEDDED) d_2.EMBEDDED_OBJECT else d_2.REALM_OBJECT
            }
            // The two false flags and the operator type here match those used in the setter, so
            // both sides address the same native list.
            return n0_2.d(reference, reference.u.b("round"), elementClass, operatorType, false, false)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            val updatePolicy = D8.b_2.ALL
            val cache = LinkedHashMap<a_2, a_2>()
            val elementClass = IntroTabsRealm::class
            val elementCompanion = com.facebook.appevents.j.x(elementClass)
            val operatorType = if (elementCompanion == null) {
                if (elementClass == S8.d_2::class) d_2.REALM_ANY else d_2.PRIMITIVE
            } else {
                if (elementCompanion.d() == c_2.EMBEDDED) d_2.EMBEDDED_OBJECT else d_2.REALM_OBJECT
            }
            // The setter resolves the target list exactly as the getter does, then replaces its
            // contents.
            val list = n0_2.d(reference, reference.u.b("round"), elementClass, operatorType, false, false)
            // Assigning the managed list to itself is a no-op
            if (value is G8.A_2<*>) {
                // realm_equals on the native pointers catches list = list; without it, clear()
                // would empty the very list value refers to and the copy below would insert
                // nothing.
                if (realmcJNI.realm_equals(list.e.ptr, value.e.ptr)) {
                    return
                }
            }
            // Replacement is clear-then-insert: elements from value are inserted at position
            // list.t() using the ALL policy and a new cache, so unmanaged elements are copied in
            // and shared ones are copied once per call.
            list.clear()
            list.q.h(list.t(), value, updatePolicy, cache)
        }

    /**
     * Behaves like round with LyricsRealm elements: a local list while unmanaged, a fresh
     * native-backed wrapper on each managed read.
     */
    var body: g_2<LyricsRealm> = f_2.r()
        get() {
            val reference = objectReference ?: return field
            val elementClass = LyricsRealm::class
            val elementCompanion = com.facebook.appevents.j.x(elementClass)
            val operatorType = if (elementCompanion == null) {
                if (elementClass == S8.d_2::class) d_2.REALM_ANY else d_2.PRIMITIVE
            } else {
                if (elementCompanion.d() == c_2.EMBEDDED) d_2.EMBEDDED_OBJECT else d_2.REALM_OBJECT
            }
            return n0_2.d(reference, reference.u.b("body"), elementClass, operatorType, false, false)
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            val updatePolicy = D8.b_2.ALL
            val cache = LinkedHashMap<a_2, a_2>()
            val elementClass = LyricsRealm::class
            val elementCompanion = com.facebook.appevents.j.x(elementClass)
            val operatorType = if (elementCompanion == null) {
                if (elementClass == S8.d_2::class) d_2.REALM_ANY else d_2.PRIMITIVE
            } else {
                if (elementCompanion.d() == c_2.EMBEDDED) d_2.EMBEDDED_OBJECT else d_2.REALM_OBJECT
            }
            val list = n0_2.d(reference, reference.u.b("body"), elementClass, operatorType, false, false)
            // The same self-assignment guard as round keeps body = body from wiping the list.
            if (value is G8.A_2<*>) {
                if (realmcJNI.realm_equals(list.e.ptr, value.e.ptr)) {
                    return
                }
            }
            list.clear()
            list.q.h(list.t(), value, updatePolicy, cache)
        }

    /**
     * Same integer path as capo: narrowed with toInt on read, widened with toLong on write, and a
     * stored null throws on read.
     */
    var version: Int = 0
        get() {
            val reference = objectReference ?: return field
            val property = reference.u.b("version")
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(reference.t.ptr, property.d.a, realmValue.a, realmValue)
            val isNull = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == N_2.RLM_TYPE_NULL.nativeValue
            val longValue: Long? = if (isNull) null else realmcJNI.realm_value_t_integer_get(realmValue.a, realmValue)
            return longValue!!.toInt()
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.c()
            val metadata = reference.u
            val property = metadata.b("version")
            val primaryKey = metadata.f?.d
            val propertyKey = property.d
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyProperty = metadata.a(primaryKey)!!
                throw IllegalArgumentException(
                    M0_2.l(
                        StringBuilder("Cannot update primary key property '").append(reference.e).append('.'),
                        primaryKeyProperty.b,
                        '\''
                    )
                )
            }
            val allocator = M0_2.d()
            val realmValue = allocator.N(value.toLong())
            realmcJNI.realm_set_value(reference.t.ptr, propertyKey.a, realmValue.a, realmValue, false)
            allocator.K()
        }

    /**
     * Identical storage rules to version, with the default of 0 applying only to unmanaged
     * instances.
     */
    var transpose: Int = 0
        get() {
            val reference = objectReference ?: return field
            val property = reference.u.b("transpose")
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(reference.t.ptr, property.d.a, realmValue.a, realmValue)
            val isNull = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == N_2.RLM_TYPE_NULL.nativeValue
            val longValue: Long? = if (isNull) null else realmcJNI.realm_value_t_integer_get(realmValue.a, realmValue)
            return longValue!!.toInt()
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.c()
            val metadata = reference.u
            val property = metadata.b("transpose")
            val primaryKey = metadata.f?.d
            val propertyKey = property.d
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyProperty = metadata.a(primaryKey)!!
                throw IllegalArgumentException(
                    M0_2.l(
                        StringBuilder("Cannot update primary key property '").append(reference.e).append('.'),
                        primaryKeyProperty.b,
                        '\''
                    )
                )
            }
            val allocator = M0_2.d()
            val realmValue = allocator.N(value.toLong())
            realmcJNI.realm_set_value(reference.t.ptr, propertyKey.a, realmValue.a, realmValue, false)
            allocator.K()
        }

    /**
     * The 150 default applies only while unmanaged; a managed read returns whatever is stored, and
     * a stored null throws at the !! below.
     */
    var scrollSpeed: Int = 150
        get() {
            val reference = objectReference ?: return field
            val property = reference.u.b("scrollSpeed")
            val realmValue = realm_value_t()
            realmcJNI.realm_get_value(reference.t.ptr, property.d.a, realmValue.a, realmValue)
            val isNull = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == N_2.RLM_TYPE_NULL.nativeValue
            val longValue: Long? = if (isNull) null else realmcJNI.realm_value_t_integer_get(realmValue.a, realmValue)
            return longValue!!.toInt()
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
                return
            }
            reference.c()
            val metadata = reference.u
            val property = metadata.b("scrollSpeed")
            val primaryKey = metadata.f?.d
            val propertyKey = property.d
            if (primaryKey != null && propertyKey == primaryKey) {
                val primaryKeyProperty = metadata.a(primaryKey)!!
                throw IllegalArgumentException(
                    M0_2.l(
                        StringBuilder("Cannot update primary key property '").append(reference.e).append('.'),
                        primaryKeyProperty.b,
                        '\''
                    )
                )
            }
            val allocator = M0_2.d()
            val realmValue = allocator.N(value.toLong())
            realmcJNI.realm_set_value(reference.t.ptr, propertyKey.a, realmValue.a, realmValue, false)
            allocator.K()
        }

    /**
     * Static metadata for the class, reached through the g0_2 interface methods a() to g() rather
     * than through the instance.
     */
    public companion object Companion : g0_2 {
        private val realmClass: KClass<TabsRealm> = TabsRealm::class
        private val className: String = "TabsRealm"
        /**
         * Maps each persisted name to its Kotlin class and property reference; for round and body
         * the class is the element type, IntroTabsRealm or LyricsRealm, not the list type.
         */
        private val fields: Map<String, Pair<KClass<*>, KMutableProperty1<TabsRealm, *>>> = mapOf(
            "id" to (Long::class to TabsRealm::id),
            "composer" to (String::class to TabsRealm::composer),
            "key" to (String::class to TabsRealm::key),
            "capo" to (Int::class to TabsRealm::capo),
            "intro" to (IntroRealm::class to TabsRealm::intro),
            "round" to (IntroTabsRealm::class to TabsRealm::round),
            "body" to (LyricsRealm::class to TabsRealm::body),
            "version" to (Int::class to TabsRealm::version),
            "transpose" to (Int::class to TabsRealm::transpose),
            "scrollSpeed" to (Int::class to TabsRealm::scrollSpeed)
        )
        /**
         * Names id as the primary key, the same property classInfo in e() names.
         */
        private val primaryKeyReference: KMutableProperty1<TabsRealm, Long> = TabsRealm::id
        private val classKind: c_2 = c_2.STANDARD

        override fun a(): String = className

        override fun b(): KClass<TabsRealm> = realmClass

        override fun c(): Map<String, Pair<KClass<*>, KMutableProperty1<TabsRealm, *>>> = fields

        override fun d(): c_2 = classKind

        /**
         * Builds the schema afresh on each call: one class entry naming id as primary key, plus
         * ten property descriptors in the same order as the fields map.
         */
        override fun e(): M8.d_2 {
            val classInfo = io.realm.kotlin.internal.interop.b_2("TabsRealm", "id", 10L, 0L, x_2.c(), 0)
            val intType = io.realm.kotlin.internal.interop.v_2.RLM_PROPERTY_TYPE_INT
            val noCollection = io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_NONE
            val idProperty = Q6.b_2.h("id", intType, noCollection, null, false, true)
            val stringType = io.realm.kotlin.internal.interop.v_2.RLM_PROPERTY_TYPE_STRING
            // Composer, key and intro are the only descriptors whose fifth argument is true, and
            // they are exactly the properties declared with nullable Kotlin types.
            val composerProperty = Q6.b_2.h("composer", stringType, noCollection, null, true, false)
            val keyProperty = Q6.b_2.h("key", stringType, noCollection, null, true, false)
            val capoProperty = Q6.b_2.h("capo", intType, noCollection, null, false, false)
            val objectType = io.realm.kotlin.internal.interop.v_2.RLM_PROPERTY_TYPE_OBJECT
            // The only single-object link in the schema; round and body below use
            // RLM_COLLECTION_TYPE_LIST with the same object type.
            val introProperty = Q6.b_2.h("intro", objectType, noCollection, IntroRealm::class, true, false)
            val listCollection = io.realm.kotlin.internal.interop.f_2.RLM_COLLECTION_TYPE_LIST
            val properties = listOf(
                idProperty,
                composerProperty,
                keyProperty,
                capoProperty,
                introProperty,
                Q6.b_2.h("round", objectType, listCollection, IntroTabsRealm::class, false, false),
                Q6.b_2.h("body", objectType, listCollection, LyricsRealm::class, false, false),
                Q6.b_2.h("version", intType, noCollection, null, false, false),
                Q6.b_2.h("transpose", intType, noCollection, null, false, false),
                Q6.b_2.h("scrollSpeed", intType, noCollection, null, false, false)
            )
            return M8.d_2(classInfo, properties)
        }

        /**
         * The factory for new unmanaged instances, relying on the no-argument constructor.
         */
        override fun f(): Any = TabsRealm()

        override fun g(): KMutableProperty1<TabsRealm, Long> = primaryKeyReference
    }

    /**
     * Assigning a reference switches every accessor to native storage; passing null switches them
     * back to the backing fields, which still hold whatever they had before the object became
     * managed.
     */
    override fun e(reference: q0_2<*>?) {
        objectReference = reference
    }

    override fun m(): q0_2<*>? = objectReference

    /**
     * Identity always counts as equal; otherwise other must be exactly this runtime class, n_2.p
     * must accept it, n_2.q must give the same result for both, and Sa.b_2.p must then match; any
     * other case returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other != null && javaClass == other.javaClass) {
            val otherObject = other as a_2
            if (com.facebook.appevents.n_2.p(otherObject) &&
                com.facebook.appevents.n_2.q(this) == com.facebook.appevents.n_2.q(otherObject)
            ) {
                return Sa.b_2.p(this) == Sa.b_2.p(otherObject)
            }
        }
        return false
    }

    /**
     * Hashing and toString both go through n0_2 helpers taking this object, so they work from the
     * same object state that equals compares.
     */
    override fun hashCode(): Int = n0_2.e(this)

    override fun toString(): String = n0_2.f(this)
}
