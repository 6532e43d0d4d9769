// Stand-in for TarsosDSP's AudioProcessor (not served here): process returns false to stop the
// chain for that buffer.
package be.tarsos.dsp;

public interface AudioProcessor {
    boolean process(AudioEvent audioEvent);

    void processingFinished();
}
