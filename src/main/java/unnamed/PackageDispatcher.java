package unnamed;

import java.util.concurrent.Executor;

/** Sends a proof package as an email draft, doing its work on the executor. */
public interface PackageDispatcher {
    void dispatch(EmailDraft draft, Executor executor, ProofPackageStore store);
}
