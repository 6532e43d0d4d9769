/*
 * Turns one buffer of audio samples into a PitchResult.
 */
package pitch;

public interface PitchDetector {

    PitchResult detectPitch(float[] audioBuffer);
}
