/*
 * Sets up process-wide services at app start: a Koin container, Realm, the Google Mobile Ads SDK,
 * and a one-time Myanmar font measurement stored in ji.MyanmarFont.detected. onCreate also
 * launches the injected ClearAction on a main-thread coroutine scope owned by the application. It
 * then registers the application as an observer of the process lifecycle. The scope stays alive
 * until onLowMemory cancels it.
 */
package com.privonix.guitarchord

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsInitListener
import app.ads.KoinStartup
import app.usecase.ClearAction
import com.google.android.gms.ads.MobileAds
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin

class GChordApp: Application(),
        KoinComponent,
        Application.ActivityLifecycleCallbacks,
        LifecycleObserver {
    /**
     * SupervisorJob stops one failing child from cancelling the others. Once onLowMemory cancels
     * the scope, later launches in it do not run.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Resolved once, under a lock, from this component's scope.
     */
    val serviceLazy: ClearAction by inject()
    companion object {
        const val UNSET = 0
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) { }

    override fun onActivityDestroyed(activity: Activity) { }

    override fun onActivityPaused(activity: Activity) { }

    override fun onActivityResumed(activity: Activity) { }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

    override fun onActivityStarted(activity: Activity) { }

    override fun onActivityStopped(activity: Activity) { }

    /**
     * Receives the process ON_START event only after onCreate adds this object to
     * ProcessLifecycleOwner; the body is empty.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() { }

    override fun onCreate() {
        super.onCreate()
        // Dispatchers.Main posts this block to the main looper, so it runs after onCreate returns
        // and after Koin has been started below. serviceLazy is first resolved inside this block.
        appScope.launch {
            serviceLazy.execute(Unit)
        }

        // Registers the global container once; a second start throws
        startKoin(KoinStartup(this))

        // Realm.init has to run before any Realm instance is opened.
        Realm.init(this)

        // Compares the width of a single glyph with a stacked pair to pick the rendering mode
        if (ji.MyanmarFont.detected == 0) {
            val view = TextView(this, null)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.text = "\u1000"
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val singleWidth = view.measuredWidth
            view.text = "\u1000\u1039\u1000"
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val stackedWidth = view.measuredWidth
            singleWidth.toString()
            // Equal widths select UNICODE, different widths select ZAWGYI. Once detected is
            // non-zero, later calls skip the measurement.
            ji.MyanmarFont.detected = if (singleWidth == stackedWidth) ji.MyanmarFont.UNICODE else ji.MyanmarFont.ZAWGYI
        }

        MobileAds.initialize(this, AdsInitListener())
        // Added last, so onMoveToForeground can only fire once all of the setup above has
        // completed.
        ProcessLifecycleOwner
            .get()
            .lifecycle
            .addObserver(this)
    }

    override fun onLowMemory() {
        appScope.cancel()
        super.onLowMemory()
    }
}
