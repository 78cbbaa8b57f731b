/*
 * Lookup by MetadataKey, with getOrDefault taking a TagBundle fallback.
 */
package unnamed;

public interface Metadata {
    Object get(MetadataKey key);

    /**
     * Like get, but gives defaultValue when the key has no value.
     */
    Object getOrDefault(MetadataKey key, TagBundle defaultValue);
}
