/*
 * Represents an array whose element type is any reflection Type. It equals any GenericArrayType
 * with an equal component type, and its name is that type's rendering plus "[]".
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class GenericArrayTypeImpl(elementType: Type) : GenericArrayType, Type {
    val componentType: Type = elementType

    override fun equals(other: Any?): Boolean {
        return if (other !is GenericArrayType) {
            false
        } else {
            componentType == other.getGenericComponentType()
        }
    }

    override fun getGenericComponentType(): Type {
        return componentType
    }

    override fun getTypeName(): String {
        return TypeNames.typeToString(componentType) + "[]"
    }

    override fun hashCode(): Int {
        // Uses only the component type, matching what equals compares.
        return componentType.hashCode()
    }

    override fun toString(): String {
        return getTypeName()
    }
}
