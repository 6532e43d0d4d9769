// Stand-in for TarsosDSP's ConcurrencyUtils (not served here): a shared pool of daemon threads.
package be.tarsos.dsp.util;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ConcurrencyUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ConcurrencyUtils");
        t.setDaemon(true);
        return t;
    });

    public static int getNumberOfThreads() { return Runtime.getRuntime().availableProcessors(); }

    /** Arrays shorter than this are worked on one thread. */
    public static int getThreadsBeginN_1D_FFT_2Threads() { return 8192; }

    public static Future<?> submit(Runnable task) { return POOL.submit(task); }

    public static void waitForCompletion(Future<?>[] futures) {
        try {
            for (Future<?> f : futures) f.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }
}
