/*
 * Exception type carrying only a message, passed to MessageExceptionBase.
 */
package unnamed

class MessageException(message: String) : MessageExceptionBase(message)
