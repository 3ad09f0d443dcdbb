/*
 * Acts as a one-argument function whose action is fixed by caseId when the object is built. Case 0
 * compares its argument with functionName. Cases 1 to 21 register functions or members named
 * functionName on a SchemaBuilder. Any other case sends functionName through an ActionEvent.
 */
package unnamed

/**
 * The argument must have the type that the case expects, or the cast throws ClassCastException.
 */
class SchemaActionLambda(
    private val functionName: String,
    private val caseId: Int,
) : Lambda(1), Function1<Any?, Any?> {
    /**
     * Only case 0 returns a Boolean, and every other case returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            // A null value gives false, because functionName is never null. A value that is not a
            // String throws instead.
            0 -> return (value as String?) == functionName
            1 -> (value as SchemaBuilder).addFunction(functionName, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY)
            2 -> (value as SchemaBuilder).addFunction(functionName, ARGUMENT_TYPES_ANY)
            // Each call inside apply runs on the same builder in order. For example, caseId 3
            // registers functionName twice with one ARGUMENT_TYPES_ANY each.
            3 -> (value as SchemaBuilder).apply {
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addFunction(functionName, ARGUMENT_TYPES_ANY)
            }
            4 -> (value as SchemaBuilder).apply {
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addMember(functionName, ARGUMENT_TYPES_ANY)
            }
            5 -> (value as SchemaBuilder).apply {
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addMember(functionName, ARGUMENT_TYPES_ANY)
            }
            6 -> (value as SchemaBuilder).addMember(functionName, ARGUMENT_TYPES_ANY)
            7 -> (value as SchemaBuilder).apply {
                addFunction(functionName, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY)
                // Cases 7, 14, 20 and 21 set a boolean return type only after adding their
                // functions.
                setReturnType(PrimitiveType.BOOLEAN)
            }
            8 -> (value as SchemaBuilder).addMember(functionName, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY)
            9 -> (value as SchemaBuilder).addMember(functionName, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY)
            10 -> (value as SchemaBuilder).addFunction(functionName, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY)
            11 -> (value as SchemaBuilder).addFunction(functionName, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY)
            12 -> (value as SchemaBuilder).apply {
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                // This member is registered with UNIT instead of ARGUMENT_TYPES_ANY.
                addMember(functionName, UNIT)
            }
            13 -> (value as SchemaBuilder).apply {
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addMember(functionName, UNIT)
            }
            14 -> (value as SchemaBuilder).apply {
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                setReturnType(PrimitiveType.BOOLEAN)
            }
            15 -> (value as SchemaBuilder).addFunction(functionName, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_ANY)
            // Cases 16 to 18 use ARGUMENT_TYPES_STRING for the last or only argument.
            16 -> (value as SchemaBuilder).addMember(functionName, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_STRING)
            17 -> (value as SchemaBuilder).addMember(functionName, ARGUMENT_TYPES_STRING)
            18 -> (value as SchemaBuilder).addFunction(functionName, ARGUMENT_TYPES_ANY, ARGUMENT_TYPES_STRING)
            19 -> (value as SchemaBuilder).addMember(functionName, UNIT)
            20 -> (value as SchemaBuilder).apply {
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                setReturnType(PrimitiveType.BOOLEAN)
            }
            21 -> (value as SchemaBuilder).apply {
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                addFunction(functionName, ARGUMENT_TYPES_ANY)
                setReturnType(PrimitiveType.BOOLEAN)
            }
            else -> {
                // Every caseId outside 0 to 21, including a negative one, ends here.
                value as ActionEvent
                // Sends a one-element list holding functionName under ACTION_PARAM_RECEIVER.
                value.send(ACTION_PARAM_RECEIVER, listOf(functionName))
            }
        }
        // Any result from the builder calls is discarded.
        return Unit
    }
}
