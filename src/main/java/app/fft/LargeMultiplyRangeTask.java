/*
 * Long-indexed counterpart of MultiplyRangeTask. For each k in [k0, k1) it takes the input sample
 * at offa + k and combines it with the largeRealWeights pair at 2k and 2k+1. The two products are
 * passed to output at 2k and 2k+1. Indices are long throughout, so 2k is computed without int
 * overflow.
 */
package app.fft;

import pl.edu.icm.jlargearrays.c_2;

// Large-array variant of MultiplyRangeTask for the index range [k0, k1).
public final class LargeMultiplyRangeTask implements Runnable {
    public final FourierTransform transform;
    public final long k0;
    public final long k1;
    public final long offa;
    public final c_2 output;
    public final c_2 input;

    public LargeMultiplyRangeTask(FourierTransform fourierTransform, long k0, long k1, long offa, c_2 output, c_2 input) {
        this.transform = fourierTransform;
        this.k0 = k0;
        this.k1 = k1;
        this.offa = offa;
        this.output = output;
        this.input = input;
    }

    @Override
    public final void run() {
        long k2 = k0;
        long end = k1;
        if (k2 < end) {
            while (true) {
                long k22 = 2 * k2;
                long k2Next = k22 + 1;
                // offa shifts only the input position; with offa = 10 and k = 2 the sample is read
                // at 12 and results go to 4 and 5.
                long result = offa + k2;
                double value = input.e(result);
                c_2 weights = transform.largeRealWeights;
                double valueReal = value * weights.e(k22);
                c_2 out = output;
                out.f(valueReal, k22);
                // The sample is negated before weighting, as in MultiplyRangeTask.
                out.f((-input.e(result)) * weights.e(k2Next), k2Next);
                // k1 is exclusive, and k0 >= k1 does no work.
                if (k2 == end - 1) {
                    return;
                } else {
                    k2++;
                }
            }
        }
    }
}
