/*
 * A medium-rectangle AdView banner that also reports back to an optional ActionDelegate. After
 * inflation it builds the AdView, assigns its ad unit id and creates one AdRequest, which every
 * load reuses. The listener sends adsStartEvent to the delegate whether the ad loads or fails, so
 * the host can go on in either case. loadAd must come after inflation, because the lateinit fields
 * are set in onFinishInflate.
 */
package com.privonix.guitarchord.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.privonix.guitarchord.common.action.ActionDelegate
import com.privonix.guitarchord.common.action.ActionEvent
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import g.a.a.a.a.d
import timber.log.Timber

class CustomRectangleBanner(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * The delegate stays null until setDelegate is called, and any load result that arrives before
     * then is not forwarded.
     */
    private var delegate : ActionDelegate? = null

    private val adUnitId: String
    private lateinit var adView: AdView
    private lateinit var adRequest: AdRequest

    init {
        adUnitId = "ca-app-pub-0000000000000000/0000000002"
    }

    companion object {
        val adsStartEvent = ActionEvent.LogTag("AdsStart")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        adView = AdView(context)
        adView.adSize = AdSize.MEDIUM_RECTANGLE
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
                this@CustomRectangleBanner.delegate?.onAction(adsStartEvent, Unit)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                super.onAdFailedToLoad(loadAdError)
                Timber.d(loadAdError?.message)
                d.d(adView)
                // The event is sent on failure as well, so the delegate hears once for each
                // finished load attempt, whatever its outcome.
                this@CustomRectangleBanner.delegate?.onAction(adsStartEvent, Unit)
            }
        }
    }

    fun setDelegate(delegate: ActionDelegate) {
        this.delegate = delegate
    }
}
