/*
 * Exception built from a message or from a field index turned into an unknown-field message.
 */
package unnamed

open class MessageExceptionBase : DecodingException {
    constructor(message: String) : super(message)
    constructor(index: Int) : super(MiscHelpers.concatInt(index, "An unknown field for index "))
    constructor(message: String?, flag: Int) : super(message)
}
