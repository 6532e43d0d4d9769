/*
 * Records mono 16-bit microphone audio at 22050 Hz and passes it through a TarsosDSP dispatcher to
 * a pitch listener. The listener reports through a Dispatcher built with the view model and
 * recorder state. The dispatcher is stored in the view model's tunerState before it runs, so other
 * code can reach it. Because run() executes on the calling thread, this call returns only after
 * the dispatcher stops.
 */
package tuner

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import be.tarsos.dsp.AudioDispatcher
import be.tarsos.dsp.io.TarsosDSPAudioFormat
import be.tarsos.dsp.io.android.AndroidAudioInputStream
import com.privonix.guitarchord.feature.tuner.TunerViewModel
import app.events2.Dispatcher
import pitch.TunerPitchListener

fun startAudioProcessing(
    tunerViewModel: TunerViewModel,
    recorderState: Any?
) {
    val sampleRate = 22050

    // Samples per analysis buffer: at 22050 Hz, 1998 samples span about 90.6 ms. The recorder
    // below is given 2 * 1998 bytes, which is exactly one buffer.
    val bufferSize = 1998

    val minimumBufferSize = AudioRecord.getMinBufferSize(
        sampleRate,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    )

    // The buffer size there is measured in bytes. Each sample is a short (2 bytes).
    if (minimumBufferSize / 2 > bufferSize) {
        // Thrown when the platform minimum, converted to samples, exceeds the buffer. For example,
        // a minimum of 4000 bytes is 2000 samples, which is more than 1998, so the call fails
        // before any recording starts.
        throw java.lang.IllegalArgumentException("Buffer size too small should be at least " + (minimumBufferSize * 2))
    }
    val recorder = AudioRecord(
        MediaRecorder.AudioSource.MIC,
        sampleRate,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
        2 * bufferSize
    )
    // The format must use the same sample rate as the recorder.
    val format = TarsosDSPAudioFormat(sampleRate.toFloat(), 16, 1, true, false)
    val source = AndroidAudioInputStream(recorder, format)
    recorder.startRecording()
    // An overlap of 0 means consecutive 1998-sample buffers share no samples.
    val audioProcessor = AudioDispatcher(source, bufferSize, 0)
    tunerViewModel.tunerState = audioProcessor

    // Start pitch detection
    val handler = TunerPitchListener(Dispatcher(2, tunerViewModel, recorderState))
    audioProcessor.addAudioProcessor(handler)

    tunerViewModel.tunerState?.run()
}
