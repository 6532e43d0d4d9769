/*
 * A RelativeLayout that, once inflated from XML, creates a smart-banner AdView with its own ad
 * unit id and one AdRequest that every load reuses, then attaches a listener that logs load
 * failures. The host may call loadAd only after inflation has finished, because both fields are
 * set in onFinishInflate, and calls destroy when the banner is no longer needed.
 */
package com.privonix.guitarchord.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import g.a.a.a.a.d
import timber.log.Timber

class CustomSmartBanner(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val adUnitId: String
    private lateinit var adView: AdView
    private lateinit var adRequest: AdRequest

    init {
        adUnitId = "ca-app-pub-0000000000000000/0000000003"
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        adView = AdView(context)
        // SMART_BANNER lets the ads SDK size the banner to the screen width instead of using a
        // fixed width.
        adView.adSize = AdSize.SMART_BANNER
        adView.adUnitId = adUnitId
        addView(adView)
        adRequest = AdRequest.Builder().build()
        d.d(adView)
        setupAdListener()
    }

    fun loadAd() {
        adView.loadAd(adRequest)
    }

    fun destroy() {
        adView.destroy()
        d.d(adView)
    }

    private fun setupAdListener() {
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                d.e(adView)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                super.onAdFailedToLoad(loadAdError)
                Timber.d(loadAdError?.message)
                d.d(adView)
            }
        }
    }
}
