// Stand-in for TarsosDSP's TarsosDSPAudioInputStream (not served here).
package be.tarsos.dsp.io;

import java.io.IOException;

public interface TarsosDSPAudioInputStream {
    int read(byte[] b, int off, int len) throws IOException;

    void close() throws IOException;

    TarsosDSPAudioFormat getFormat();
}
