package unnamed;

/** Analytics event names apps may not log themselves (reserved for automatic events). */
public final class EventNames {
    public static final StringSet reserved = new StringSet("ad_activeview", "ad_click", "ad_exposure",
            "ad_query", "ad_reward", "adunit_exposure", "app_background", "app_clear_data",
            "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel",
            "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade",
            "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open",
            "notification_receive", "os_update", "session_start", "session_start_with_rollout",
            "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter",
            "firebase_campaign");

    private EventNames() {
    }
}
