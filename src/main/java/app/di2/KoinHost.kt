/*
 * Exposes a gb_2 instance. KoinAccessor reads it from KoinHolder and throws IllegalStateException
 * when it is unset.
 */
package app.di2

import com.google.android.gms.internal.ads.gb_2
import common.KoinHolder

interface KoinHost {

    fun getKoin(): gb_2

    object KoinAccessor {

        fun getInstance(): gb_2 {
            return KoinHolder.koin ?: error("KoinApplication has not been started")
        }
    }
}
