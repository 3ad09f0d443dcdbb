/*
 * Implements one Function1 whose invoke runs one of many unrelated behaviours, chosen by the
 * integer kind fixed at construction. Each branch casts the argument and the captured object to
 * the types that branch expects, so pairing a kind with the wrong objects fails with
 * ClassCastException. Results flow back as the return value, and side-effect branches return Unit.
 * The branches cover several kinds of work: reflective collection of member annotations into maps,
 * lazy building of class descriptors, applying graphics-layer properties, tree walks, and thin
 * adapters that forward the argument to a captured callback. Branch 23 builds new instances of
 * this class with its own kind to recurse, and branch 25 calls a captured instance of this class.
 */
package unnamed

import android.os.CancellationSignal
import androidx.compose.ui.tooling.ComposeViewAdapter
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import co.solvaza.library.views.BaseApplication
import com.google.firebase.firestore.QuerySnapshot
import java.lang.reflect.Method
import kotlin.text.StringsKt

/**
 * Switch-style lambda: one class dispatching on [kind] over [captured].
 */
class SwitchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : AbstractLambda(1), Function1<Any?, Any?> {

    /**
     * The argument is cast first in every branch, so a mismatched argument throws before any side
     * effect happens. The captured object is cast later, sometimes only on a path that actually
     * needs it.
     */
    override fun invoke(p1: Any?): Any? {
            // Any kind not matched below, whether negative or above 28, falls to the final else
            // branch, which treats the argument as a ViewHolder.
            when (kind) {
                0 -> {
                    val kcls = p1 as KotlinClassFile
                    val context = captured as AdContext
                    // The annotations map is shared with the visitor through memberAnnotations, so
                    // entries the field loop stores through v end up in the returned result.
                    val annotations = HashMap<Any?, Any?>()
                    val paramAnnotations = HashMap<Any?, Any?>()
                    val propertyAnnotations = HashMap<Any?, Any?>()

                    // The visitor carries the loader and the map; the field loop below reads both
                    // back from v rather than from the locals.
                    var v = MemberVisitor()
                    v.loader = context
                    v.memberAnnotations = annotations

                    val clazz = kcls.klass

                    for (m in clazz.declaredMethods) {
                        val name = Name.identifier(m.name)
                        val sb = StringBuilder("(")
                        for (pt in m.parameterTypes) {
                            sb.append(ReflectClassUtil.getDesc(pt))
                        }
                        sb.append(")")
                        sb.append(ReflectClassUtil.getDesc(m.returnType))
                        val sig = sb.toString()

                        // The returned per-member visitor receives every annotation of this method
                        // and must be closed with visitEnd once both annotation loops finish.
                        val mv = v.visitMethod(name, sig)

                        // Method annotations
                        for (ann in m.declaredAnnotations) {
                            // The annotation instance is mapped to its Kotlin annotation class and
                            // then to the Java class, whose class id serves as the descriptor for
                            // the visitor.
                            val annType = JvmClassMapping.getJavaClass(JvmClassMapping.getAnnotationClass(ann))
                            val desc = ReflectClassUtil.getClassId(annType)
                            val cAnnVisitor = mv.visitAnnotation(desc, AnnotationSource(ann))
                            // A null visitor means this annotation is not wanted, so its arguments
                            // are collected only when a visitor is returned.
                            if (cAnnVisitor != null) {
                                AnnotationKeyCollector.visitAnnotation(cAnnVisitor, ann, annType)
                            }
                        }

                        // Parameter annotations
                        val pAnnotations = m.parameterAnnotations
                        // index is the position in Java's parameterAnnotations array, which for
                        // methods lines up with the declared parameter order.
                        for ((index, anns) in pAnnotations.withIndex()) {
                            for (ann in anns) {
                                val annType = JvmClassMapping.getJavaClass(JvmClassMapping.getAnnotationClass(ann))
                                val desc = ReflectClassUtil.getClassId(annType)
                                val cAnnVisitor = mv.visitParameterAnnotation(index, desc, AnnotationSource(ann))
                                if (cAnnVisitor != null) {
                                    AnnotationKeyCollector.visitAnnotation(cAnnVisitor, ann, annType)
                                }
                            }
                        }

                        // visitEnd comes after the method-level and parameter-level loops, so the
                        // visitor sees all of this member's annotations before it is closed.
                        mv.visitEnd()
                    }

                    for (c in clazz.declaredConstructors) {
                        val name = SpecialNames.INIT
                        val sb = StringBuilder("(")
                        for (pt in c.parameterTypes) {
                            sb.append(ReflectClassUtil.getDesc(pt))
                        }
                        sb.append(")")
                        sb.append("V")
                        val sig = sb.toString()

                        val mv = v.visitMethod(name, sig)

                        // Constructor annotations
                        for (ann in c.declaredAnnotations) {
                            val annType = JvmClassMapping.getJavaClass(JvmClassMapping.getAnnotationClass(ann))
                            val desc = ReflectClassUtil.getClassId(annType)
                            val cAnnVisitor = mv.visitAnnotation(desc, AnnotationSource(ann))
                            if (cAnnVisitor != null) {
                                AnnotationKeyCollector.visitAnnotation(cAnnVisitor, ann, annType)
                            }
                        }

                        // Constructor parameter annotations
                        val pAnnotations = c.parameterAnnotations
                        // Java reflection can return fewer parameter-annotation arrays than
                        // parameter types for a constructor with implicit leading parameters. For
                        // 3 parameter types and 2 arrays, skipped is 1, so array entry 0 is
                        // reported as parameter 1.
                        val skipped = c.parameterTypes.size - pAnnotations.size
                        for ((index, anns) in pAnnotations.withIndex()) {
                            for (ann in anns) {
                                val annType = JvmClassMapping.getJavaClass(JvmClassMapping.getAnnotationClass(ann))
                                val desc = ReflectClassUtil.getClassId(annType)
                                val cAnnVisitor =
                                    mv.visitParameterAnnotation(index + skipped, desc, AnnotationSource(ann))
                                if (cAnnVisitor != null) {
                                    AnnotationKeyCollector.visitAnnotation(cAnnVisitor, ann, annType)
                                }
                            }
                        }

                        mv.visitEnd()
                    }

                    // Fields do not go through visitMethod. Their annotations are loaded directly
                    // through the loader into a per-field list, keyed by name and type descriptor,
                    // so an int field named count gives "count#I".
                    for (field in clazz.declaredFields) {
                        val name = Name.identifier(field.name)
                        val sig = ReflectClassUtil.getDesc(field.type)
                        val key = MemberSignature("${name.asString()}#$sig")
                        val result = ArrayList<Any?>()

                        for (ann in field.declaredAnnotations) {
                            val annType = JvmClassMapping.getJavaClass(JvmClassMapping.getAnnotationClass(ann))
                            val desc = ReflectClassUtil.getClassId(annType)
                            // loadAnnotation appends what it loads into result, and the returned
                            // visitor, if non-null, then collects the annotation's arguments.
                            val cAnnVisitor =
                                (v.loader as AdContext).loadAnnotation(desc, AnnotationSource(ann), result)
                            if (cAnnVisitor != null) {
                                AnnotationKeyCollector.visitAnnotation(cAnnVisitor, ann, annType)
                            }
                        }

                        // A field gets a map entry only when at least one annotation was loaded,
                        // so fields without annotations add no keys.
                        if (result.isNotEmpty()) {
                            (v.memberAnnotations as HashMap<Any?, Any?>)[key] = result
                        }
                    }

                    // The three maps are returned as they are; the field entries written through v
                    // are already in annotations.
                    return KotlinClassResult(annotations, paramAnnotations, propertyAnnotations)
                }
                1 -> {
                    // Branch 1 resolves a package by its fully qualified name through the captured
                    // lookup.
                    val p0 = p1 as FqName
                    val pd = captured as PackageLookup
                    val part = pd.findPackage(p0)
                    if (part != null) {
                        // components works like a lateinit property: reading it before it is set
                        // throws the same exception Kotlin raises for an uninitialized lateinit.
                        val components = pd.components
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property components has not been initialized"
                            )
                        // A found package is initialized with the components before it is
                        // returned. A missing package returns null without touching components.
                        part.initialize(components)
                        return part
                    }
                    return null
                }
                2 -> {
                    val statement = p1 as Event
                    val blockBuilder = captured as NodeCollector
                    // The event is visited under the most recent entry of names; an empty names
                    // list makes last() throw NoSuchElementException.
                    blockBuilder.visitNode(statement, blockBuilder.names.last() as String)
                    return Unit
                }
                3 -> {
                    // Branch 3 turns the type arguments of n.type into wrappers, each paired with
                    // its type parameter and carrying the computed qualifiers.
                    val n = p1 as TypeArgumentWrapper
                    val argument = captured as TypeAnnotationHelper

                    // With skipFlexible set, a type that is not a ReceiverType is rejected with an
                    // exception naming its class, and a FloatingMarker type yields null.
                    if (argument.skipFlexible) {
                        val marker = n.type
                        if (marker != null) {
                            if (marker !is ReceiverType) {
                                throw IllegalArgumentException(
                                    ClassNameAppender.append(
                                        ReflectionFactoryHolder.FACTORY,
                                        marker.javaClass,
                                        StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                            .append(marker).append(", "),
                                    ).toString()
                                )
                            }
                            if (marker is FloatingMarker) return null
                        }
                    }

                    // A null type or a type with no type constructor gives null, meaning no
                    // argument wrappers.
                    val type = n.type ?: return null
                    val types = TypeSystemContexts.CLASSIC.typeConstructor(type) ?: return null
                    val types1 = types.parameters
                    val list = n.type
                    // This second check runs whether or not skipFlexible is set, because
                    // getArguments is available only on ReceiverType.
                    if (list !is ReceiverType) {
                        throw IllegalArgumentException(
                            ClassNameAppender.append(
                                ReflectionFactoryHolder.FACTORY,
                                list.javaClass,
                                StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                    .append(list).append(", "),
                            ).toString()
                        )
                    }
                    val argumentsCount = list.getArguments() as Iterable<*>

                    // zip stops at the shorter sequence. With 2 type parameters and 3 arguments,
                    // only 2 wrappers are produced.
                    return (types1 as Iterable<*>).zip(argumentsCount) { parameter, projection ->
                        val t = projection as TypeArgument
                        val typeParameter = parameter as TypeParameter
                        val qualifiers = n.qualifiers
                        // A star projection has no concrete type, so its wrapper gets a null type
                        // and inherits the outer qualifiers unchanged.
                        if (TypeProjections.isStarProjection(t)) {
                            TypeArgumentWrapper(null, qualifiers, typeParameter)
                        } else {
                            val projected = TypeProjections.getType(t)
                            // The lazy context is resolved on first use here, and its qualifier
                            // computer merges the outer qualifiers with the projected type's own
                            // annotations.
                            val singleton = argument.context as LazyValue
                            val it = singleton.value as JavaTypeContext
                            TypeArgumentWrapper(
                                projected,
                                it.qualifierComputer.extractQualifiers(qualifiers, projected.annotations),
                                typeParameter,
                            )
                        }
                    }
                }
                4 -> {
                    // Branch 4 does nothing for a cursor that is not placed.
                    val cursor = p1 as TreeCursor
                    if (cursor.isPlaced()) {
                        // Children are laid out again when the lines are dirty, so lineValues
                        // below reflect current positions.
                        if (cursor.getLines().dirty) cursor.layoutChildren()

                        val collector = captured as LinkSpanCollector
                        // Every line recorded on the cursor's own node is added to the collector
                        // at its stored integer position.
                        for ((key, value) in cursor.getLines().lineValues) {
                            LinkSpanCollector.addLine(
                                collector,
                                key as LinkKey,
                                (value as Number).toInt(),
                                cursor.getInnerNode(),
                            )
                        }

                        // The walk then climbs ancestors up to, but not including, the inner node
                        // of the collector's owner. Reaching a node with no parent before meeting
                        // the owner throws on the not-null assertion.
                        var node = cursor.getInnerNode().parent!!

                        while (node != (collector.owner as TreeCursor).getInnerNode()) {
                            for (key in collector.linesOf(node).keys) {
                                val linkKey = key as LinkKey
                                // For each ancestor, each of its line keys is added again with the
                                // position the collector computes for that node.
                                LinkSpanCollector.addLine(collector, linkKey, collector.positionOf(node, linkKey), node)
                            }

                            node = node.parent!!
                        }
                    }
                    return Unit
                }
                5 -> {
                    val k = p1 as KeyWrapper
                    val root = captured as TypeKey
                    // A fresh cursor starts at index 0 on the captured root and ignores the
                    // argument.
                    return TreeNodeCursor(root, 0)
                }
                6 -> {
                    val density = p1 as Density
                    (captured as TimelineSink).update(density)
                    return Unit
                }
                7 -> {
                    val modifier = p1 as Modifier
                    // The match compares the exact runtime class name, so subclasses and other
                    // modifiers never match.
                    val canAdd = modifier.javaClass.name ==
                            "androidx.compose.animation.SizeAnimationModifierElement"
        
                    // The result reports whether the modifier was appended to the collector's
                    // element list.
                    val added = if (canAdd) {
                        val angledNodes = (captured as ModifierCollector).elements
                        angledNodes.add(modifier)
                        true
                    } else false
        
                    return added
                }
                8 -> {
                    val md = p1 as ModuleDescriptor
                    val builtIns = md.getBuiltIns()
                    val primitiveType = captured as BuiltInsProvider
                    val projection = Variance.INVARIANT
                    // Branch 8 builds the array type whose element is the string type supplied by
                    // the captured provider, using the module's built-ins.
                    val simpleType = builtIns.getArrayType(primitiveType.getStringType())
                    return simpleType
                }
                9 -> {
                    val annotations = p1 as AnnotationOwner
                    // The answer comes from the captured category's key being present in the
                    // shared table; the argument is not consulted.
                    return TypeAnnotationTable.table.containsKey(
                        ViewUtils.keyOf(captured as TypeCategory)
                    )
                }
                10 -> {
                    val p = p1 as MemberFunction
                    // The captured predicate is checked first, and a member it rejects is reported
                    // as false.
                    if (((captured as MemberFilter).predicate as Function1<Any?, Any?>).invoke(p) as Boolean) {
                        // Interface members toString(), hashCode() and equals(Object) are rejected
                        val isInterfaceMethod =
                            (p.getMember() as Method).declaringClass.isInterface
        
                        // Only members declared on an interface reach the name check, because &&
                        // skips the when for class members. A parameterless toString or hashCode
                        // is rejected, while toString with a parameter is kept.
                        val isMethodInInterface = isInterfaceMethod && when (p.getName().asString()) {
                            "toString" -> (p.getValueParameters() as ArrayList<*>).isEmpty()
                            "hashCode" -> (p.getValueParameters() as ArrayList<*>).isEmpty()
                            "equals" -> {
                                // singleOrNull gives null for zero or several parameters, so such
                                // equals overloads fall to the false case and are kept.
                                val param = p.getValueParameters().singleOrNull() as ValueParameter?
                                val paramType = param?.type
                                // equals is rejected only when its single parameter's classifier
                                // is java.lang.Object; an interface equals taking another type is
                                // kept.
                                if (paramType !is ClassTypeRef) {
                                    false
                                } else {
                                    val valueParamClassifier = paramType.classifier
                                    valueParamClassifier is ClassTypeRefId &&
                                        valueParamClassifier.getFqName().asString() == "java.lang.Object"
                                }
                            }
        
                            else -> false
                        }
        
                        return !isMethodInInterface
                    } else {
                        return false
                    }
                }
                11 -> {
                    // Branch 11 resolves a class descriptor for a class id, trying each source in
                    // turn.
                    val k = p1 as TypeKey2
                    val key = captured as TypeResolver
                    val context = key.components
                    val id = k.classId

                    // Each registered class factory is tried in order, and the first non-null
                    // class is returned at once, skipping deserialization.
                    for (provider in context.classFactories as Iterable<ClassFactory>) {
                        provider.createClass(id)?.also { return it }
                    }

                    // Ignored ids are checked only after the factories, so a factory can still
                    // supply one of them.
                    if (id in TypeResolver.IGNORED_CLASS_IDS) return null

                    // Class data attached to the key wins over a lookup; if neither exists, the
                    // class cannot be built and null is returned.
                    val classData = k.classData ?: context.classDataFinder.findClassData(id) ?: return null

                    // A non-null outer class id marks a nested class.
                    val fqName = id.getOuterClassId()
                    val nameResolver = classData.nameResolver
                    val classProto = classData.classProto
                    val context1: LayoutPipeline

                    if (fqName != null) {
                        // Nested class: reuse the context of its outer class
                        val outerContext = key.deserializeClass(fqName, null) as? LazyClassDescriptor ?: return null
                        val name = id.getShortClassName()

                        // The nested class is built only when the outer class's member scope lists
                        // its short name, and then it reuses the outer class's context.
                        if (name in outerContext.getMemberScope().getClassNames()) {
                            context1 = outerContext.classContext
                        } else {
                            return null
                        }
                    } else {
                        // Top-level class: find the package fragment that declares it
                        val outerContext = (PackageFragmentProviders.packageFragments(
                            context.packageFragmentProvider,
                            id.getPackageFqName(),
                        ) as Iterable<*>).firstOrNull {
                            // A fragment that is not a PackageFragment is accepted at once. A
                            // PackageFragment is accepted only when its scope is a deserialized
                            // scope listing this class name.
                            it !is PackageFragment || it.getMemberScope().let { scope ->
                                scope is DeserializedMemberScope &&
                                    id.getShortClassName() in scope.getClassNames()
                            }
                        } as PackageFragmentDescriptor? ?: return null

                        // Top-level classes get a new context built from the tables stored in the
                        // class proto, together with the name resolver and metadata version.
                        val typeTable = TypeTable(classProto.typeTable)
                        val versionRequirementTable =
                            VersionRequirementTables.create(classProto.versionRequirementTable)

                        context1 = context.createContext(
                            outerContext,
                            nameResolver,
                            typeTable,
                            versionRequirementTable,
                            classData.metadataVersion,
                            null,
                        )
                    }

                    // The descriptor is created lazily from the chosen context and the proto, with
                    // its source element taken from the class data.
                    return LazyClassDescriptor(
                        context1,
                        classProto,
                        nameResolver,
                        classData.metadataVersion,
                        classData.sourceElement,
                    )
                }
                12 -> {
                    (p1 as PackedOffset).packedValue
                    val binding = captured as ActivityHost
                    // The captured action runs only while the binding is enabled.
                    if (binding.enabled) binding.action.invoke()
                    return Unit
                }
                13 -> {
                    // A null throwable does nothing; any non-null throwable cancels the captured
                    // Android CancellationSignal.
                    val e = p1 as Throwable?
                    if (e != null) (captured as CancellationSignal).cancel()
                    return Unit
                }
                14 -> {
                    val parent = p1 as ComposeNode
                    val isRemember = parent.name == "remember"
                    val adapter = captured as ComposeViewAdapter
                    // A node that is not named remember and for which ComposeViewAdapter.b holds
                    // yields true. Otherwise the answer is whether some direct child is named
                    // remember and also satisfies b.
                    if (isRemember || !ComposeViewAdapter.b(adapter, parent)) {
                        return (parent.children as Iterable<*>).any {
                            it as ComposeNode
                            it.name == "remember" && ComposeViewAdapter.b(adapter, it)
                        }
                    }
                    return true
                }
                15 -> {
                    val isBackground = p1 as Boolean?
                    val application = captured as BaseApplication
                    // A null state is replaced by a new SessionState, so the check below always
                    // has an object to read.
                    val sessionState = application.updateState.getValue() as SessionState? ?: SessionState()
                    val purchase = RegistryEntry.state.getValue() as PurchaseStatus?
                    val storedValue = application.getDataSource().purchaseInfo.getValue() as PurchaseRecord?

                    if (!sessionState.shown) {
                        // isBackground is dereferenced only when the state is not yet shown; a
                        // null value there throws NullPointerException.
                        if (isBackground!!) {
                            sessionState.showRequested = true
                            // The modified state is written back so observers of updateState see
                            // the show request.
                            application.updateState.setValue(sessionState)
                        }
                    }
                    return Unit
                }
                16 -> {
                    val md = p1 as ModuleDescriptor
                    val fq = captured as PrimitiveTypeName
                    val prim = md.getBuiltIns()
                    // Branch 16 returns the Kotlin type for the captured primitive name from the
                    // module's built-ins.
                    val targetDescriptor = prim.getPrimitiveKotlinType(fq)
                    return targetDescriptor
                }
                17 -> {
                    val scope = p1 as DrawScope
                    val parameters = captured as TransformParams
                    // NaN marks an unset property, and each property below is applied only when it
                    // is set. If only one pivot is set, the other defaults to 0.5; for example,
                    // pivotX NaN and pivotY 0 give x 0.5 and y 0.
                    if (!parameters.pivotX.isNaN() || !parameters.pivotY.isNaN()) {
                        val x = if (parameters.pivotX.isNaN()) 0.5F else parameters.pivotX
                        // x's raw bits fill the high 32 bits and y's the low 32. The mask stops a
                        // negative raw value of y from sign-extending over x.
                        val y = if (parameters.pivotY.isNaN()) 0.5F else parameters.pivotY
                        // Both pivot fractions packed into one Long
                        scope.setTransformOrigin(
                            (x.toRawBits().toLong() shl 32 or (y.toRawBits().toLong() and 0xFFFFFFFFL))
                        )
                    }

                    var translationX = parameters.translationX
                    if (!translationX.isNaN()) {
                        scope.setTranslationX(translationX)
                    }

                    var translationY = parameters.translationY
                    if (!translationY.isNaN()) {
                        scope.setTranslationY(translationY)
                    }

                    val shadowElevation = parameters.shadowElevation
                    if (!shadowElevation.isNaN()) {
                        scope.setShadowElevation(shadowElevation)
                    }

                    val rotationX = parameters.rotationX
                    if (!rotationX.isNaN()) {
                        scope.setRotationX(rotationX)
                    }

                    val rotationY = parameters.rotationY
                    if (!rotationY.isNaN()) {
                        scope.setRotationY(rotationY)
                    }

                    val rotationZ = parameters.rotationZ
                    if (!rotationZ.isNaN()) {
                        scope.setRotationZ(rotationZ)
                    }

                    val scaleX = parameters.scaleX
                    val scaleY = parameters.scaleY
                    // Scale is applied as a pair: if only one axis is set, the other is set to 1
                    // so it is left unscaled.
                    if (!scaleX.isNaN() || !scaleY.isNaN()) {
                        scope.setScaleX(if (scaleX.isNaN()) 1F else scaleX)
                        scope.setScaleY(if (scaleY.isNaN()) 1F else scaleY)
                    }

                    val alpha = parameters.alpha
                    // Alpha, like the properties above, is written only when not NaN.
                    if (!alpha.isNaN()) scope.setAlpha(parameters.alpha)

                    return Unit
                }
                18 -> {
                    val b = p1 as SerialDescriptorBuilder
                    val builderAction = captured as SerialBuilderHolder
                    // Branch 18 clears the descriptor builder's annotations by replacing them with
                    // an empty list.
                    b.annotations = emptyList()
                    return Unit
                }
                19 -> {
                    val scope = p1 as DrawScope
                    val value = captured as FloatState
                    // The float state is read at draw time, so each draw uses its current value as
                    // alpha.
                    scope.setAlpha((value.value as Number).toFloat())
                    return Unit
                }
                20 -> {
                    val classId = p1 as ClassId
                    val part = captured as PackageFragment
                    // Branch 20 always answers that there is no source element.
                    return SourceElement.NO_SOURCE
                }
                21 -> {
                    val skuInfo = p1 as SkuInfo
                    // A sku with no iap item is returned unchanged; otherwise its promoted flag is
                    // always set, to false when sku is null.
                    skuInfo.iapItem?.apply {
                        var isPromoted = false
                        skuInfo.sku?.also {
                            // A null store config or null promoted value is turned into a non-null
                            // string by orEmpty before the StringsKt.E call.
                            isPromoted = StringsKt.E(
                                it.productDetails.productId,
                                (captured as StoreConfigItem?)?.promoted.orEmpty(),
                                false,
                            )
                        }
                        setPromotedStoreConfig(isPromoted)
                    }
                    return skuInfo
                }
                22 -> {
                    val chat = p1 as ActionEventHolder
                    val eventArgs = TooltipActionHolder.delegatedProperties[0]
                    val action = captured as PropertyValue
                    // Branch 22 stores the captured action as the tooltip property value on the
                    // given holder.
                    TooltipActionHolder.propertyKey.setValue(chat, action)
                    return Unit
                }
                23 -> {
                    val node = p1 as DragTarget

                    // A detached node is skipped along with its whole subtree.
                    if (!node.modifierNode.isAttached) {
                        return TraversalResult.SkipSubtreeAndContinueTraversal
                    } else {
                        node.dropTarget?.also {
                            // The drop target is checked with a new lambda of this same kind, and
                            // its descendants are traversed only when that check says to continue.
                            val lambda = SwitchLambda(captured as DatabaseErrorHandler, 23)
                            if (lambda.invoke(it) == TraversalResult.ContinueTraversal) {
                                TraversalUtils.traverseDescendants(it, lambda)
                            }
                        }
                        // The node's drop target and state are cleared after the check, whether or
                        // not a target existed.
                        node.dropTarget = null
                        node.dropState = null

                        return TraversalResult.ContinueTraversal
                    }
                }
                24 -> {
                    val b = p1 as Boolean
                    (captured as BooleanConsumer).invoke(b)
                    return Unit
                }
                25 -> {
                    val p = p1 as QuerySnapshot
                    val nonEmpty = !p.isEmpty
                    (captured as SwitchLambda).invoke(nonEmpty)
                    return Unit
                }
                26 -> {
                    val result = p1 as ResultHolder
                    // A copy of the holder with a null first field is resolved, and only the
                    // resolved value is returned.
                    return (captured as ResultMapper).resolve(
                        ResultHolder(
                            null,
                            result.value,
                            result.kind,
                            result.variant,
                            result.key,
                        )
                    ).value
                }
                27 -> {
                    val lambda = InitFlags.started
                    // started is shared rather than held per instance, so Unit is emitted only by
                    // the first call that flips it from false to true; later calls do nothing.
                    if (lambda.compareAndSet(false, true)) {
                        (captured as Emitter).emit(Unit)
                    }

                    return Unit
                }
                28 -> {
                    val viewHolder = p1 as ViewHolder
                    val asyncScope = captured as AsyncScope
                    val previewId = asyncScope.previewId
                    // Clipping applies only when the scope is active, has a clip, and has a
                    // preview id; otherwise the holder is rendered directly.
                    if (asyncScope.isActive && asyncScope.hasClip && previewId != null) {
                        val entityConverterBinder = viewHolder.getDrawContext()
                        // The size is saved before rendering so that the finally block can restore
                        // it.
                        val prevConnectionState = entityConverterBinder.getSize()
        
                        // save is paired with restore in finally, so the clip and size are undone
                        // even if render throws.
                        entityConverterBinder.getCanvas().save()
                        try {
                            val mainThreadObject = (entityConverterBinder.params as Transaction2).context
                            val rDao = mainThreadObject as RegisteredHostDao
                            rDao.getCanvas().clip(previewId)
        
                            asyncScope.render(viewHolder)
                        } finally {
                            entityConverterBinder.getCanvas().restore()
                            entityConverterBinder.setSize(prevConnectionState)
                        }
                    } else {
                        asyncScope.render(viewHolder)
                    }
                    return Unit
                }
                else -> {
                    val e = p1 as ViewHolder
                    val holderX = e.getDrawContext()
                    val conn = holderX.getCanvas()

                    // A null callback means nothing is drawn. Otherwise it receives the canvas and
                    // the current layer, which must be an AsyncScope.
                    val block = (captured as TaskHolder).callback as Function2<Any?, Any?, Any?>?
                    block?.invoke(conn, e.getDrawContext().currentLayer as AsyncScope)
                    return Unit
                }
            }
        }
}
