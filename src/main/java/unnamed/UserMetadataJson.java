package unnamed;

import org.json.JSONObject;

/** The JSON object a session's user metadata is written as. */
public final class UserMetadataJson extends JSONObject {
}
