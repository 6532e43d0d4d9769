/*
 * Defines the stored form of a video entry with ten columns: a numeric id, name, two descriptions,
 * two links and four more numeric fields. The companion object supplies the class name, the schema
 * built in e(), a map from each name to its type and accessor, and a factory, so the database can
 * create and describe instances. Each instance keeps plain fields while its realm reference is
 * null. Once e(realm) sets that reference, getId reads and the setters write through native calls
 * on the stored object instead of the fields.
 */
package com.privonix.guitarchord.data.cache.realm.video

import G8.g0_2
import G8.n0_2
import G8.p0_2
import G8.q0_2

import S8.h_2

import V8.i_2

import W8.C_2
import W8.o_2

import com.facebook.appevents.n_2
import com.google.android.gms.internal.measurement.M0_2

import i9.A_2

import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import io.realm.kotlin.internal.interop.x_2

import j2.a_2
import j2.b_2
import j2.c_2
import j2.d_2
import j2.e_2
import j2.f_2
import j2.g_2
import j2.j
import j2.k_2

class VideoRealm : h_2, p0_2 {
    companion object : g0_2 {
        override fun b(): o9.c_2 = kClass
        override fun a() = className
        override fun d() = updatePolicy
        override fun g() = objectInfo
        override fun c() = properties as Map<*, *>
        /**
         * Builds the schema. The ClassInfo names "id" as the primary key and gives a count of 10,
         * matching the ten property entries below. id is the only entry whose last flag is true.
         */
        override fun e(): M8.d_2 {
            val classKey = x_2.c()
            val classInfo = ClassInfo("VideoRealm", "id", 10L, 0L, classKey, 0)
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            val propertyInfos = o_2.v(
                Q6.b_2.h("id", intType, noCollection, null, false, true),
                Q6.b_2.h("name", stringType, noCollection, null, false, false),
                Q6.b_2.h("shortDescription", stringType, noCollection, null, false, false),
                Q6.b_2.h("description", stringType, noCollection, null, false, false),
                Q6.b_2.h("videoLink", stringType, noCollection, null, false, false),
                Q6.b_2.h("thumbnailLink", stringType, noCollection, null, false, false),
                Q6.b_2.h("unlockPoint", intType, noCollection, null, false, false),
                Q6.b_2.h("priority", intType, noCollection, null, false, false),
                Q6.b_2.h("categoryId", intType, noCollection, null, false, false),
                Q6.b_2.h("playlistId", intType, noCollection, null, false, false)
            )
            return M8.d_2(classInfo, propertyInfos)
        }
        /**
         * Factory for a new unmanaged instance: its realm reference starts null, so all values
         * live in the plain fields until it is attached.
         */
        override fun f(): Any = VideoRealm()
        @JvmField val kClass: o9.c_2 = A_2.a.b(VideoRealm::class.java)
        @JvmField val className: String = "VideoRealm"
        /**
         * Maps each of the ten column names to its Kotlin type and an accessor object. Integer
         * columns use the primitive long type, matching the INT property type in e(), and text
         * columns use String. The keys must stay in step with the names in e() and with the key
         * strings passed to the setters.
         */
        @JvmField val properties: Any = C_2.B(
            i_2("id", i_2(
                A_2.a.b(java.lang.Long.TYPE),
                b_2.e)),
            i_2("name", i_2(
                A_2.a.b(String::class.java),
                c_2.e)),
            i_2("shortDescription", i_2(
                A_2.a.b(String::class.java),
                d_2.e)),
            i_2("description", i_2(
                A_2.a.b(String::class.java),
                e_2.e)),
            i_2("videoLink", i_2(
                A_2.a.b(String::class.java),
                f_2.e)),
            i_2("thumbnailLink", i_2(
                A_2.a.b(String::class.java),
                g_2.e)),
            i_2("unlockPoint", i_2(
                A_2.a.b(java.lang.Long.TYPE),
                j2.h_2.e)),
            i_2("priority", i_2(
                A_2.a.b(java.lang.Long.TYPE),
                j2.i_2.e)),
            i_2("categoryId", i_2(
                A_2.a.b(java.lang.Long.TYPE),
                j.e)),
            i_2("playlistId", i_2(
                A_2.a.b(java.lang.Long.TYPE),
                a_2.e))
        )
        @JvmField val objectInfo = k_2.e
        @JvmField val updatePolicy = R8.c_2.STANDARD
    }

    /**
     * Null means the object is unmanaged. It is set only through e(realm), and every accessor
     * below branches on it.
     */
    @JvmField var realm: q0_2? = null

    override fun e(realm: q0_2?) {
        this.realm = realm
    }

    override fun m() = realm

    override fun hashCode(): Int {
        return n0_2.e(this)
    }

    override fun toString(): String {
        return n0_2.f(this)
    }

