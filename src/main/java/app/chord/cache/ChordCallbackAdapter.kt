/*
 * Adapts one object to several callback interfaces: Realm transactions, tab setup, seek bar
 * changes, rewarded ads, critical sections, deferred analytics wiring and task continuations. Each
 * override casts the untyped `target` to the one type it needs, so a caller must pair the
 * interface it uses with a matching target, or the call fails with ClassCastException. `kind` is
 * read only by the two `execute` methods; every other callback ignores it. The adapter holds no
 * state beyond its two constructor values.
 */
package app.chord.cache

import actions.ConnectorAction
import analytics.AnalyticsListener
import analytics.AnalyticsProxy
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.privonix.guitarchord.custom.StartPointSeekBar
import com.privonix.guitarchord.feature.songdetail.tabs.setting.GalsaNiaFragment
import com.privonix.guitarchord.feature.video.LanraRexFragment
import com.privonix.guitarchord.feature.video.showRewardPointsToast
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.Logs
import common.MathUtils
import connector.AnalyticsConnector
import app.entity.ChordEntity
import guard.SyncGuard
import inject.Deferred
import inject.Provider
import io.realm.Realm
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import listeners.EventListener
import logger.TimedEventLogger
import app.chords.BaseChord
import app.chords.ChordEvent
import persistence.EventStore
import receiver.EventReceiver
import scheduling.WorkInitializer
import app.lanrarex.work.AddLanlaTiaCoroutine
import galsania.NewTransposeCoroutine

// One callback class shared by many call sites; `kind` picks the behaviour where an interface has several
class ChordCallbackAdapter(private val kind: Int, private val target: Any) : Realm.Transaction, TabLayoutMediator.TabConfigurationStrategy, StartPointSeekBar.OnValueChangeListener, OnUserEarnedRewardListener, SyncGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?> {
    /**
     * With kind 0, copies name, artist, album and link from a BaseChord onto the stored
     * ChordEntity whose id matches the chord's Update status; if no row matches, nothing is
     * written. Any other kind treats `target` as a function of the Realm and runs it inside the
     * same transaction.
     */
    override fun execute(realm: Realm) {
        when (kind) {
            0 -> {
                val chord = target as BaseChord
                // This cast throws when the chord's status is not Update, and the exception aborts
                // the surrounding transaction.
                val status = chord.status as ChordEvent.Update
                val query = realm.where(ChordEntity::class.java)
                query.equalTo("id", status.id.value)
                val entity = query.findFirst()
                if (entity != null) {
                    entity.name = chord.name
                    entity.artis = chord.artist
                    entity.album = chord.album
                    entity.img = chord.link
                    realm.insertOrUpdate(entity)
                }
            }
            else -> (target as (Realm) -> Unit).invoke(realm)
        }
    }

    /**
     * Once the provider yields the connector, registers a listener under the first name and, if
     * that returns null, under the second, warning when only the second succeeds. With a
     * registration, it builds a receiver and a timed logger and gives both to the listener and the
     * proxy.
     */
    override fun handle(provider: Provider<Any?>) {
        val proxy = target as AnalyticsProxy
        Log.isLoggable("FirebaseCrashlytics", 3)
        val connector = provider.get() as AnalyticsConnector
        val action = ConnectorAction(11, connector)
        val listener = AnalyticsListener()
        var registration = connector.registerListener("clx", listener)
        if (registration == null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            registration = connector.registerListener("crash", listener)
            if (registration != null) {
                Logs.warn(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (registration != null) {
            Log.isLoggable("FirebaseCrashlytics", 3)
            val receiver = EventReceiver(4, 0)
            val logger = TimedEventLogger(action, TimeUnit.MILLISECONDS)
            // Holding the proxy's monitor makes copying the pending listeners and swapping in the
            // receiver and logger one step for any other code that also locks the proxy.
            synchronized(proxy) {
                for (pending in proxy.listeners as ArrayList<EventListener>) {
                    receiver.register(pending)
                }
                listener.receiver = receiver
                listener.logger = logger
                proxy.receiver = receiver
                proxy.logger = logger
            }
        } else {
            // Reached only when both registration attempts returned null.
            Logs.warn(
                "FirebaseCrashlytics",
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null
            )
        }
    }

    /**
     * The raw value goes through MathUtils.round each time it is used: once for the label, once
     * for the transpose coroutine and once for the position event, so all three get the same
     * rounded number.
     */
    override fun onValueChanged(value: Double) {
        val fragment = target as GalsaNiaFragment
        fragment.vibrateFeedback()
        val binding = fragment.requireBinding()
        binding.tvTransposeValue.setText(MathUtils.round(value).toString())
        val galsaNiaViewModel = fragment.viewModel
        val songId = fragment.songId
        // viewModelScope keeps the transpose running through configuration changes, unlike a scope
        // tied to the fragment's view.
        galsaNiaViewModel.viewModelScope.launch { NewTransposeCoroutine(MathUtils.round(value), songId, galsaNiaViewModel)() }
        fragment.sharedViewModel.positionEvent.postValue(MathUtils.round(value))
    }

    /**
     * Copies the task's outcome into the TaskCompletionSource; the try variants return false
     * instead of throwing when that source has already completed. It always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            taskCompletionSource.trySetResult(task.result)
        } else {
            val exception = task.exception
            // Throws NullPointerException if a failed task carries no exception, so the source is
            // left incomplete.
            Objects.requireNonNull(exception)
            taskCompletionSource.trySetException(exception!!)
        }
        return null
    }

    /**
     * Kind 4 returns whatever performWork returns; any other kind schedules each active context
     * from the store with the argument 1 and returns null.
     */
    override fun execute(): Any? = when (kind) {
        4 -> (target as EventStore).performWork()
        else -> {
            val initializer = target as WorkInitializer
            for (context in initializer.store.loadActiveContexts()) {
                initializer.scheduler.schedule(context, 1)
            }
            null
        }
    }

    /**
     * position must be a valid index into the titles array.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tabTitles = target as Array<String>
        tab.text = tabTitles[position]
    }

    /**
     * Not an override: it opens a transaction on the target database and returns null, leaving the
     * caller to mark it successful and end it.
     */
    fun beginTransaction(): Any? {
        val database = target as SQLiteDatabase
        database.beginTransaction()
        return null
    }

    /**
     * The two launches run independently, so the toast can appear before AddLanlaTiaCoroutine
     * finishes.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val lanraRexFragment = target as LanraRexFragment
        var lanraRexViewModel = lanraRexFragment.viewModel
        lanraRexViewModel.viewModelScope.launch {
            AddLanlaTiaCoroutine(lanraRexViewModel)()
        }
        lanraRexFragment.lifecycleScope.launch {
            lanraRexFragment.showRewardPointsToast()
        }
    }
}
