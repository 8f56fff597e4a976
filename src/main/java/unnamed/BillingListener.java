package unnamed;

/**
 * What the product-details step tells the billing manager's listener: an error, or the offer's
 * price followed by completion. A listener that shows no price keeps the defaults.
 */
public interface BillingListener {
    void onError(String message);

    default void onOffer(String price) {
    }

    default void onComplete() {
    }
}
