// Stand-in for TensorFlow Lite's Interpreter (org.tensorflow.lite, not served). The QR locating
// model is not shipped, so a run leaves the outputs as they are: no object is found.
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.util.Map;

public class Interpreter {
    public static class Options {
        private int numThreads = -1;

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }
    }

    public Interpreter(ByteBuffer model, Options options) {
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
    }

    public void close() {
    }
}
