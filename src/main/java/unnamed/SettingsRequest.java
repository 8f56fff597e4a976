package unnamed;

/** Who asks for settings: the app id and this installation's instance id. */
public final class SettingsRequest {
    public final String appId;
    public final String instanceId;

    public SettingsRequest(String appId, String instanceId) {
        this.appId = appId;
        this.instanceId = instanceId;
    }
}
