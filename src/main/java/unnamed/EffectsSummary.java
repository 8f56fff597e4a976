/*
 * Holds audio and video effect lists and renders them as JSON, naming each effect by its runtime
 * class's simple name; toString returns that JSON text.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EffectsSummary {
    public static final EffectsSummary EMPTY = new EffectsSummary(ConfigValueList.DEFAULT, ConfigValueList.DEFAULT);
    public final ConfigValue audioEffects;
    public final ConfigValue videoEffects;

    public EffectsSummary(List audioEffects, List videoEffects) {
        this.audioEffects = ConfigValue.copyOf(audioEffects);
        this.videoEffects = ConfigValue.copyOf(videoEffects);
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // With both lists empty the object has no keys at all, not two empty arrays.
        if (audioEffects.isEmpty() && videoEffects.isEmpty()) return json;

        JSONArray audio = new JSONArray();
        for (int i = 0; i < audioEffects.size(); i++) {
            // Duplicates stay, and two effects of the same class give identical entries.
            audio.put(audioEffects.get(i).getClass().getSimpleName());
        }
        try {
            json.put("audio", audio);

            JSONArray video = new JSONArray();
            for (int i = 0; i < videoEffects.size(); i++) {
                video.put(videoEffects.get(i).getClass().getSimpleName());
            }
            json.put("video", video);
            return json;
        } catch (JSONException e) {
            AudioLog.logError("Effects", "JSON conversion failed.", e);
            return new JSONObject();
        }
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
