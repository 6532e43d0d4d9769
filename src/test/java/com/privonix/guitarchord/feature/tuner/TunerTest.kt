/*
 * Exercises the tuner end to end under Robolectric. A shadow AudioRecord synthesises a sine tone
 * as 16-bit little-endian samples at 22050 Hz, paced to real time. openTuner grants the microphone
 * permission, starts the app, taps Tuner on the home screen and builds TunerActivity from the
 * intent the app fired. One test moves the tone from 110 Hz to 113 Hz and checks the readout, the
 * tuned marker and the sound played. The other picks the four-string bass mode in the settings
 * dialog and checks that a new activity opens in that mode.
 */
package com.privonix.guitarchord.feature.tuner

import android.Manifest
import android.media.AudioRecord
import android.view.View
import com.privonix.guitarchord.GChordApp
import com.privonix.guitarchord.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import testsupport.App
import testsupport.Screens
import testsupport.StubServer
import tuning.TuningMode
import kotlin.math.PI
import kotlin.math.sin

/** The tuner as a user reaches it from the home screen, hearing a tone through the microphone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GChordApp::class, shadows = [TunerTest.ToneMicrophone::class])
class TunerTest {
    /** A microphone playing [hz] in real time, with a device's minimum buffer (Robolectric's default asks for a quarter second). */
    @Implements(AudioRecord::class)
    class ToneMicrophone {
        /**
         * The sample index keeps running across reads, so the wave continues without a phase jump
         * between buffers.
         */
        private var n = 0

        /**
         * Returns 0, the success code, so recording starts.
         */
        @Implementation
        fun native_start(event: Int, session: Int) = 0

        @Implementation
        fun native_read_in_byte_array(data: ByteArray, off: Int, size: Int, blocking: Boolean): Int {
            // Sleeps for as long as the samples would take to record: 3584 bytes is 1792 samples,
            // which gives 1792*1000/22050 = 81 ms.
            Thread.sleep(size / 2 * 1000L / 22050)
            for (i in 0 until size / 2) {
                // Amplitude 8000 stays well inside the signed 16-bit range.
                val v = (8000 * sin(2 * PI * hz * n++ / 22050)).toInt()
                // Writes the low byte first, then the high byte, giving little-endian samples.
                data[off + 2 * i] = v.toByte()
                data[off + 2 * i + 1] = (v shr 8).toByte()
            }
            // Rounds an odd size down to whole samples; for example, 3585 bytes reports 3584.
            return size / 2 * 2
        }

        companion object {
            /**
             * Volatile because the test thread changes hz while another thread generates samples
             * from it.
             */
            @Volatile
            var hz = 110.0

            /**
             * JvmStatic because the shadowed method is static. 3584 bytes is about 81 ms of audio
             * at 22050 Hz.
             */
            @JvmStatic
            @Implementation
            fun native_get_min_buff_size(rate: Int, channels: Int, format: Int) = 3584
        }
    }

    /**
     * Every activity built here is kept so tearDown can close it.
     */
    private val tuners = mutableListOf<ActivityController<TunerActivity>>()

    @After
    fun tearDown() {
        // Runs each remaining activity through pause, stop and destroy, in that order.
        tuners.forEach { it.pause().stop().destroy() }
        App.stop()
    }

    /** From home with the microphone allowed, taps Tuner and starts the activity the app asks for. */
    private fun openTuner(server: StubServer): TunerActivity {
        // Granted before the app starts, so the tuner opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val host = App.start(server)
        host.findViewById<View>(R.id.btnTuner).performClick()
        // Robolectric only records started activities, so the intent is read from the shadow.
        val intent = Screens.waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(TunerActivity::class.java.name, intent.component!!.className)
        // setup runs create, start and resume on the activity built from the app's own intent.
        return Robolectric.buildActivity(TunerActivity::class.java, intent).also { tuners += it }.setup().get()
    }

    @Test
    fun `the tuner opened from home shows the A string in tune at 110 Hz and out of tune at 113 Hz`(): Unit = StubServer().use { server ->
        ToneMicrophone.hz = 110.0
        val tuner = openTuner(server)
        val screen = tuner.binding
        // Matches a measured value from 109.00 to 110.99 against the 110.00 Hz target, waiting up
        // to 10 s.
        Screens.waitFor(10_000) { screen.tvFrequency.text.takeIf { it.matches(Regex("1(09|10)\\.\\d\\d/110\\.00Hz")) } }
        assertTrue(screen.imgTuned.isShown)
        assertEquals("A", screen.tvString5.text.toString())
        assertEquals(tuner.getColor(R.color.darkPrimary), screen.tvString5.currentTextColor)
        // The tuned sound must have been played through the activity's sound pool.
        assertTrue(shadowOf(tuner.soundPool).wasResourcePlayed(R.raw.definite))

        ToneMicrophone.hz = 113.0
        // Waits for the readout to follow the new tone.
        Screens.waitFor(10_000) { screen.tvFrequency.text.takeIf { it.startsWith("113.") } }
        assertFalse(screen.imgTuned.isShown)
        assertTrue(screen.tvWaveNo.isShown)
        // String 5 keeps the same colour while the tone is out of tune.
        assertEquals(tuner.getColor(R.color.darkPrimary), screen.tvString5.currentTextColor)
    }

    @Test
    fun `a mode chosen in the dialog shows its strings and is kept for the next start`(): Unit = StubServer().use { server ->
        val tuner = openTuner(server)
        fun strings(screen: TunerActivity) = with(screen.binding) { listOf(tvString1, tvString2, tvString3, tvString4, tvString5, tvString6).map { it.text.toString() } }
        Screens.waitFor { tuner.binding.tvTitle.text.toString().takeIf { it == "Standard Tuner" } }
        // The standard labels run from tvString1 to tvString6 as E B G D A E.
        assertEquals(listOf("E", "B", "G", "D", "A", "E"), strings(tuner))

        tuner.binding.ivSettingTuner.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Selecting the four-string bass radio button takes effect only after Apply is tapped.
        tuner.dialogBinding.rdoBassFourTuner.performClick()
        tuner.dialogBinding.tvApply.performClick()
        Screens.waitFor { tuner.binding.tvTitle.text.toString().takeIf { it == "${TuningMode.BASS_FOUR.mode} Tuner" } }
        // Four-string bass fills the first four labels and leaves the last two empty.
        assertEquals(listOf("G", "D", "A", "E", "", ""), strings(tuner))
        // Closes the first activity so the next one can only take the mode from storage.
        tuners.removeAt(0).pause().stop().destroy()

        // Built with no intent, like a fresh start of the tuner.
        val next = Robolectric.buildActivity(TunerActivity::class.java).also { tuners += it }.setup().get()
        Screens.waitFor { next.binding.tvTitle.text.toString().takeIf { it == "${TuningMode.BASS_FOUR.mode} Tuner" } }
        // The dialog must open with the stored mode already checked.
        assertTrue(next.dialogBinding.rdoBassFourTuner.isChecked)
    }
}
