package unnamed;

/** Remote settings fetched for Firebase Sessions (their JSON), or a ConfigFailure. */
public class ConfigResult {
    public final String json;

    public ConfigResult(String json) {
        this.json = json;
    }
}
