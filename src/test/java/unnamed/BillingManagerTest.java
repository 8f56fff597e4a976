package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    /** Writes down every outcome the manager reports. */
    static final class Outcomes implements Observer {
        final List<String> heard = new ArrayList<>();

        public void onFlowCancelled() { heard.add("cancelled"); }
        public void onFlowCompleted() { heard.add("completed"); }
        public void onError(String message) { heard.add("error: " + message); }
        public void onNotReady(String message) { heard.add("not ready: " + message); }
        public void onUnavailable(String message) { heard.add("unavailable: " + message); }
        public void onPurchaseProcessed(boolean success) { heard.add("processed"); }
    }

    static BillingManager manager(Outcomes outcomes) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        return new BillingManager(activity, "verified_report_credit", true, outcomes);
    }

    static Purchase purchase(String json) throws Exception {
        return new Purchase(json);
    }

    @Test
    public void errorMessagesPreferTheStoresTextThenTheCode() {
        assertEquals("Unknown billing error", BillingManager.getErrorMessage(null));
        assertEquals("Store says no", BillingManager.getErrorMessage(new du(3, "Store says no")));
        assertEquals("Item already owned", BillingManager.getErrorMessage(new du(7, "")));
        assertEquals("User canceled", BillingManager.getErrorMessage(new du(1, null)));
        assertEquals("Billing error (5)", BillingManager.getErrorMessage(new du(5, null)));
    }

    @Test
    public void onlyPurchasesOfTheProductCount() throws Exception {
        BillingManager manager = manager(new Outcomes());
        assertTrue(manager.isProductPurchase(purchase("{\"productId\":\"verified_report_credit\"}")));
        assertTrue(manager.isProductPurchase(purchase("{\"productIds\":[\"x\",\"verified_report_credit\"]}")));
        // The productIds array wins over a single productId.
        assertFalse(manager.isProductPurchase(
                purchase("{\"productIds\":[\"x\"],\"productId\":\"verified_report_credit\"}")));
        assertFalse(manager.isProductPurchase(purchase("{}")));
    }

    @Test
    public void unpaidStoreAndBadUpdatesEndInErrorsAndNeverUnlock() throws Exception {
        Outcomes outcomes = new Outcomes();
        BillingManager manager = manager(outcomes);
        manager.connect();
        ShadowLooper.idleMainLooper();
        assertFalse(manager.connecting);
        manager.launchPurchaseFlow(Robolectric.buildActivity(BaseActivity.class).create().get());
        manager.onPurchasesUpdated(new du(1, null), null);
        manager.onPurchasesUpdated(new du(0, null), Collections.emptyList());
        manager.onPurchasesUpdated(new du(0, null), Arrays.asList(purchase("{\"productId\":\"other\"}")));
        manager.onPurchasesUpdated(new du(0, null), Arrays.asList(
                purchase("{\"productId\":\"verified_report_credit\",\"purchaseState\":4,\"purchaseToken\":\"p\"}")));
        manager.onPurchasesUpdated(new du(0, null), Arrays.asList(
                purchase("{\"productId\":\"verified_report_credit\",\"purchaseState\":1,\"purchaseToken\":\"t\"}")));
        assertEquals(Arrays.asList(
                "unavailable: " + BaseBillingClient.UNAVAILABLE.c,
                "unavailable: Billing not ready",
                "cancelled",
                "unavailable: Purchase update returned no purchases",
                "unavailable: Purchased item did not match expected product",
                "completed",
                "unavailable: Billing not ready"), outcomes.heard);
        // A token is released when its purchase could not be consumed, so a later delivery retries.
        assertTrue(manager.processedTokens.isEmpty());
    }
}
