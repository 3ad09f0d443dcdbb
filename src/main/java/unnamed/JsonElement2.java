/*
 * Abstract base bound to JsonElement2Serializer by its annotation, with one shared Companion
 * instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SerializableWith(with = JsonElement2Serializer.class)
public abstract class JsonElement2 {
    @NotNull
    public static final JsonElement2Companion Companion = new JsonElement2Companion();
}
