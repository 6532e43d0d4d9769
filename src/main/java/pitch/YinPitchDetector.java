/*
 * Estimates the fundamental frequency of a 1998-sample window at 22050 Hz using YIN. The window's
 * energy terms come from a sliding sum of squares. Its autocorrelation comes from an FFT-based
 * cross-correlation with the reversed first half. These feed a difference function, which is then
 * cumulatively normalised. The first lag that dips below 0.2 is refined by parabolic interpolation
 * and turned into a frequency. All working buffers and the returned PitchResult are fields reused
 * by every call, so one instance must not run concurrently, and each result is overwritten by the
 * next call.
 */
package pitch;

import be.tarsos.dsp.util.ConcurrencyUtils;
import be.tarsos.dsp.util.fft.FloatFFT;

import java.util.concurrent.Future;

/**
 * Основной детектор тональности на базе алгоритма YIN.
 */
public final class YinPitchDetector implements PitchDetector {

    /**
     * Frequency is sampleRate divided by the lag, so lags 2 to 998 cover about 11025 Hz down to
     * about 22.1 Hz.
     */
    public final float sampleRate = 22050.0f;
    /**
     * Holds 999 lags, half of the 1998-sample window the index arithmetic below requires.
     */
    public final float[] yinBuffer = new float[999];
    /**
     * Stores 1998 complex points as interleaved real and imaginary floats.
     */
    public final float[] fftInput = new float[3996];
    public final float[] fftReversed = new float[3996];
    public final float[] productBuffer = new float[3996];
    public final FloatFFT fft = new FloatFFT(fftInput.length / 2);
    /**
     * The same object is returned by every call; callers that keep a reading must clone it.
     */
    public final PitchResult result = new PitchResult();

