// Stand-in for TarsosDSP's AndroidAudioInputStream (not served here): reads PCM bytes from an
// AudioRecord; close stops and releases it.
package be.tarsos.dsp.io.android;

import android.media.AudioRecord;
import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;

public class AndroidAudioInputStream implements TarsosDSPAudioInputStream {
    private final AudioRecord record;
    private final TarsosDSPAudioFormat format;

    public AndroidAudioInputStream(AudioRecord record, TarsosDSPAudioFormat format) {
        this.record = record;
        this.format = format;
    }

    @Override
    public int read(byte[] b, int off, int len) { return record.read(b, off, len); }

    @Override
    public void close() {
        record.stop();
        record.release();
    }

    @Override
    public TarsosDSPAudioFormat getFormat() { return format; }
}
