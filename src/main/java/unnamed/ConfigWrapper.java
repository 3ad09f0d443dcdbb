/*
 * Holds one ConfigData reference, fixed at construction, and has no other behavior.
 */
package unnamed;

public final class ConfigWrapper {
    public final ConfigData config;

    public ConfigWrapper(ConfigData config) {
        this.config = config;
    }
}
