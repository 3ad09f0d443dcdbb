/*
 * Serializes ShortArrayWrapper values as lists of short elements, decoding into a growable builder
 * and encoding from the wrapped array.
 */
package unnamed

object ShortArraySerializer : ArraySerializerBase(ShortSerializer) {
  /**
   * The builder takes over the existing array with its position at the end, so decoded elements
   * are appended after the current ones.
   */
  override fun toBuilder(o: Any) =
    ShortArrayBuilder().apply {
      val a = (o as ShortArrayWrapper).data
      data = a
      position = a.size
      ensureCapacity(10)
    }

  override fun empty(): Any {
    return ShortArrayWrapper(ShortArray(0))
  }

  override fun appendElement(decoder: CompositeDecoder, index: Int, builder: Any) {
    (builder as ShortArrayBuilder).append(decoder.decodeElement(descriptor, index).decodeShort())
  }

  /**
   * Only the first size elements are written, so size must not exceed the array length.
   */
  override fun writeContent(encoder: CompositeEncoder, content: Any, size: Int) {
    val a = (content as ShortArrayWrapper).data
    for (i in 0 until size) {
      encoder.encodeElement(descriptor, i).encodeShort(a[i])
    }
  }

  override fun getSize(o: Any) = (o as ShortArrayWrapper).data.size
}
