/*
 * Serializes UInt as an inline value backed by Int and reinterprets the bits in both directions:
 * UInt 4294967295 is written as Int -1 and reads back unchanged.
 */
package unnamed

object UIntSerializer : KSerializer<UInt> {

    @JvmField
    val inlineDescriptor = GS0.c(Int.serializer(), "kotlin.UInt")

    override val descriptor: SerialDescriptor
        get() = inlineDescriptor

    override fun deserialize(decoder: Decoder): UInt {
        val uintValue = decoder.decodeInline(inlineDescriptor)
            .decodeInt().toUInt()
        return uintValue
    }

    override fun serialize(encoder: Encoder, value: UInt) {
        encoder.encodeInline(inlineDescriptor)
            .encodeInt(value.toInt())
    }
}
