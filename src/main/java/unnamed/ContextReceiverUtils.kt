/*
 * Builds reflection Names for context receivers; index 2 gives "$context_receiver_2".
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

object ContextReceiverUtils {
    const val CONTEXT_RECEIVER_PREFIX = "\$context_receiver"
    val nonAlphanumericPattern = """[^\p{L}\p{Digit}]""".toRegex()

    fun contextReceiverName(index: Int): Name =
        Name.identifier("${CONTEXT_RECEIVER_PREFIX}_$index")
}
