/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The billing client. Here the store is never reached: startConnection reports BILLING_UNAVAILABLE
 * to the state listener on the main thread, the client never becomes ready, and every query,
 * purchase flow, consume and acknowledge answers with that same result and nothing else.
 */
public class BaseBillingClient {
    /** What the store answers: billing is unavailable on this device. */
    public static final du UNAVAILABLE = new du(3, "Google Play Billing is not available on this device.");

    /** Hears purchase updates; the store sends none here. */
    public final BillingManager purchasesListener;
    /** True while a service connection is held; never set here, since no store answers. */
    public volatile boolean connected;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private volatile du lastResult = new du(-1, "Service connection is not established.");
    private volatile boolean ended;

    public BaseBillingClient(PendingPurchasesOption pendingPurchases, Context context, BillingManager listener, BillingClientBuilder builder) {
        this.purchasesListener = listener;
    }

    public BaseBillingClient(PendingPurchasesOption pendingPurchases, Context context, BillingClientBuilder builder) {
        this(pendingPurchases, context, null, builder);
    }

    public boolean isReady() {
        return connected && !ended;
    }

    /**
     * Tries to reach the store; the listener hears the outcome on the main thread unless the
     * client has ended by then.
     */
    public void startConnection(BillingCallback stateListener) {
        lastResult = UNAVAILABLE;
        mainHandler.post(() -> {
            if (!ended) {
                stateListener.onBillingSetupFinished(UNAVAILABLE);
            }
        });
    }

    /** Closes the client; executor threads are stopped and the client stays not ready. */
    public synchronized void end() {
        ended = true;
        connected = false;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public du launchBillingFlow(Activity activity, oe params) {
        lastResult = UNAVAILABLE;
        return UNAVAILABLE;
    }

    public void queryProductDetailsAsync(BillingCallback params, DetailsResponseListener listener) {
        mainHandler.post(() -> listener.onProductDetailsResponse(UNAVAILABLE,
                new CaptureSink(EntryListBase.DEFAULT, EntryListBase.DEFAULT)));
    }

    /** Owned purchases of the type are added to found; the store has none here. */
    public du queryPurchases(String productType, List found) {
        return UNAVAILABLE;
    }

    public void consumePurchase(m4 params, PurchaseAckCallback listener) {
        mainHandler.post(() -> listener.onConsumeResponse(UNAVAILABLE, params.X));
    }

    public void acknowledgePurchase(m4 params, PurchaseAckCallback listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(UNAVAILABLE));
    }

    public du getLastResult() {
        return lastResult;
    }

    /** Logs a failed call as a billing log payload (reason, operation and the result). */
    public void logFailure(int reason, int operation, du result) {
        BillingLogPayload payload = BillingLogPayloads.buildLogPayload(reason, operation,
                new BillingOutcome(result.a, result.c, 0), null, BillingConstants.BROADCAST_ACTION_UNSPECIFIED);
        if (payload != null) {
            BillingLogger.log(5, new Object[]{"billing failure", payload}, null);
        }
    }

    /** Handler on the main thread: results are delivered and timeouts fire there. */
    public Handler timeoutHandler() {
        return mainHandler;
    }

    /** Background executor for blocking calls; null once the client has ended. */
    public synchronized ExecutorService executor() {
        if (executor == null && !ended) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    /**
     * Runs task on the executor and, if it has not finished after timeoutMillis, cancels it and
     * runs onTimeout on the handler. Returns null when the task could not be scheduled.
     */
    public static Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        if (executor == null) {
            return null;
        }
        try {
            Future future = executor.submit(task);
            handler.postDelayed(() -> {
                if (future.cancel(true) && onTimeout != null) {
                    onTimeout.run();
                }
            }, timeoutMillis);
            return future;
        } catch (RuntimeException e) {
            Logger3.error("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }
}
