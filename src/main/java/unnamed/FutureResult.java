package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** The future result of a capture stage. */
public interface FutureResult extends ListenableFuture {
}
