/*
 * Audio processor that runs a YIN detector on every event's float buffer and compares the result
 * with the previous frame's frequency. That frequency is held in a DoubleRef shared through the
 * Dispatcher pair, whose first value is the TunerViewModel. When two readings agree, it picks the
 * nearest note of the current tuning mode and grades the deviation. It then posts a Result.Success
 * carrying a TuningState to the view model's status LiveData. Otherwise it puts the view model
 * into listening mode and starts its timer.
 */
package pitch;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.AudioProcessor;

import com.privonix.guitarchord.feature.tuner.TunerViewModel;

import app.events2.Dispatcher;

import app.result.Result;

import kotlin.math.MathKt;

import tuning.TuningMode;
import tuning.TuningState;
import tuning.TuningStatus;

import kotlin.jvm.internal.Ref;

/**
 * Обработчик событий записи тональности.
 */
public final class TunerPitchListener implements AudioProcessor {
    public final PitchDetector detector;
    public final Dispatcher tunerState;

    public TunerPitchListener(Dispatcher tunerState) {
        this.tunerState = tunerState;
        this.detector = new YinPitchDetector();
    }

    @Override
    public final boolean process(AudioEvent event) {
        PitchResult result = this.detector.detectPitch(event.getFloatBuffer());
        // Both casts assume tunerState.first is a TunerViewModel and tunerState.second a
        // Ref.DoubleRef; any other content fails with ClassCastException on the first frame.
        TunerViewModel viewModel = (TunerViewModel) this.tunerState.first;
        Ref.DoubleRef prevState = (Ref.DoubleRef) this.tunerState.second;
        double newFrequency = (double) result.frequency;
        double oldFrequency = prevState.element;
        CountDownTimer timer = viewModel.getTimer();
        // Частота считается устойчивой, если почти не изменилась с прошлого кадра
        if (newFrequency > 0.0 && Math.abs(newFrequency - oldFrequency) <= 5.0) {
            // A stable reading ends listening mode and cancels the timer before the note is
            // graded.
            viewModel.setListening(false);
            timer.cancel();
            TuningMode.TuningNote nearestNote = new TuningMode.TuningNote("E", 0.0);
            TuningMode currentMode = viewModel.getCurrentMode();
            if (currentMode != null) {
                TuningMode.TuningNote[] notes = currentMode.getPitch();
                if (notes != null) {
                    double minDistance = Double.MAX_VALUE;
                    // The nearest note is chosen by absolute distance in Hz; because the test is
                    // strictly less-than, a tie keeps the earlier note.
                    for (TuningMode.TuningNote note : notes) {
                        double distance = Math.abs(newFrequency - note.getFrequency());
                        if (distance < minDistance) {
                            minDistance = distance;
                            nearestNote = note;
                        }
                    }
                }
            }

            // Cents equal 1200 times log2 of the ratio; 445 Hz against a 440 Hz note gives about
            // 19.6 cents.
            double cents = Math.log(newFrequency / nearestNote.getFrequency()) / Math.log(2.0) * 1200;
            // An exact match gives 148; 445 against 440 gives 148 × 1.0114 ≈ 149.7, rounded to
            // 150.
            int highlightIndex = MathKt.roundToInt(148 * newFrequency / nearestNote.getFrequency());
            // Indexes 124 to 173 (ratios of roughly 0.84 to 1.17) are graded by cents: under 5 is
            // accurate, under 17 green, otherwise yellow; anything outside is red, so the
            // 19.6-cent example is yellow.
            TuningStatus state = 124 <= highlightIndex && highlightIndex < 174
                    ? Math.abs(cents) < 5.0 ? new TuningStatus.AccurateState(0)
                    : Math.abs(cents) < 17.0 ? new TuningStatus.GreenState(0) : new TuningStatus.YellowState(0)
                    : new TuningStatus.RedState(0);
            TuningState reading = new TuningState(nearestNote, newFrequency, state, highlightIndex);
            MutableLiveData statusLiveData = viewModel.getStatusLiveData();
            statusLiveData.postValue(new Result.Success<>(reading));
        } else if (!viewModel.isListening()) {
            viewModel.setListening(true);
            timer.start();
        }

        // The raw value, including -1 from a failed detection, is stored, so the next frame is
        // always judged against this one.
        prevState.element = result.frequency;
        // Returning true lets the next processor in the TarsosDSP chain receive the event.
        return true;
    }

    @Override
    public final void processingFinished() {
    }
}