    /**
     * Identity returns true at once, and differing runtime classes give false. Otherwise equality
     * holds only when n_2.p accepts other, n_2.q gives the same result for both, and Sa.b_2.p then
     * matches for both. Every other case falls through to false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this.javaClass != other.javaClass) return false
        other as S8.a_2

        if (n_2.p(other) && n_2.q(this) == n_2.q(other)) {
            return Sa.b_2.p(this) == Sa.b_2.p(other)
        }
        return false
    }


    @JvmField var id: Long = 0

    /**
     * Unmanaged objects return the field. Managed ones look up the id column by name, read it into
     * a native value holder and return its integer, so the field is not consulted.
     */
    fun getId(): Long {
        val realm = this.realm
        return if (realm == null) {
            this.id
        } else {
            val columnInfo = realm.u.b("id")
            val transport = realm_value_t()
            realmcJNI.realm_get_value(realm.t.`getPtr$cinterop_release`(), columnInfo.d, transport.a, transport)
            // A stored null fails the non-null unwrap below.
            if (realmcJNI.realm_value_t_type_get(transport.a, transport) == ValueType.RLM_TYPE_NULL.nativeValue) null
            else realmcJNI.realm_value_t_integer_get(transport.a, transport)
        }!!
    }

    /**
     * On a managed object this goes through setLongProperty, which throws IllegalArgumentException
     * when the id column matches the primary key that realm.u reports. The id field itself is
     * changed only while unmanaged.
     */
    fun setId(value: Long) {
        val realm = this.realm
        if (realm == null) {
            this.id = value
        } else {
            setLongProperty(realm, "id", value)
        }
    }

    /**
     * Text columns default to the empty string while unmanaged; the same holds for the other text
     * fields below.
     */
    @JvmField var name: String = ""

    fun setName(value: String) {
        val realm = this.realm
        if (realm == null) {
            this.name = value
        } else {
            setStringProperty(realm, "name", value)
        }
    }

    @JvmField var shortDescription: String = ""

    fun setShortDescription(value: String) {
        val realm = this.realm
        if (realm == null) {
            this.shortDescription = value
        } else {
            setStringProperty(realm, "shortDescription", value)
        }
    }

    @JvmField var description: String = ""

    fun setDescription(value: String) {
        val realm = this.realm
        if (realm == null) {
            this.description = value
        } else {
            setStringProperty(realm, "description", value)
        }
    }

    @JvmField var videoLink: String = ""

    fun setVideoLink(value: String) {
        val realm = this.realm
        if (realm == null) {
            this.videoLink = value
        } else {
            setStringProperty(realm, "videoLink", value)
        }
    }

    @JvmField var thumbnailLink: String = ""

    fun setThumbnailLink(value: String) {
        val realm = this.realm
        if (realm == null) {
            this.thumbnailLink = value
        } else {
            setStringProperty(realm, "thumbnailLink", value)
        }
    }

    /**
     * Integer columns default to 0 while unmanaged.
     */
    @JvmField var unlockPoint: Long = 0

    fun setUnlockPoint(value: Long) {
        val realm = this.realm
        if (realm == null) {
            this.unlockPoint = value
        } else {
            setLongProperty(realm, "unlockPoint", value)
        }
    }

    @JvmField var priority: Long = 0

    fun setPriority(value: Long) {
        val realm = this.realm
        if (realm == null) {
            this.priority = value
        } else {
            setLongProperty(realm, "priority", value)
        }
    }

    @JvmField var categoryId: Long = 0

    fun setCategoryId(value: Long) {
        val realm = this.realm
        if (realm == null) {
            this.categoryId = value
        } else {
            setLongProperty(realm, "categoryId", value)
        }
    }

    @JvmField var playlistId: Long = 0

    fun setPlaylistId(value: Long) {
        val realm = this.realm
        if (realm == null) {
            this.playlistId = value
        } else {
            setLongProperty(realm, "playlistId", value)
        }
    }

    /**
     * Shared write path for integer columns. realm.c() runs before any lookup, the column key is
     * resolved by name, and a write to the primary-key column is refused. The value is then
     * wrapped in a transport through a scope and written natively, with the scope's K() called
     * after the write.
     */
    private fun setLongProperty(realm: q0_2, key: String, value: Long) {
        realm.c()
        val columnInfo = realm.u.b(key)
        val primaryKeyPropertyInfo = realm.u.f
        val primaryKey = primaryKeyPropertyInfo?.let { PropertyKey(it.d) }
        // Example: setId(5) on a managed object whose primary key is id resolves id's column,
        // PropertyKey.a reports it equal to the primary key, and the exception is thrown before
        // anything is written.
        if (primaryKey != null && PropertyKey.a(columnInfo.d, primaryKey)) {
            throw IllegalArgumentException("Cannot update primary key property '${realm.e}.${realm.u.a(primaryKey.a)!!.b}'")
        }
        val nullableScope = M0_2.d()
        val transport = nullableScope.N(value)
        realmcJNI.realm_set_value(realm.t.`getPtr$cinterop_release`(), columnInfo.d, transport.a, transport, false)
        nullableScope.K()
    }

    /**
     * Same sequence as setLongProperty, differing only in wrapping the value with W instead of N.
     * Keep the two in step when changing either.
     */
    private fun setStringProperty(realm: q0_2, key: String, value: String) {
        realm.c()
        val columnInfo = realm.u.b(key)
        val primaryKeyPropertyInfo = realm.u.f
        val primaryKey = primaryKeyPropertyInfo?.let { PropertyKey(it.d) }
        if (primaryKey != null && PropertyKey.a(columnInfo.d, primaryKey)) {
            throw IllegalArgumentException("Cannot update primary key property '${realm.e}.${realm.u.a(primaryKey.a)!!.b}'")
        }
        val nullableScope = M0_2.d()
        val transport = nullableScope.W(value)
        realmcJNI.realm_set_value(realm.t.`getPtr$cinterop_release`(), columnInfo.d, transport.a, transport, false)
        nullableScope.K()
    }
}
