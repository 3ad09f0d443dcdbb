/*
 * Holds the table of operator-function rules. Each CheckGroup pairs an operator name, a list of
 * names, or a regex with the checks that a function of that name must pass. The checks cover
 * member or extension placement, parameter counts and kinds, and return types. Further checks come
 * from ExtraChecks for set, equals and inc/dec.
 */
package unnamed

/**
 * Only the companion's table is shown. As a JvmField it is a static field filled once when the
 * class initialises, and callers read it without a getter.
 */
abstract class ValidationChecks : ModifierChecks() {
    companion object {
        /**
         * Nineteen groups. get takes one parameter and set two; getValue takes two and setValue
         * three, both with a property parameter and no default or vararg parameters.
         * provideDelegate uses ParameterCountCheck with no argument. equals must be a member,
         * while every other group also allows extensions. contains and hasNext must return
         * Boolean, compareTo Int, and assignment operators Unit. The last group uses the
         * positional constructor, with nulls around the component regex, and spreads its two
         * checks from an array.
         */
        @JvmField
        val none: List<CheckGroup> = listOf(
            CheckGroup(
                OperatorNames.GET,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterCountCheck(1)
            ),

            CheckGroup(
                OperatorNames.SET,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterCountCheck(2),
                additionalChecks = ExtraChecks.SET
            ),

            CheckGroup(
                OperatorNames.GET_VALUE,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterKindCheck.NO_DEFAULT_AND_VARARGS,
                ParameterCountCheck(2),
                ParameterKindCheck.PROPERTY_PARAMETER
            ),

            CheckGroup(
                OperatorNames.SET_VALUE,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterKindCheck.NO_DEFAULT_AND_VARARGS,
                ParameterCountCheck(3),
                ParameterKindCheck.PROPERTY_PARAMETER
            ),

            CheckGroup(
                OperatorNames.PROVIDE_DELEGATE,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterKindCheck.NO_DEFAULT_AND_VARARGS,
                ParameterCountCheck(),
                ParameterKindCheck.PROPERTY_PARAMETER
            ),

            CheckGroup(
                OperatorNames.INVOKE,
                MemberKindCheck.MEMBER_OR_EXTENSION
            ),

            CheckGroup(
                OperatorNames.CONTAINS,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterPresenceCheck.SINGLE_PARAMETER,
                ParameterKindCheck.NO_DEFAULT_AND_VARARGS,
                ReturnsBooleanCheck.INSTANCE
            ),

            CheckGroup(
                OperatorNames.ITERATOR,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterPresenceCheck.NO_PARAMETERS
            ),

            CheckGroup(
                OperatorNames.NEXT,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterPresenceCheck.NO_PARAMETERS
            ),

            CheckGroup(
                OperatorNames.HAS_NEXT,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterPresenceCheck.NO_PARAMETERS,
                ReturnsBooleanCheck.INSTANCE
            ),

            CheckGroup(
                OperatorNames.RANGE_TO,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterPresenceCheck.SINGLE_PARAMETER,
                ParameterKindCheck.NO_DEFAULT_AND_VARARGS
            ),

            CheckGroup(
                OperatorNames.RANGE_UNTIL,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterPresenceCheck.SINGLE_PARAMETER,
                ParameterKindCheck.NO_DEFAULT_AND_VARARGS
            ),

            CheckGroup(
                OperatorNames.EQUALS,
                MemberKindCheck.MEMBER,
                additionalChecks = ExtraChecks.EQUALS
            ),

            CheckGroup(
                OperatorNames.COMPARE_TO,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ReturnsIntCheck.INSTANCE,
                ParameterPresenceCheck.SINGLE_PARAMETER,
                ParameterKindCheck.NO_DEFAULT_AND_VARARGS
            ),

            CheckGroup(
                OperatorNames.BINARY_OPERATIONS,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterPresenceCheck.SINGLE_PARAMETER,
                ParameterKindCheck.NO_DEFAULT_AND_VARARGS
            ),

            CheckGroup(
                OperatorNames.UNARY_OPERATIONS,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ParameterPresenceCheck.NO_PARAMETERS
            ),

            CheckGroup(
                listOf(OperatorNames.INC, OperatorNames.DEC),
                MemberKindCheck.MEMBER_OR_EXTENSION,
                additionalChecks = ExtraChecks.INC_DEC
            ),

            CheckGroup(
                OperatorNames.ASSIGNMENT_OPERATIONS,
                MemberKindCheck.MEMBER_OR_EXTENSION,
                ReturnsUnitCheck.INSTANCE,
                ParameterPresenceCheck.SINGLE_PARAMETER,
                ParameterKindCheck.NO_DEFAULT_AND_VARARGS
            ),

            CheckGroup(
                null,
                OperatorNames.COMPONENT_REGEX,
                null,
                CheckLambdas.NO_ADDITIONAL_CHECK,
                *arrayOf<FunctionCheck>(
                    MemberKindCheck.MEMBER_OR_EXTENSION,
                    ParameterPresenceCheck.NO_PARAMETERS,
                )
            ),
        )
    }
}