    @Override
    public final PitchResult detectPitch(float[] audioBuffer) {
        float[] yinBuffer = this.yinBuffer;
        // For each lag tau, it holds the energy of samples tau to tau + 998.
        float[] yinBuffer0 = new float[yinBuffer.length];
        int tau;
        for (tau = 0; tau < yinBuffer.length; ++tau) {
            // Only index 0 is accumulated here: the energy of the first 999 samples.
            yinBuffer0[0] += audioBuffer[tau] * audioBuffer[tau];
        }

        for (tau = 1; tau < yinBuffer.length; ++tau) {
            // Slides the energy window one step: subtract sample tau - 1 and add sample 998 + tau.
            yinBuffer0[tau] = yinBuffer0[tau - 1]
                    - audioBuffer[tau - 1] * audioBuffer[tau - 1]
                    + audioBuffer[yinBuffer.length + tau - 1] * audioBuffer[yinBuffer.length + tau - 1];
        }

        // The real signal becomes complex input with zero imaginary parts.
        for (tau = 0; tau < audioBuffer.length; ++tau) {
            fftInput[2 * tau] = audioBuffer[tau];
            fftInput[2 * tau + 1] = 0.0f;
        }

        fft.complexForward(fftInput);

        // The first 999 samples are reversed and the rest zero-padded, so multiplying the two
        // spectra yields the correlation of the first half against every shift of the window.
        for (tau = 0; tau < yinBuffer.length; ++tau) {
            fftReversed[2 * tau] = audioBuffer[yinBuffer.length - 1 - tau];
            fftReversed[2 * tau + 1] = 0.0f;
            fftReversed[audioBuffer.length + 2 * tau] = 0.0f;
            fftReversed[audioBuffer.length + 2 * tau + 1] = 0.0f;
        }

        fft.complexForward(fftReversed);

        // Per bin, (a+bi)(c+di) = (ac−bd) + (ad+bc)i.
        for (tau = 0; tau < audioBuffer.length; ++tau) {
            productBuffer[2 * tau] = fftInput[2 * tau] * fftReversed[2 * tau] - fftInput[2 * tau + 1] * fftReversed[2 * tau + 1];
            productBuffer[2 * tau + 1] = fftInput[2 * tau + 1] * fftReversed[2 * tau] + fftInput[2 * tau] * fftReversed[2 * tau + 1];
        }

        int size = fftInput.length / 2;
        if (size != 1) {
            // Обратное преобразование БПФ
            fft.complexInverse(productBuffer, false);

            tau = 0;
            // Only the local parameter is rebound; the scaling below touches productBuffer, never
            // the caller's samples.
            audioBuffer = productBuffer;
            // The inverse runs with scaling off, so each value is divided here by 1998.
            float scale = (float) (1.0D / (float) size);
            // This is 3996 floats, every real and imaginary slot.
            int inclusiveEnd = tau + 2 * size;
            int threadCount = ConcurrencyUtils.getNumberOfThreads();
            // Work is split only when ConcurrencyUtils reports several threads and the length
            // reaches its threshold; with 4 threads the chunks are 999 floats, and the last ends
            // at 3996.
            if (threadCount > 1 && inclusiveEnd >= ConcurrencyUtils.getThreadsBeginN_1D_FFT_2Threads()) {
                int chunkSize = inclusiveEnd / threadCount;
                Future[] futures = new Future[threadCount];

                for (int i = 0; i < threadCount; ++i) {
                    int chunkStart = tau + i * chunkSize;
                    int chunkEndExclusive = i == threadCount - 1 ? tau + inclusiveEnd : chunkStart + chunkSize;
                    futures[i] = ConcurrencyUtils.submit(() -> {
                        for (int j = chunkStart; j < chunkEndExclusive; ++j) productBuffer[j] *= scale;
                    });
                }

                // Scaling must finish before the difference function reads productBuffer.
                ConcurrencyUtils.waitForCompletion(futures);
            } else {
                int index = tau;

                for (tau = tau + inclusiveEnd; index < tau; ++index) {
                    audioBuffer[index] *= scale;
                }
            }
        }

        for (tau = 0; tau < yinBuffer.length; ++tau) {
            // d(tau) = first-window energy + shifted-window energy − 2 × correlation; the
            // correlation for lag tau is the real part at complex index 998 + tau.
            yinBuffer[tau] = yinBuffer0[0] + yinBuffer0[tau] - 2.0F * productBuffer[2 * (yinBuffer.length - 1 + tau)];
        }

        // Cumulative mean normalisation starts at 1 for lag 0 and divides each d(tau) by the mean
        // of d(1) to d(tau).
        yinBuffer[0] = 1.0F;
        float runningSum = 0.0F;

        float bestProbability;
        for (tau = 1; tau < yinBuffer.length; ++tau) {
            runningSum += yinBuffer[tau];
            bestProbability = yinBuffer[tau];
            // For example, with d(1)=2 and d(2)=1, lag 2 gives 2 / 3 × 1 ≈ 0.667.
            yinBuffer[tau] = (float) tau / runningSum * bestProbability;
        }

        PitchResult result = this.result;
        // The search starts at lag 2, the highest candidate frequency.
        int bestTau = 2;

        // Первый локальный минимум ниже абсолютного порога
        while (bestTau < yinBuffer.length) {
            // Once a lag falls under 0.2, the walk continues downhill to the local minimum, and
            // the probability is 1 minus that value.
            if ((double) yinBuffer[bestTau] < 0.2D) {
                while (bestTau + 1 < yinBuffer.length && yinBuffer[bestTau + 1] < yinBuffer[bestTau]) {
                    ++bestTau;
                }

                result.probability = 1.0F - yinBuffer[bestTau];
                break;
            }

            ++bestTau;
        }

        // No lag under 0.2, or a negative minimum (probability above 1), counts as no pitch:
        // probability 0 and lag -1.
        if (bestTau == yinBuffer.length || (double) yinBuffer[bestTau] >= 0.2D || (double) result.probability > 1.0D) {
            result.probability = 0.0F;
            bestTau = -1;
        }

        float frequency;
        if (bestTau != -1) {
            int previousTau;
            if (bestTau < 1) {
                previousTau = bestTau;
            } else {
                previousTau = bestTau - 1;
            }

            int nextTau = bestTau + 1;
            // At the last lag, 998, the right neighbour clamps to the lag itself, and the smaller
            // of it and its left neighbour is chosen.
            if (nextTau >= yinBuffer.length) {
                nextTau = bestTau;
            }

            // Параболическая интерполяция положения минимума
            float betterTau;
            if (previousTau == bestTau) {
                if (yinBuffer[bestTau] <= yinBuffer[nextTau]) {
                    betterTau = bestTau;
                } else {
                    betterTau = nextTau;
                }
            } else if (nextTau != bestTau) {
                float previousTauValue = yinBuffer[previousTau];
                float currentValue = yinBuffer[bestTau];
                float nextValue = yinBuffer[nextTau];
                // This is the vertex of a parabola through three points; values 0.3, 0.1 and 0.2
                // shift the lag by −0.1 / −0.6 ≈ +0.167 toward the lower neighbour.
                betterTau = bestTau + (nextValue - previousTauValue) / (2.0F * (2.0F * currentValue - nextValue - previousTauValue));
            } else if (yinBuffer[bestTau] <= yinBuffer[previousTau]) {
                betterTau = bestTau;
            } else {
                betterTau = previousTau;
            }

            // A refined lag of 100.167 gives 22050 / 100.167 ≈ 220.1 Hz.
            frequency = sampleRate / betterTau;
        } else {
            // The -1 frequency is what callers test for a failed detection; TunerPitchListener
            // needs a positive value.
            frequency = -1.0F;
        }

        result.frequency = frequency;
        return result;
    }
}
