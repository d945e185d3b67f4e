/*
 * Expands real samples into interleaved complex output. Each input[offa + k] for k in [k0, k1)
 * times realWeights[2k] goes to output[2k], and the negated sample times realWeights[2k+1] goes to
 * output[2k+1]. input is only read, never written.
 */
package app.fft;

// Multiplies real input values by the complex weights for the index range [k0, k1).
public final class MultiplyRangeTask implements Runnable {
    public final FourierTransform transform;
    public final int k0;
    public final int k1;
    public final int offa;
    public final double[] output;
    public final double[] input;

    public MultiplyRangeTask(FourierTransform fourierTransform, int k0, int k1, int offa, double[] output, double[] input) {
        this.transform = fourierTransform;
        this.k0 = k0;
        this.k1 = k1;
        this.offa = offa;
        this.output = output;
        this.input = input;
    }

    @Override
    public final void run() {
        int index = k0;
        int end = k1;
        // An empty range (k0 >= k1) writes nothing.
        if (index < end) {
            while (true) {
                int k2 = index * 2;
                int k2_next = k2 + 1;
                // offa applies to input only; with offa = 10 and k = 2 the sample comes from
                // input[12] and results go to output[4] and output[5].
                int result = offa + index;
                double[] values = input;
                double value = values[result];
                double[] weights = transform.realWeights;
                double real = value * weights[k2];
                double[] out = output;
                out[k2] = real;
                // For sample 2 and weights (3, 4) the output pair becomes (6, -8).
                out[k2_next] = (-values[result]) * weights[k2_next];
                if (index == end - 1) {
                    return;
                } else {
                    index++;
                }
            }
        }
    }
}
