/*
 * Wraps one of two deferred actions as a no-argument function, chosen by the opcode that each
 * constructor fixes. Opcode 0 unregisters key from the holder's registry when receiver is true and
 * returns Unit. Opcode 1 finds a container for the loader context's parent and returns a list of
 * its delegate entries or its field entries, depending on receiver.
 */
package unnamed

import java.io.Serializable

class DeferredTask : AbstractLambda, () -> Any {
    val opcode: Int
    val owner: Any
    val receiver: Boolean
    val data: Serializable

    /**
     * Sets opcode 1, so invoke takes the entry-loading branch with proto as the member to load.
     */
    public constructor(loader: MemberLoader, target: Boolean, proto: MemberProto) : super(0) {
        opcode = 1
        owner = loader
        receiver = target
        data = proto
    }

    /**
     * Sets opcode 0, and data holds the registry key as a String.
     */
    public constructor(target: Boolean, holder: RegistryHolder, key: String) : super(0) {
        opcode = 0
        receiver = target
        owner = holder
        data = key
    }

    override fun invoke(): Any {
        // Any opcode other than 0 falls into the loader branch, which casts owner to MemberLoader.
        when (opcode) {
            0 -> {
                if (receiver) {
                    val holder = owner as RegistryHolder
                    val key = data as String
                    holder.registry.unregister(key)
                }
                return Unit
            }

            else -> {
                val loader = owner as MemberLoader
                // The cast throws if the context's parent is not a Declaration.
                val container = loader.containerFor(loader.context.parent as Declaration)
                val entries =
                    if (container != null) {
                        val context = loader.context
                        val proto = data as MemberProto
                        if (receiver) {
                            val components = context.components as Components
                            components.entryLoader.loadDelegateEntries(
                                container,
                                proto
                            ).toList()
                        } else {
                            val components = context.components as Components
                            components.entryLoader.loadFieldEntries(
                                container,
                                proto
                            ).toList()
                        }
                    } else {
                        null
                    }
                // A null container yields an empty list, so this branch never returns null.
                return entries ?: emptyList<Any?>()
            }
        }
    }
}
