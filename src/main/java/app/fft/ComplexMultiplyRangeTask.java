/*
 * Multiplies complex entries k0 to k1-1 of an interleaved array in place by the matching
 * interleaved complex weights held by the transform. run works only from the fields fixed at
 * construction. Tasks given disjoint ranges of the same array therefore write disjoint slots.
 */
package app.fft;

// Multiplies the complex values in place by the complex weights for the index range [k0, k1).
public final class ComplexMultiplyRangeTask implements Runnable {
    public final FourierTransform transform;
    public final int k0;
    public final int k1;
    public final double[] input;

    public ComplexMultiplyRangeTask(FourierTransform fourierTransform, int k0, int k1, double[] input) {
        this.transform = fourierTransform;
        this.k0 = k0;
        this.k1 = k1;
        this.input = input;
    }

    @Override
    public final void run() {
        double real;
        double imag;
        // An empty or reversed range (k0 >= k1) skips the loop and leaves input unchanged.
        int index = k0;
        int end = k1;
        if (index < end) {
            while (true) {
                // Complex entry k sits at 2k (real) and 2k+1 (imaginary), so k = 3 uses slots 6
                // and 7.
                int k2 = index * 2;
                int k2_next = k2 + 1;
                double[] values = input;
                double valueReal = values[k2];
                double[] weights = transform.complexWeights;
                double weightImag = weights[k2_next];
                double valueImag = values[k2_next];
                double weightReal = weights[k2];
                // Both parts are computed from the original value before either is stored, because
                // storing values[k2] first would spoil the imaginary product. Example:
                // (1+2i)(3+4i) gives real 3-8 = -5 and imag 6+4 = 10.
                real = (valueReal * weightReal) - (valueImag * weightImag);
                imag = (valueImag * weightReal) + (valueReal * weightImag);
                values[k2] = real;
                values[k2_next] = imag;
                // The loop stops after index end-1, so k1 is exclusive.
                if (index == end - 1) {
                    break;
                } else {
                    index++;
                }
            }
        }
    }
}
