/*
 * Serial type describing an array by the serial type of its elements.
 */
package unnamed

class ArrayElementType(
    val elementType: SerialType
) : SerialType()
