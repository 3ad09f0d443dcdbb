/*
 * Reads a reflected field's value from a fixed receiver after TagUtils checks the call arguments.
 */
package unnamed

import java.lang.reflect.Field

class ReflectiveFieldCaller(member: Field, val receiver: Any?) : FieldCallerBase(member, false), Caller {
    override fun call(args: Array<Any>): Any {
        TagUtils.validate(this, args)
        return (member as Field).get(receiver)
    }
}
