// Stand-in for TarsosDSP's TarsosDSPAudioFormat (not served here): the PCM layout of a stream; the
// dispatcher stand-in reads 16-bit mono in the given byte order.
package be.tarsos.dsp.io;

public class TarsosDSPAudioFormat {
    private final boolean bigEndian;

    public TarsosDSPAudioFormat(float sampleRate, int sampleSizeInBits, int channels, boolean signed, boolean bigEndian) {
        this.bigEndian = bigEndian;
    }

    public boolean isBigEndian() { return bigEndian; }
}
