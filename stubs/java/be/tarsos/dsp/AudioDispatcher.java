// Stand-in for TarsosDSP's AudioDispatcher (not served here): run() reads 16-bit mono PCM from the
// stream in buffers of audioBufferSize samples (each overlapping the last by bufferOverlap), hands
// each as floats to the processors in order, and ends at the end of the stream or on stop().
package be.tarsos.dsp;

import be.tarsos.dsp.io.TarsosDSPAudioInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AudioDispatcher implements Runnable {
    private static final Logger LOG = Logger.getLogger(AudioDispatcher.class.getName());
    private final TarsosDSPAudioInputStream stream;
    private final List<AudioProcessor> processors = new CopyOnWriteArrayList<>();
    private final int bufferSize, overlap;
    private volatile boolean stopped;

    public AudioDispatcher(TarsosDSPAudioInputStream stream, int audioBufferSize, int bufferOverlap) {
        this.stream = stream;
        this.bufferSize = audioBufferSize;
        this.overlap = bufferOverlap;
    }

    public void addAudioProcessor(AudioProcessor processor) {
        processors.add(processor);
        LOG.fine("Added an audioprocessor to the list of processors: " + processor);
    }

    @Override
    public void run() {
        boolean bigEndian = stream.getFormat().isBigEndian();
        float[] samples = new float[bufferSize];
        byte[] bytes = new byte[2 * bufferSize];
        int kept = 0;
        try {
            while (!stopped) {
                int wanted = 2 * (bufferSize - kept), read = 0;
                while (read < wanted && !stopped) {
                    int n = stream.read(bytes, read, wanted - read);
                    if (n <= 0) break;
                    read += n;
                }
                // A short last read ends the loop and drops that partial buffer, whereas TarsosDSP
                // by default pads the last buffer with zeros and still processes it.
                if (read < wanted) break;
                for (int i = 0; i < bufferSize - kept; i++) {
                    int lo = bytes[2 * i + (bigEndian ? 1 : 0)] & 0xff, hi = bytes[2 * i + (bigEndian ? 0 : 1)];
                    samples[kept + i] = (short) (hi << 8 | lo) / 32768f;
                }
                // Every event gets its own copy of the samples, whereas TarsosDSP hands the
                // processors one buffer that it reuses for each event.
                AudioEvent event = new AudioEvent(samples.clone());
                for (AudioProcessor processor : processors) if (!processor.process(event)) break;
                kept = overlap;
                System.arraycopy(samples, bufferSize - overlap, samples, 0, overlap);
            }
        } catch (IOException e) {
            LOG.log(Level.SEVERE, "Error while reading audio", e);
        }
        for (AudioProcessor processor : processors) processor.processingFinished();
        try {
            stream.close();
        } catch (IOException e) {
            LOG.log(Level.WARNING, "Error while closing the audio stream", e);
        }
    }

    public void stop() { stopped = true; }
}
