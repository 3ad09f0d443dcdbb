/*
 * Extends KSerializer with accessors for the serializers of a type's child elements and of its
 * type parameters.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface ChildSerializersProvider extends KSerializer {
    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();
}
