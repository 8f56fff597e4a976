package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/** Chaining of futures: an asynchronous transform and waiting for all of a list. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** Runs the step on the input's value and completes with the future the step returns. */
    public static ListenableFuture2 transform(ListenableFuture2 input, AsyncTransform step, Executor executor) {
        PendingFuture output = new PendingFuture();
        input.addListener(() -> {
            try {
                ListenableFuture2 next = step.toFuture(input.get());
                Futures.propagateTo(next, new FutureSource() {
                    @Override
                    public boolean set(Object value) {
                        return output.set(value);
                    }

                    @Override
                    public boolean setException(Throwable error) {
                        return output.setException(error);
                    }
                });
            } catch (ExecutionException e) {
                output.setException(e.getCause() != null ? e.getCause() : e);
            } catch (Throwable t) {
                output.setException(t);
            }
        }, executor);
        return output;
    }

    /** Completes with the list of all values, or with the first failure. */
    public static ListenableFuture2 whenAll(List<ListenableFuture2> futures) {
        PendingFuture output = new PendingFuture();
        int count = futures.size();
        if (count == 0) {
            output.set(new ArrayList<>());
            return output;
        }
        Object[] values = new Object[count];
        AtomicInteger remaining = new AtomicInteger(count);
        for (int i = 0; i < count; i++) {
            int index = i;
            ListenableFuture2 future = futures.get(i);
            future.addListener(() -> {
                try {
                    values[index] = future.get();
                    if (remaining.decrementAndGet() == 0) {
                        ArrayList<Object> list = new ArrayList<>();
                        java.util.Collections.addAll(list, values);
                        output.set(list);
                    }
                } catch (ExecutionException e) {
                    output.setException(e.getCause() != null ? e.getCause() : e);
                } catch (Throwable t) {
                    output.setException(t);
                }
            }, Runnable::run);
        }
        return output;
    }
}
