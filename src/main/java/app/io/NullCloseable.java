package app.io;

import java.io.Closeable;

/**
 * A Closeable whose close never completes normally.
 */
public class NullCloseable implements Closeable {
    // Always fails with a NullPointerException.
    @Override
    public void close() {
        throw null;
    }

    /**
     * Finalization does nothing here and never calls close.
     */
    @Override
    public synchronized void finalize() {
    }
}
