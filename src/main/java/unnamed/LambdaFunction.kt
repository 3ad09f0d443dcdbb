/*
 * Packs many unrelated one-argument functions into one class. The value of kind selects which body
 * invoke runs, and the companion holds one shared instance for each kind from 0 to 29. Each body
 * first casts its argument to the type that kind expects, so a wrong argument throws
 * ClassCastException even where the result is a constant. Several kinds only check the type and
 * return Unit, true, false or null. The rest derive a value from the argument or act on it.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.View
import java.util.concurrent.ConcurrentHashMap

class LambdaFunction(
    arity: Int,
    @JvmField val kind: Int,
) : AbstractLambda(arity), Function1<Any?, Any?> {

    companion object {
        @JvmField val boolToList        = LambdaFunction(1, 0)
        @JvmField val unwrapContext     = LambdaFunction(1, 1)
        @JvmField val configurationNoOp = LambdaFunction(1, 2)
        @JvmField val trueProvider       = LambdaFunction(1, 3)
        @JvmField val falseProvider      = LambdaFunction(1, 4)
        @JvmField val visibilityNoOp    = LambdaFunction(1, 5)
        @JvmField val handlerPost       = LambdaFunction(1, 6)
        @JvmField val unitNoOpA         = LambdaFunction(1, 7)
        @JvmField val unitNoOpB         = LambdaFunction(1, 8)
        @JvmField val viewNoOp          = LambdaFunction(1, 9)
        @JvmField val animationModifierCheck = LambdaFunction(1, 10)
        @JvmField val rememberCheck          = LambdaFunction(1, 11)
        @JvmField val entryToString          = LambdaFunction(1, 12)
        @JvmField val stopService            = LambdaFunction(1, 13)
        @JvmField val booleanNoOp            = LambdaFunction(1, 14)
        @JvmField val unitNoOpC              = LambdaFunction(1, 15)
        @JvmField val leanbackCheck          = LambdaFunction(1, 16)
        @JvmField val containsCheck          = LambdaFunction(1, 17)
        @JvmField val containsCheckFiltered  = LambdaFunction(1, 18)
        @JvmField val classToDescriptor      = LambdaFunction(1, 19)
        @JvmField val newConcurrentMap       = LambdaFunction(1, 20)
        @JvmField val classToDescriptorNoCache = LambdaFunction(1, 21)
        @JvmField val classToReflectionDescriptor = LambdaFunction(1, 22)
        @JvmField val classToReferenceDescriptor  = LambdaFunction(1, 23)
        @JvmField val sealedCheck            = LambdaFunction(1, 24)
        @JvmField val nullForDescriptor1     = LambdaFunction(1, 25)
        @JvmField val nullForDescriptor2     = LambdaFunction(1, 26)
        @JvmField val nullForDescriptor3     = LambdaFunction(1, 27)
        @JvmField val ownerToBundle          = LambdaFunction(1, 28)
        /**
         * Kind 29 has no branch of its own and is handled by the else case, which expects a
         * Number.
         */
        @JvmField val longNoOp               = LambdaFunction(1, 29)
    }

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // The Boolean's value is ignored, and each call returns a new ListHolder around a
        // one-element list of DefaultEntries.initial.
        0 -> { p1 as Boolean; ListHolder(kotlin.collections.listOf(DefaultEntries.initial)) }
        // This unwraps only one level. A wrapper yields its baseContext, which may itself be a
        // wrapper, and a plain Context yields null.
        1 -> { val context = p1 as Context; if (context is ContextWrapper) context.baseContext else null }
        2 -> { p1 as Configuration; Unit }
        3 -> { p1 as IncludedNode; true }
        4 -> { p1 as ExcludedNode; false }
        // The result is false when findAction returns null. Otherwise the action must be enabled
        // and its properties must contain ActionProperties.key.
        5 -> { val i = p1 as ComposeViewHolder; val n = i.findAction(); n != null && n.isEnabled && n.properties.contains(ActionProperties.key) }
        // The task is only posted here, so updateBlock runs later on the handler's looper, not
        // during invoke.
        6 -> { val i = p1 as AndroidViewHolder; i.handler.post(PostedTask(i.updateBlock, 11)); Unit }
        7 -> { p1 as LayoutScope; Unit }
        8 -> { p1 as ActionEvent; Unit }
        9 -> { p1 as View; Unit }
        // This compares the exact runtime class name, so a subclass of that element gives false.
        10 -> { val i = p1 as ModifierNode; i.javaClass.getName() == "androidx.compose.animation.SizeAnimationModifierElement" }
        11 -> { val i = p1 as ComposeNode; i.name == "remember" }
        // Formats one entry as key=value. For example, key ids with IntArray [1, 2] gives ids=[1,
        // 2]. Arrays nested inside an Array are printed by their own toString.
        12 -> {
            val entry = p1 as Map.Entry<String, Any>
            val key = entry.key
            val value = entry.value
            // Arrays are printed by content, everything else by toString()
            val text = when (value) {
                is BooleanArray -> value.contentToString()
                is CharArray -> value.contentToString()
                is ByteArray -> value.contentToString()
                is ShortArray -> value.contentToString()
                is IntArray -> value.contentToString()
                is FloatArray -> value.contentToString()
                is LongArray -> value.contentToString()
                is DoubleArray -> value.contentToString()
                is Array<*> -> value.contentToString()
                else -> value.toString()
            }
            key + "=" + text
        }
        13 -> { val i = p1 as Resettable; i.reset(); Unit }
        14 -> { val i = p1 as Boolean; Unit }
        15 -> { val i = p1 as LayoutScope; Unit }
        // Reads the current Context for LocalKeys.context through Images.currentValue. It returns
        // TvDefaults.value only when the device reports the leanback feature, and
        // MobileDefaults.value otherwise.
        16 -> { val i = p1 as KotlinTypeKey; val n = LocalKeys.context
            val v = Images.currentValue(i, n) as Context
            if (!(v.getPackageManager().hasSystemFeature("android.software.leanback"))) {
                    MobileDefaults.value
                } else TvDefaults.value
        }
        17 -> { val i = p1 as AnnotationOwner; BuiltinNames.names.contains(RectConverter.convert(i)) }
        // Same test as kind 17, but any owner that is not an OriginalDescriptor gives false.
        18 -> { val i = p1 as AnnotationOwner; i is OriginalDescriptor && BuiltinNames.names.contains(RectConverter.convert(i)) }
        // Kinds 19 and 21 differ only in the third argument to ClassifierFactory.create, false
        // here and true there, and both pass empty lists.
        19 -> { val i = p1 as Class<*>; ClassifierFactory.create(JvmClassMapper.toKotlin(i), kotlin.collections.listOf(), false, kotlin.collections.listOf()) }
        // The class is ignored, and each call returns a new empty map.
        20 -> { val i = p1 as Class<*>; ConcurrentHashMap<Any, Any>() }
        21 -> { val i = p1 as Class<*>; ClassifierFactory.create(JvmClassMapper.toKotlin(i), kotlin.collections.listOf(), true, kotlin.collections.listOf()) }
        22 -> { val i = p1 as Class<*>; ReflectionDescriptor(i) }
        23 -> { val i = p1 as Class<*>; ClassReferenceDescriptor(i) }
        24 -> { val i = p1 as Substitutable; i.unwrap() is SealedType }
        // Kinds 25 to 27 behave the same way: they check the type and return null.
        25 -> { p1 as OriginalDescriptor; null }
        26 -> { p1 as OriginalDescriptor; null }
        27 -> { p1 as OriginalDescriptor; null }
        28 -> { val i = p1 as AnnotationOwner; BundleUtils.fromAnnotations(i) }
        else -> { val i = p1 as Number; Unit }
    }
}
