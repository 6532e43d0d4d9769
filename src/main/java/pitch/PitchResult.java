/*
 * Mutable holder for a frequency and its probability; both start at -1, and clone copies both
 * fields.
 */
package pitch;

/**
 * Результат определения тональности.
 */
public final class PitchResult {
    public float frequency = -1.0f;
    public float probability = -1.0f;

    public PitchResult() {
    }

    @Override
    public final Object clone() {
        return new PitchResult(this);
    }

    public PitchResult(PitchResult other) {
        frequency = other.frequency;
        probability = other.probability;
    }
}
