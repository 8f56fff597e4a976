/*
 * Builds one CaptureRequestConfig with no items and no extras, fresh options, a value of -1, both
 * flags false, a null last argument, and the default config values.
 */
package unnamed;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class EmptyConfigFactory {
    public final CaptureRequestConfig config;

    public EmptyConfigFactory() {
        HashSet itemSet = new HashSet<>();
        OptionsBuilder options = OptionsBuilder.create();
        ArrayList extras = new ArrayList<>();
        ConfigValues defaults = ConfigDefaults.get();
        Object defaultValue = CaptureRequestConfig.DEFAULT_VALUE;
        ArrayList itemList = new ArrayList<>(itemSet);
        ConfigProvider provider = ConfigProvider.of(options);
        ArrayList extraList = new ArrayList<>(extras);
        ConfigValues empty = ConfigValues.EMPTY;
        ArrayMap copiedValues = new ArrayMap<>();
        ArrayMap values = defaults.values;
        // Copies each default entry into a new ArrayMap, so the map handed to the config is a
        // separate map object from defaults.values.
        for (String key : (Set<String>) values.keySet()) {
            copiedValues.put(key, values.get(key));
        }
        ConfigValues copy = new ConfigValues(copiedValues);
        this.config = new CaptureRequestConfig(itemList, provider, -1, false, extraList, false, copy, null);
    }
}
