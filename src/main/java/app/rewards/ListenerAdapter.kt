/*
 * Bundles callbacks for several unrelated libraries in one class: rewarded ads, a guarded critical
 * block, a cursor query, breadcrumb registration, deferred values, task success and task
 * continuation. Each callback casts target to the one type it needs, so an instance works only
 * through the callback that matches the object it was built with, and any other call fails with
 * ClassCastException. kind is read only by then(). No state is kept besides the two constructor
 * values.
 */
package app.rewards

import android.database.Cursor
import android.util.Log

import androidx.lifecycle.lifecycleScope

import com.privonix.guitarchord.feature.songdetail.tabs.SongTabsFragment
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

import analytics.AnalyticsProxy

import breadcrumbs.BreadcrumbListener
import breadcrumbs.BreadcrumbRegistry
import breadcrumbs.NoOpBreadcrumbRegistry

import database.DatabaseQueries

import deferred.DeferredValue
import deferred.ValueProvider

import events.DroppedEvent

import kotlinx.coroutines.launch

import nativecomponent.NativeComponent
import nativecomponent.NativeComponentProxy

import remoteconfig.RemoteConfigManager

import synchronization.SyncGuard

import tasks.ConfigActivationContinuation
import tasks.TopicSyncer

import timber.log.Timber

import upload.TransportUploader

// Shared callback holder; `kind` selects the continuation run by then().
class ListenerAdapter(val kind: Int, val target: Any) :
    OnUserEarnedRewardListener,
    SyncGuard.CriticalBlock,
    DatabaseQueries.Query,
    BreadcrumbRegistry,
    DeferredValue.Handler,
    OnSuccessListener<Any?>,
    SuccessContinuation<Any?, Any?> {

    /**
     * Clears the uploader's health store; the block has no result, so it returns null.
     */
    override fun run(): Any? {
        (target as TransportUploader).healthStore.clear()
        return null
    }

    /**
     * Reads each cursor row as a dropped count in column 0 and a log source in column 1, and
     * records every row as dropped with reason MESSAGE_TOO_OLD; an empty cursor records nothing.
     */
    override fun apply(value: Any?): Any? {
        val store = target as DatabaseQueries
        val cursor = value as Cursor
        while (cursor.moveToNext()) {
            val droppedCount = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.recordDropped(droppedCount, DroppedEvent.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    override fun onAvailable(provider: ValueProvider) {
        val proxy = target as NativeComponentProxy
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
        // Takes the component from the provider and publishes it into the proxy's
        // availableComponent reference.
        val component = provider.get() as NativeComponent
        proxy.availableComponent.set(component)
    }

    override fun register(listener: BreadcrumbListener) {
        val proxy = target as AnalyticsProxy
        // Locking the proxy keeps the registry check and the registration together. While the
        // registry is still the no-op one, the listener is also queued in pendingListeners, and in
        // every case it is then passed to the current registry.
        synchronized(proxy) {
            if (proxy.breadcrumbRegistry is NoOpBreadcrumbRegistry) {
                proxy.pendingListeners.add(listener)
            }
            proxy.breadcrumbRegistry.register(listener)
        }
    }

    override fun onSuccess(value: Any?) {
        val messaging = target as FirebaseMessaging
        val syncer = value as TopicSyncer
        // Schedules an immediate sync (delay 0) only when messaging.e() holds, a topic operation
        // is pending and no sync is running; syncRunning is read under the syncer's lock.
        if (messaging.e() && syncer.topicStore.nextOperation() != null) {
            val syncRunning = synchronized(syncer) { syncer.syncRunning }
            if (!syncRunning) {
                syncer.scheduleSync(0L)
            }
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        val fragment = target as SongTabsFragment
        Timber.e("user earned rewarded")
        // The toast runs in a coroutine on the fragment's view lifecycle scope, so it is cancelled
        // if the view is destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.showRewardedAdsToast() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(value: Any?): Task<Any?> {
        // Kind 6 waits until both the fetched and activated config tasks finish, successfully or
        // not, then continues on the manager's executor with ConfigActivationContinuation. Any
        // other kind returns an already completed task holding target. value is ignored in both
        // cases.
        when (kind) {
            6 -> {
                val manager = target as RemoteConfigManager
                val fetchedTask = manager.fetchedConfigs.get()
                val activatedTask = manager.activatedConfigs.get()
                val allComplete = Tasks.whenAllComplete(fetchedTask, activatedTask)
                val continuation = ConfigActivationContinuation(manager, fetchedTask, activatedTask)
                return allComplete.continueWithTask(manager.executor, continuation) as Task<Any?>
            }
            else -> {
                val response = target as com.google.firebase.remoteconfig.internal.a_2.a_3
                return Tasks.forResult(response) as Task<Any?>
            }
        }
    }
}
