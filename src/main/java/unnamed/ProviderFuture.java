package unnamed;

/** A pending camera provider: get() blocks until the provider is ready or failed. */
public interface ProviderFuture extends ListenableFuture2 {
}
