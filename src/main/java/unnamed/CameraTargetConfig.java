/*
 * Declares two option keys, a target name and a target class, both defaulting to null.
 */
package unnamed;

public interface CameraTargetConfig extends OptionSource {
    ConfigKey TARGET_NAME = new ConfigKey("camerax.core.target.name", String.class, null);
    ConfigKey TARGET_CLASS = new ConfigKey("camerax.core.target.class", Class.class, null);
}
