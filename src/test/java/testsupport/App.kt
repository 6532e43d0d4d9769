package testsupport

import android.animation.ValueAnimator
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import app.di3.RetrofitProvider
import app.network.ApiSetting
import com.privonix.guitarchord.feature.host.HostActivity
import com.privonix.guitarchord.feature.splash.SplashActivity
import org.json.JSONObject
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The app as Android starts it, against the replacement server. Tests run from the repository root. */
object App {

    private val started = mutableListOf<ActivityController<*>>()

    /** The launcher syncs the catalogue from [server] and opens the host with the home screen ([beforeHost] runs in between). */
    fun start(server: StubServer, beforeHost: () -> Unit = {}): HostActivity {
        // Animations end at once, as on a test device with animations off: an endless one (a
        // shimmer, a spinner) would keep the paused looper busy for good.
        ValueAnimator.setDurationScale(0f)
        System.setProperty(ApiSetting.PROPERTY, server.baseUrl)
        RetrofitProvider.guitarchordRetrofit = null
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { started += it }.setup().get()
        val hostIntent = Screens.waitFor { shadowOf(splash).nextStartedActivity }
        check(hostIntent.component?.className == HostActivity::class.java.name) { "the launcher opened ${hostIntent.component}" }
        beforeHost()
        return Robolectric.buildActivity(HostActivity::class.java, hostIntent).also { started += it }.setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Recreates the host as a configuration change does (view models are kept, fragments are new). */
    @Suppress("UNCHECKED_CAST")
    fun recreateHost(): HostActivity = (started.last() as ActivityController<HostActivity>).recreate().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Ends what outlives a test in the process (its activities and their animations, Koin,
     * WorkManager), so the next start is a fresh one.
     */
    fun stop() {
        started.forEach { it.pause().stop().destroy() }
        started.clear()
        stopKoin()
        for (field in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
    }

    /** The server's songs by id, each one's fields merged over its patch history. */
    fun catalogue(): Map<Long, JSONObject> {
        val songs = LinkedHashMap<Long, JSONObject>()
        val patches = JSONObject(File("stubs/server/data/songs.json").readText()).getJSONArray("patches")
        for (p in 0 until patches.length()) {
            val list = patches.getJSONObject(p).getJSONArray("songs")
            for (s in 0 until list.length()) {
                val song = list.getJSONObject(s)
                val merged = songs.getOrPut(song.getLong("id")) { JSONObject() }
                song.keys().forEach { merged.put(it, song.get(it)) }
            }
        }
        return songs
    }
}
