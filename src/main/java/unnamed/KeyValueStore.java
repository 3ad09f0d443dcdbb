/*
 * Contract for storing and reading values by string key; put returns a KeyValueStore, so calls can
 * be chained.
 */
package unnamed;

public interface KeyValueStore {
    KeyValueStore put(Object value, String key);

    Object get(String key);
}
