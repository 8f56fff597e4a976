/*
 * Validates a parallelism level and passes a message to Logger2.invalidArgument for any value
 * below 1.
 */
package unnamed;

public abstract class ParallelismChecks {
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            Logger2.invalidArgument(ProofResultCodes.concatIntAndString(parallelism, "Expected positive parallelism level, but got "));
        }
    }
}
