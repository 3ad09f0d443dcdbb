/*
 * Serializes a DoubleArray as a sequence of double elements. While decoding, it appends each value
 * to a DoubleArrayBuilder.
 */
package unnamed

internal object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(DoubleSerializer) {

    /**
     * The existing array becomes the buffer with position at its end, so decoded elements are
     * appended after its contents.
     */
    override fun DoubleArray.toBuilder(): DoubleArrayBuilder {
        val builder = DoubleArrayBuilder()
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty() = DoubleArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder) {
        val x = decoder.decodeDoubleElement(descriptor, index)
        // The buffer grows before each write so that position++ stays inside it.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = x
    }

    override fun DoubleArray.sizeOf() = size

    override fun writeContent(encoder: Encoder, content: DoubleArray, size: Int) {
        for (index in 0 until size) encoder.encodeDoubleElement(descriptor, index, content[index])
    }
}
