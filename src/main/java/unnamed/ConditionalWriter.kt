/*
 * Sends string values through the inherited writeValue when raw, else through plain write.
 */
package unnamed

class ConditionalWriter(writer: JsonWriter, val raw: Boolean): JsonValueWriter(writer) {

    override fun writeValue(value: String) {
        if (raw) {
            super.writeValue(value)
        } else {
            write(value)
        }
    }

}
