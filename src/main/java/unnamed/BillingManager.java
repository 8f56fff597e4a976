/*
 * Drives one in-app product through Google Play Billing: connect() builds and starts a client,
 * then queryProductDetails() and queryPurchases() fetch what launchPurchaseFlow() needs and what
 * the user already owns. Purchases that arrive through onPurchasesUpdated() or a purchase query go
 * to handlePurchase(), which consumes or acknowledges them and reports to the Observer. The
 * mutable fields billingClient, productDetails, offerToken, connecting and processedTokens are
 * state shared between these calls, and disconnect() resets all of them. Most calls first check
 * that the client is connected or ready and report "Billing not ready" otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillingManager {
    /**
     * Application context taken in the constructor, so the manager does not hold on to the
     * activity passed in.
     */
    public final Context context;
    public final String productId;
    /**
     * Chooses consume over acknowledge in handlePurchase and keeps the product out of the
     * proof_camera_pro analytics.
     */
    public final boolean consumable;
    public final Observer listener;

    /**
     * Null until connect() runs and again after disconnect(); a non-null client may still be
     * unready, so callers test connected or isReady().
     */
    public BaseBillingClient billingClient;
    public m33 productDetails;
    /**
     * When non-empty, replaces the offer token taken from productDetails in launchPurchaseFlow;
     * cleared along with productDetails on each details query.
     */
    public String offerToken;
    /**
     * Set just before startConnection, so a connect() call made while it is set does nothing;
     * disconnect() clears it.
     */
    public boolean connecting;
    /**
     * Tokens of purchases now being consumed or acknowledged, so a purchase reported twice (by an
     * update and by a query) is handled once; a token is removed again when processing cannot go
     * on or needs no call.
     */
    public final HashSet processedTokens = new HashSet();

    public BillingManager(BaseActivity ctx, String product, boolean isConsumable, Observer l) {
        this.context = ctx.getApplicationContext();
        this.productId = product;
        this.consumable = isConsumable;
        this.listener = l;
    }

    public final void connect() {
        // Three cases: a ready client only refreshes details and purchases (reason 4), an attempt
        // in progress is left alone, and otherwise any old client is ended and a new one is built.
        BaseBillingClient current = billingClient;
        if (current != null && (current.connected || current.isReady())) {
            queryProductDetails();
            queryPurchases(4, false);
        } else if (connecting) {
            // a connection attempt is already in progress
        } else {
            if (billingClient != null) {
                billingClient.end();
            }
            Context appContext = context;
            BillingClientBuilder clientBuilder = new BillingClientBuilder(appContext);
            clientBuilder.listener = this;
            clientBuilder.pendingPurchases = new PendingPurchasesOption(22);
            clientBuilder.pendingPurchasesEnabled = true;
            // Each failed check logs a warning and returns before connecting is set, so a later
            // connect() can try again.
            if (appContext == null) {
                Logger2.warn("Please provide a valid Context.");
                return;
            }
            if (clientBuilder.listener == null) {
                Logger2.warn("Please provide a valid listener for purchases updates.");
                return;
            }
            if (clientBuilder.pendingPurchases == null) {
                Logger2.warn("Pending purchases for one-time products must be supported.");
                return;
            }
            BillingManager purchasesListener = clientBuilder.listener;
            PendingPurchasesOption pendingOption = clientBuilder.pendingPurchases;
            BaseBillingClient client;
            // purchasesListener is this manager, set on the builder above, and
            // needsExtendedClient() picks which client class is built.
            if (purchasesListener != null) {
                if (clientBuilder.needsExtendedClient()) {
                    client = new ExtendedBillingClient(pendingOption, appContext, clientBuilder.listener, clientBuilder);
                } else {
                    client = new BaseBillingClient(pendingOption, appContext, clientBuilder.listener, clientBuilder);
                }
            } else if (clientBuilder.needsExtendedClient()) {
                client = new ExtendedBillingClient(pendingOption, appContext, clientBuilder);
            } else {
                client = new BaseBillingClient(pendingOption, appContext, clientBuilder);
            }
            billingClient = client;
            connecting = true;
            // The BillingCallback receives the outcome of the connection attempt for this manager.
            client.startConnection(new BillingCallback(11, this));
        }
    }

    /**
     * Returns the manager to its state before connect(); afterwards a fresh client must be built
     * and details queried again.
     */
    public final void disconnect() {
        if (billingClient != null) {
            billingClient.end();
            billingClient = null;
        }
        productDetails = null;
        offerToken = null;
        connecting = false;
        processedTokens.clear();
    }

    /**
     * Opens the Play purchase screen for the cached product; needs a ready client and details
     * loaded by queryProductDetails(), otherwise it reports through reportError and returns.
     */
    public final void launchPurchaseFlow(Activity activity) {
        BaseBillingClient bc = billingClient;
        if (bc == null || !(bc.connected || bc.isReady())) {
            reportError("Billing not ready");
            return;
        }

        m33 pd = productDetails;
        if (pd == null) {
            reportError("Product details not loaded");
            return;
        }

        c13 detailsBuilder = new c13(5);
        detailsBuilder.Y = pd;
        // The offer token comes from the details' offer first; a non-empty offerToken field then
        // replaces it.
        if (pd.a() != null) {
            String offer = pd.a().b;
            if (offer != null) {
                detailsBuilder.Z = offer;
            }
        }
        if (!TextUtils.isEmpty(offerToken)) {
            String token = offerToken;
            if (TextUtils.isEmpty(token)) {
                Logger2.warn("offerToken can not be empty");
                return;
            }
            detailsBuilder.Z = token;
        }

        // The flow carries exactly one product entry, built from detailsBuilder.
        ArrayList paramsList = new ArrayList();
        if (detailsBuilder.Y == null) {
            ParamChecks.fail("ProductDetails is required for constructing ProductDetailsParams.");
            return;
        }
        paramsList.add(new PurchaseItem(detailsBuilder));

        ArrayList params = new ArrayList(paramsList);
        boolean empty = params.isEmpty();
        if (empty) {
            Logger2.warn("Details of the products must be provided.");
            return;
        }
        for (Object item : params) {
            if (item == null) {
                Logger2.warn("ProductDetailsParams cannot be null.");
                return;
            }
        }

        oe flowParams = new oe();
        // X is true when the first product's details JSON has a non-empty packageName.
        flowParams.X = !empty && !((PurchaseItem) params.get(0)).details.b.optString("packageName").isEmpty();
        boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
        boolean noExternalTransaction = TextUtils.isEmpty(null);
        if (hasOldPurchase && !noExternalTransaction) {
            Logger2.warn("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            return;
        }
        flowParams.Y = new FlowUpdateParams(12);
        flowParams.n0 = new ArrayList();
        flowParams.Z = EntryListBase.copyOf(params);

        // Only the immediate launch result is checked here; a code of 0 needs no action, as
        // completed purchases come back through onPurchasesUpdated().
        du result = bc.launchBillingFlow(activity, flowParams);
        int code = result.a;

        // Code 7 (item already owned, per getErrorMessage) re-queries purchases with forceRefresh;
        // the reason is 3 for proof_camera_pro and 2 otherwise, and both send an unready client to
        // onNotReady.
        if (code == 7) {
            if (isProofCameraPro()) {
                ProofAnalytics.runIfEnabled(new PurchaseAnalyticsTask(context, "owned"));
            }
            queryPurchases(isProofCameraPro() ? 3 : 2, true);
        } else if (code == 1) {
            if (isProofCameraPro()) {
                ProofAnalytics.runIfEnabled(new PurchaseAnalyticsTask(context, "cancel"));
            }
            listener.onFlowCancelled();
        } else if (code != 0) {
            reportError(getErrorMessage(result));
        }
    }

    /**
     * Purchase-update callback: code 1 is a cancel, other non-zero codes are errors, and on
     * success each purchase of productId goes to handlePurchase with source 1, which trackPurchase
     * records as isActive.
     */
    public final void onPurchasesUpdated(du result, List purchases) {
        int code = result.a;

        if (code == 1) {
            if (isProofCameraPro()) {
                ProofAnalytics.runIfEnabled(new PurchaseAnalyticsTask(context, "cancel"));
            }
            listener.onFlowCancelled();
        } else if (code != 0) {
            reportError(getErrorMessage(result));
        } else if (purchases == null || purchases.isEmpty()) {
            reportError("Purchase update returned no purchases");
        } else {
            boolean found = false;
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                if (isProductPurchase(purchase)) {
                    found = true;
                    handlePurchase(purchase, 1);
                }
            }
            // A non-empty update that holds none of this product is reported as an error rather
            // than ignored.
            if (!found) {
                reportError("Purchased item did not match expected product");
            }
        }
    }

    public final void queryProductDetails() {
        // Clearing before the query means launchPurchaseFlow sees no product until details are set
        // again.
        productDetails = null;
        offerToken = null;

        BaseBillingClient bc = billingClient;
        if (bc != null && (bc.connected || bc.isReady())) {
            GroupCaption prod = new GroupCaption();
            String id = prod.productId = productId;
            // Queried as a one-time ("inapp") product.
            prod.productType = "inapp";
            if (id == null) {
                Logger2.warn("Product id must be provided.");
                return;
            }
            ProductQuery query = new ProductQuery(prod);
            ProductQueryBuilder queryBuilder = new ProductQueryBuilder(26);
            List<ProductQuery> products = Collections.singletonList(query);

            // The list built above always holds one entry, so the empty and mixed-type checks both
            // pass here.
            if (products != null && !products.isEmpty()) {
                HashSet seen = new HashSet();
                for (ProductQuery item : products) {
                    // play_pass_subs entries are left out of the type set, so they never count as
                    // a second type.
                    if (!"play_pass_subs".equals(item.productType)) {
                        seen.add(item.productType);
                    }
                }
                if (seen.size() > 1) {
                    Logger2.warn("All products should be of the same product type.");
                } else if ((queryBuilder.products = EntryListBase.copyOf(products)) != null) {
                    bc.queryProductDetailsAsync(new BillingCallback(queryBuilder), new DetailsResponseListener(14, this));
                } else {
                    Logger2.warn("Product list must be set to a non empty list.");
                }
            } else {
                Logger2.warn("Product list cannot be empty.");
            }
        } else {
            // Unlike other not-ready paths this calls onError directly, without reportError's
            // analytics event.
            listener.onError("Billing not ready");
        }
    }

    /**
     * reason is handed to ProductDetailsCallback; launchPurchaseFlow passes 2 or 3 and connect()
     * passes 4, and only 2 and 3 send an unready client to onNotReady instead of onError.
     */
    public final void queryPurchases(int reason, boolean forceRefresh) {
        BaseBillingClient bc = billingClient;
        if (bc != null && (bc.connected || bc.isReady())) {
            ProductDetailsCallback callback = new ProductDetailsCallback(this, reason, forceRefresh);
            // The query runs asynchronously with a 30-second timeout; if executeAsync returns
            // null, the callback is called at once with the client's last result and a default
            // result.
            if (BaseBillingClient.executeAsync(new TimeoutTask(bc, callback), 30000L,
                    new RetryTimer(bc, 10, callback), bc.timeoutHandler(), bc.executor()) == null) {
                du timeoutResult = bc.getLastResult();
                bc.logFailure(25, 9, timeoutResult);
                FallbackResult fallback = EntryListBase.DEFAULT;
                callback.handleResult(timeoutResult, ResponseCodes.DEFAULT_RESULT);
            }
        } else {
            Observer l = listener;
            if (reason == 2 || reason == 3) {
                l.onNotReady("Billing not ready");
            } else {
                l.onError("Billing not ready");
            }
        }
    }

    /**
     * Handles one purchase of this product: unless purchaseState is 4, the token is claimed in
     * processedTokens and the purchase is consumed (consumable) or acknowledged if not yet
     * acknowledged, with the outcome going to PurchaseAckCallback. A missing purchaseState counts
     * as 1.
     */
    public final void handlePurchase(Purchase purchase, int source) {
        JSONObject json = purchase.c;

        if (!isProductPurchase(purchase)) {
            return;
        }

        int state = json.optInt("purchaseState", 1);
        Observer l = listener;

        if (state != 4) {
            if (json.optInt("purchaseState", 1) == 4) {
                return;
            }

            String token = purchase.a();
            if (TextUtils.isEmpty(token)) {
                reportError("Purchase token missing");
                return;
            }

            // add returns false for a token already in flight, so a duplicate report stops here.
            if (!processedTokens.add(token)) {
                return;
            }

            BaseBillingClient bc = billingClient;
            if (bc == null || !(bc.connected || bc.isReady())) {
                // Releasing the token lets the same purchase be handled again once billing is
                // ready.
                processedTokens.remove(token);
                reportError("Billing not ready");
                return;
            }

            if (consumable) {
                if (token == null) {
                    Logger2.warn("Purchase token must be set");
                } else {
                    m4 params = new m4();
                    params.X = token;
                    bc.consumePurchase(params,
                            new PurchaseAckCallback(this, token, purchase, source));
                }
            } else if (json.optBoolean("acknowledged", true)) {
                processedTokens.remove(token);
                trackPurchase(purchase, source);
                l.onPurchaseProcessed(false);
            } else if (token == null) {
                Logger2.warn("Purchase token must be set");
            } else {
                m4 params = new m4();
                params.X = token;
                bc.acknowledgePurchase(params,
                        new PurchaseAckCallback(this, token, purchase, source));
            }
            return;
        }

        // purchaseState 4 skips consume and acknowledge; it only logs analytics for
        // proof_camera_pro and calls onFlowCompleted.
        if (isProofCameraPro()) {
            String token = purchase.a();
            ProofAnalytics.runIfEnabled(new PurchaseAnalyticsTask(token, context));
        }
        l.onFlowCompleted();
    }

    /**
     * Sends analytics only for proof_camera_pro; source 1 (purchase update) sets isActive and
     * source 2 sets isAutoRenewing, so source 1 gives isActive true and isAutoRenewing false.
     */
    public final void trackPurchase(Purchase purchase, int source) {
        JSONObject json = purchase.c;
        if (!isProofCameraPro()) {
            return;
        }

        String token = purchase.a();
        long purchaseTime = json.optLong("purchaseTime");
        boolean isActive = source == 1;
        boolean acknowledged = json.optBoolean("acknowledged", true);
        boolean isAutoRenewing = source == 2;

        ProofAnalytics.runIfEnabled(new PurchaseAnalyticsTask2(
                token, context, purchaseTime, isActive, acknowledged, isAutoRenewing));
    }

    /**
     * True only for the non-consumable product id proof_camera_pro; every analytics event in this
     * class is gated on it.
     */
    public final boolean isProofCameraPro() {
        if (!"proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
            return false;
        }
        if (!"proof_camera_pro".equals(productId)) {
            return false;
        }
        return !consumable;
    }

    /**
     * Uses the productIds array when present, else the single productId field; e.g. productIds
     * ["x","proof_camera_pro"] matches productId proof_camera_pro, and a purchase with neither
     * field never matches.
     */
    public final boolean isProductPurchase(Purchase purchase) {
        JSONObject json = purchase.c;

        ArrayList skus = new ArrayList();
        if (json.has("productIds")) {
            JSONArray arr = json.optJSONArray("productIds");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    skus.add(arr.optString(i));
                }
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }

        return skus.contains(productId);
    }

    /**
     * Common error path to the observer's onUnavailable, with an "error" analytics event for
     * proof_camera_pro.
     */
    public final void reportError(String message) {
        if (isProofCameraPro()) {
            ProofAnalytics.runIfEnabled(new PurchaseAnalyticsTask(context, "error"));
        }
        listener.onUnavailable(message);
    }

    /**
     * A non-empty debug message from the result wins; otherwise known codes map to fixed texts,
     * and other codes get a "Billing error (" message built by ProofResultCodes.
     */
    public static String getErrorMessage(du result) {
        if (result == null) {
            return "Unknown billing error";
        }

        String debugMsg = result.c;
        if (!TextUtils.isEmpty(debugMsg)) {
            return debugMsg;
        }

        switch (result.a) {
            case -1:
                return "Billing service disconnected";
            case 7:
                return "Item already owned";
            case 8:
                return "Item not owned";
            case 3:
                return "Billing unavailable";
            case 12:
                return "Billing network error";
            case -2:
                return "Billing feature not supported";
            case 2:
                return "Billing service unavailable";
            case 4:
                return "Billing item unavailable";
            case 1:
                return "User canceled";
            default:
                return ProofResultCodes.concatIntAndTwoStrings(result.a,
                        "Billing error (", ")");
        }
    }
}
