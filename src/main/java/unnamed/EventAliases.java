package unnamed;

/** Public analytics event names and the internal short names they are logged under. */
public final class EventAliases {
    public static final String[] sourceNames = {"ad_activeview", "ad_click", "ad_exposure",
            "ad_query", "ad_reward", "adunit_exposure", "app_background", "app_clear_data",
            "app_exception", "app_remove", "app_upgrade", "app_update", "error", "first_open",
            "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground",
            "notification_open", "notification_receive", "os_update", "session_start",
            "user_engagement", "screen_view"};
    public static final String[] targetNames = {"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab",
            "_cd", "_ae", "_ui", "_ug", "_au", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no",
            "_nr", "_ou", "_s", "_e", "_vs"};

    private EventAliases() {
    }
}
