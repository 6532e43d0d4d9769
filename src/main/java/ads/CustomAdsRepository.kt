package ads

import android.content.Context
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.chords.ChordDataModel
import app.chords.CustomAds
import app.chords.CustomAdsAction
import app.chords.CustomAdsId
import app.network.api.HomeApi
import app.repository2.ChordCache
import com.privonix.guitarchord.data.network.api.DataResponse
import com.privonix.guitarchord.data.network.api.basechord.BaseChordDataResponse
import com.privonix.guitarchord.data.network.api.basechord.CustomAdsResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import network.errors.RateLimitException
import util.getOrThrow
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CustomAdsRepository(context: Context, private val baseApi: HomeApi): ChordCache {
    /**
     * From M on, prefs come from a master key with AES256_SIV and AES256_GCM schemes; below M, a
     * plain private SharedPreferences file of the same name.
     */
    private val prefs =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            EncryptedSharedPreferences.create(
                context,
                "custom_ads_pref",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        } else {
            context.getSharedPreferences("custom_ads_pref", Context.MODE_PRIVATE)
        }

    override fun isOffline(): Boolean {
        // Any failure of the request counts as offline
        return try {
            // Every read of this property issues a fresh request; the result is never cached.
            baseApi.getParamData().getOrThrow()
            false
        } catch (e: Exception) {
            true
        }
    }

    private val moshi = Moshi.Builder().build()

    /**
     * The first cached ad of type 1 is returned.
     */
    override fun getLastChord(): CustomAds? {
        return readCachedAds()?.find { it.customAdsType == 1 }
    }
    override fun getPendingChord(): CustomAds? {
        return readCachedAds()?.find { it.customAdsType == 2 }
    }

    /**
     * Returns null when nothing has been stored under "ads" yet.
     */
    private fun readCachedAds(): List<CustomAds>? {
        val adsRaw = prefs.getString("ads", null)
        val rawAds = adsRaw?.let {
            moshi.adapter<List<CustomAdsResponse>>(Types.newParameterizedType(List::class.java, CustomAdsResponse::class.java)).fromJson(it)
        } ?: return null
        return rawAds.map { rawAd ->
            CustomAds(
                id = CustomAdsId(rawAd.id),
                imgLinkEn = rawAd.imgLinkEn,
                imgLinkMm = rawAd.imgLinkMm,
                descriptionEn = rawAd.descriptionEn,
                descriptionMm = rawAd.descriptionMm,
                customAdsType = when(rawAd.customAdsType) {
                    // Unknown ad types fall back to 1, so they surface through getLastChord.
                    1 -> 1
                    2 -> 2
                    else -> 1
                },
                skipOnPremium = rawAd.skipOnPremium,
                frequencyMinutes = rawAd.frequencyMinutes,
                adsActions = rawAd.adsActions.map {
                    CustomAdsAction(
                        actionType = when(it.type) {
                            // Action types outside 2..4 become 1.
                            2 -> 2
                            3 -> 3
                            4 -> 4
                            else -> 1
                        },
                        uri = it.uri
                    )
                }
            )
        }
    }

    override fun getChordAt(index: Int): ChordDataModel {
        return try {
            val response = baseApi.getBaseChords(index).getOrThrow() as DataResponse<*>
            val customAds = (response.data as BaseChordDataResponse).adsConfig.customAdResponses
            // The cache is replaced only when the response carries ads; a null list keeps the
            // previous cache.
            if (customAds != null) {
                val editor = prefs.edit()
                val adapter = moshi.adapter<List<CustomAdsResponse>>(Types.newParameterizedType(List::class.java, CustomAdsResponse::class.java))
                editor.putString("ads", adapter.toJson(customAds))
                // commit writes synchronously, so the cache is stored before the chord data is
                // returned.
                editor.commit()
            }
            (response.data as BaseChordDataResponse).toChordData()
        } catch (e: UnknownHostException) {
            // Unknown host, timeout and refused connection all surface as RateLimitException;
            // other exceptions propagate unchanged.
            throw RateLimitException()
        } catch (e: SocketTimeoutException) {
            throw RateLimitException()
        } catch (e: ConnectException) {
            throw RateLimitException()
        }
    }
}
