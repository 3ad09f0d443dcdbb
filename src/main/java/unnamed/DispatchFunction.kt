/*
 * Implements a single-argument function whose branch is chosen by mode, with captured supplying
 * each branch's context and p1 cast to the type that branch expects. Mode 1 always throws, and
 * modes 3 and 6 do a built-in class lookup and a visibility check. Any mode outside 0 to 6 sets
 * the captured touch host's long-tap flag. The no-argument constructor selects that last branch
 * with no captured host.
 */
package unnamed

public class DispatchFunction : Function1<Any?, Any?> {
    @JvmField
    public val mode: Int

    @JvmField
    public var captured: Any?

    public override fun invoke(p1: Any?): Any? {
        return when (this.mode) {
            0 -> {
                val holder = this.captured as DescriptorHolder
                // The argument is ignored; the type comes from the descriptor's type provider.
                holder.descriptor.typeProvider.invoke() as AnnotatedAbstractType
            }
            1 -> {
                val error = p1 as Throwable
                val name = this.captured as String
                // Always throws, with p1 as the cause and the database name taken from captured,
                // so this branch never returns.
                throw IllegalStateException("Unable to open database '${name}'. Was a proper path / name used in Room's database builder?", error)
            }
            2 -> {
                val member = p1 as AnnotationOwner
                (this.captured as TaskHolder).registry.register(member)
                return Unit
            }
            3 -> {
                val name = p1 as Name
                val module = (this.captured as BuiltInsProvider).builtInsModule()
                val builtInsPackage = BuiltInNames.builtInsPackage
                val fragment = module.getPackage(builtInsPackage) as PackageFragmentHolder
                val scope = fragment.memberScope!!
                val classifier = scope.getClassifier(name, LookupLocation.FROM_BUILTINS)
                // A missing classifier and a classifier that is not a ClassDescriptor both end in
                // AssertionError.
                classifier ?: throw AssertionError("Built-in class ${builtInsPackage.child(name)} is not found")
                if (classifier is ClassDescriptor) {
                    return classifier
                }
                throw AssertionError("Must be a class descriptor $name, but was $classifier")
            }
            4 -> {
                var type = p1 as AnnotatedAbstractType?
                val holder = this.captured as TypeSubstitutorHolder
                return if (type != null) {
                    // Substitution is applied invariantly only when the original substitution is
                    // non-empty; a null type passes through as null.
                    if (!holder.originalSubstitutor.substitution.isEmpty()) {
                        type = holder.substitutor().substitute(type, Variance.INVARIANT) as AnnotatedAbstractType?
                    }
                    type
                } else {
                    null
                }
            }
            5 -> {
                val member = p1 as AnnotationOwner
                // Compares by identity, not by equals.
                return member.containingDeclaration() === this.captured as DeclarationContainer?
            }
            6 -> {
                val member = p1 as AnnotationOwner
                if (!VisibilityUtils.isPrivate(member.visibility)) {
                    val classDescriptor = this.captured as ClassDescriptor
                    // True only for a non-private member for which findInvisibleMember, checked
                    // with unknownReceiver against the captured class, finds nothing.
                    if (VisibilityUtils.findInvisibleMember(VisibilityUtils.unknownReceiver, member, classDescriptor) == null) {
                        return true
                    }
                }
                return false
            }
            else -> {
                val detected = p1 as Boolean
                (this.captured as TouchHost?)?.longTapDetected = detected
                return Unit
            }
        }
    }

    /**
     * Mode 7 runs the last branch, and with captured null the safe call skips the assignment, so
     * invoke just returns Unit.
     */
    constructor() : this(null, 7)

    constructor(captured: Any?, mode: Int) {
        this.mode = mode
        this.captured = captured
    }
}
