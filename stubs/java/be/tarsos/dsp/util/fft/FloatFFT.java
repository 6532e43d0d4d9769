// Stand-in for TarsosDSP's FloatFFT (not served here): complex DFT of any size n on interleaved
// (re, im) arrays; radix-2 for powers of two, Bluestein's chirp-z convolution otherwise.
package be.tarsos.dsp.util.fft;

public class FloatFFT {
    private final int n, m;
    private final double[] cos, sin, chirpRe, chirpIm, kernelRe, kernelIm;

    public FloatFFT(int n) {
        this.n = n;
        boolean pow2 = Integer.bitCount(n) == 1;
        // Every size that is not a power of two goes through Bluestein's method, whereas
        // TarsosDSP's FloatFFT uses mixed-radix plans for most other sizes and keeps Bluestein for
        // sizes with a large prime factor left over.
        m = pow2 ? n : Integer.highestOneBit(2 * n - 1) << 1;
        cos = new double[m / 2];
        sin = new double[m / 2];
        for (int k = 0; k < m / 2; k++) {
            cos[k] = Math.cos(2 * Math.PI * k / m);
            sin[k] = Math.sin(2 * Math.PI * k / m);
        }
        chirpRe = new double[n];
        chirpIm = new double[n];
        kernelRe = new double[pow2 ? 0 : m];
        kernelIm = new double[pow2 ? 0 : m];
        if (pow2) return;
        // chirp w_t = exp(-i pi t^2 / n); the kernel is conj(w) at lags -(n-1)..n-1, wrapped.
        for (int t = 0; t < n; t++) {
            double angle = Math.PI * (((long) t * t) % (2L * n)) / n;
            chirpRe[t] = Math.cos(angle);
            chirpIm[t] = -Math.sin(angle);
            kernelRe[t] = chirpRe[t];
            kernelIm[t] = -chirpIm[t];
            if (t > 0) {
                kernelRe[m - t] = chirpRe[t];
                kernelIm[m - t] = -chirpIm[t];
            }
        }
        radix2(kernelRe, kernelIm, false);
    }

    public void complexForward(float[] a) { transform(a, false); }

    public void complexInverse(float[] a, boolean scale) {
        transform(a, true);
        if (scale) for (int i = 0; i < 2 * n; i++) a[i] /= n;
    }

    /**
     * Each call allocates new double-precision work arrays and runs on the calling thread, whereas
     * TarsosDSP's FloatFFT computes in float and spreads large arrays over several threads.
     */
    private void transform(float[] a, boolean inverse) {
        double sign = inverse ? -1 : 1;
        double[] re = new double[m], im = new double[m];
        if (kernelRe.length == 0) {
            for (int j = 0; j < n; j++) {
                re[j] = a[2 * j];
                im[j] = sign * a[2 * j + 1];
            }
            radix2(re, im, false);
            for (int k = 0; k < n; k++) {
                a[2 * k] = (float) re[k];
                a[2 * k + 1] = (float) (sign * im[k]);
            }
            return;
        }
        for (int j = 0; j < n; j++) {
            double xr = a[2 * j], xi = sign * a[2 * j + 1];
            re[j] = xr * chirpRe[j] - xi * chirpIm[j];
            im[j] = xr * chirpIm[j] + xi * chirpRe[j];
        }
        radix2(re, im, false);
        for (int i = 0; i < m; i++) {
            double r = re[i] * kernelRe[i] - im[i] * kernelIm[i];
            im[i] = re[i] * kernelIm[i] + im[i] * kernelRe[i];
            re[i] = r;
        }
        radix2(re, im, true);
        for (int k = 0; k < n; k++) {
            double cr = re[k] / m, ci = im[k] / m;
            a[2 * k] = (float) (cr * chirpRe[k] - ci * chirpIm[k]);
            a[2 * k + 1] = (float) (sign * (cr * chirpIm[k] + ci * chirpRe[k]));
        }
    }

    /** In-place iterative radix-2 transform of length m (unscaled; inverse uses exp(+i...)). */
    private void radix2(double[] re, double[] im, boolean inverse) {
        for (int i = 1, j = 0; i < m; i++) {
            int bit = m >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= m; len <<= 1) {
            int half = len / 2, step = m / len;
            for (int i = 0; i < m; i += len) {
                for (int k = 0; k < half; k++) {
                    double wr = cos[k * step], wi = inverse ? sin[k * step] : -sin[k * step];
                    int p = i + k, q = p + half;
                    double xr = re[q] * wr - im[q] * wi, xi = re[q] * wi + im[q] * wr;
                    re[q] = re[p] - xr;
                    im[q] = im[p] - xi;
                    re[p] += xr;
                    im[p] += xi;
                }
            }
        }
    }
}
