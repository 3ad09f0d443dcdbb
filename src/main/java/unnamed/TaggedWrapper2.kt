/*
 * Implements many unrelated callback, factory and renderer interfaces on one object whose
 * behaviour rests on two fields: an Int kind fixed at construction and a mutable value that each
 * method casts to the type it needs. A caller picks the constructor that fits its role and then
 * uses only that role's methods, because a method reading value fails at its cast when value holds
 * something else. The roles include merging discovered hosts into the connection state, loading
 * animations through a file cache, and rendering function, accessor, class and constructor
 * descriptors as text through a DescriptorPrinter. Others bridge enqueued calls to a CallFuture,
 * cancel or resume lists of pending requests, time cascading menu hovers, build chips-layout
 * offset rects, drive a store countdown and forward frame-layout calls. The companion holds shared
 * instances, the override-compatibility results and the builder of NotNull error messages.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.drawerlayout.widget.DrawerLayout
import co.solvaza.chiaki.DiscoveryHost
import co.solvaza.library.views.BaseApplication
import co.solvaza.psremote.databinding.ActivityDirectStoreOfferBinding
import co.solvaza.psremote.ui.store.DirectStoreLuckyActivity
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState
import com.facebook.ads.internal.api.AdComponentFrameLayout
import com.facebook.ads.internal.api.AdComponentViewParentApi
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipInputStream

// One class serves many small roles; `kind` selects the behaviour of the shared methods.
class TaggedWrapper2 : AdComponentViewParentApi, MenuPresenterCallback, ValueConsumer, ValueFunction,
    OffsetRectFactory, MenuItemHoverCallback, CountdownListener, CallAdapterSpec, CallResultCallback,
    DescriptorVisitor, ClassDataLookup, ViewCommand, InstanceFactory, Counter, KeyedStore, OperationFactory
{
    // Chooses the branch in accept, apply and toString, and the default value in the
    // single-argument constructor; it cannot change after construction.
    @JvmField
    val kind: Int

    // The one backing object for every role; each method casts it to its own type, so a kind and
    // value that don't match fail with a cast exception at first use.
    @JvmField
    var value: Any? = null

    // Kind 10 treats the argument as text to launch with, and every other kind treats it as a
    // freshly discovered host list.
    override fun accept(value: Any?) {
        when (kind) {
            10 -> {
                val text = value as String
                // An empty string launches nothing; a non-empty one starts ApplicationLaunchBlock,
                // with value as the BaseApplication, in a scope built on the IO dispatcher.
                if (text.isNotEmpty()) {
                    val defaultDispatcher = DispatcherRegistry.shared
                    CoroutineLauncher.launch(
                        CoroutineScopes.of(IoDispatcher.instance),
                        null,
                        ApplicationLaunchBlock(this.value as BaseApplication, text, null),
                        3
                    )
                }
            }
            else -> {
                // Every kind other than 10 needs value to be a HostDiscovery and the argument to
                // be a list of DiscoveryHost.
                val listDiscoveredHost = value as List<DiscoveryHost>
                val hostBinded = ConnectionTracker.instance.currentState()
                val discovery = this.value as HostDiscovery
                // The connected host is refreshed only while the tracker's state is
                // ConnectedState; in any other state the list is still published below.
                if (hostBinded is ConnectedState) {
                    // A discovered host matches only when its id is non-null and equal to the
                    // connected host's id, so hosts without an id are never merged.
                    val host = listDiscoveredHost.find {
                        it.getHostId() != null
                                && hostBinded.host.getHostId() == it.getHostId()
                    }
                    host?.let {
                        // The comparison must run before the copy below, or the old and new title
                        // ids would always be equal and onRunningAppChanged would never fire; a
                        // null callback is skipped.
                        if (hostBinded.host.getRunningAppTitleid() != it.getRunningAppTitleid()) {
                            discovery.onRunningAppChanged?.invoke()
                        }
                        hostBinded.host.setRunningAppTitleid(
                            it.getRunningAppTitleid()
                        )
                        hostBinded.host.setRunningAppName(
                            it.getRunningAppName()
                        )
                    }
                }
                // Published on every call, whether or not a host matched or a connection exists,
                // so subscribers always see the latest list.
                discovery.hostsSubject.onNext(listDiscoveredHost)
            }
        }
    }

    // Kind 28 returns value as a PresetValue and ignores the parameter; every other kind unpacks a
    // two-element array into the PairFunction held in value.
    override fun apply(parameter: Any?): Any? = when(kind) {
        28 -> (value as PresetValue)
        else -> (parameter as Array<*>).let {
            // Exactly two elements are required: a one-element array throws "Array of size 2
            // expected but got 1", and a non-array argument fails at the cast.
            if(it.size != 2) throw IllegalArgumentException("Array of size 2 expected but got " + it.size)
            (value as PairFunction).apply(it[0], it[1])
        }
    }

    // These three request hooks do nothing, and isPending reports false for every url.
    fun onBindRequest(request: SessionRequest) {}
    fun isPending(url: String): Boolean = false
    fun onUnbindRequest(request: SessionRequest) {}

    // Parses an animation as a zip or as JSON, straight from the stream or through a temporary
    // cache file, and then promotes that file to its final name once parsing succeeds.
    @Throws(IOException::class)
    fun loadAnimation(
        url: String,
        contentType: String?,
        stream: InputStream,
        cacheKey: String?
    ): CompositionResult {
        // A null content type counts as JSON, and only the part of the url before the first "?" is
        // checked, so "anim.lottie?v=2" yields "anim.lottie" and is read as a zip.
        val isZip =
            (contentType ?: "application/json").contains("application/zip") || url.split("\\?".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".lottie")
        val cache = value as TaggedWrapper
        var result: CompositionResult
        if (isZip) {
            AnimationLog.trace()
            val cacheType = CacheFileType.ZIP
            // Without a cache key the stream is parsed directly and the composition gets a null
            // key, so nothing is written to disk.
            if (cacheKey == null) {
                result = CompositionFactory.fromZipStream(ZipInputStream(stream), null)
            } else {
                // With a cache key the stream is first written to a temporary file in the cache,
                // and the composition is parsed from that file and keyed by the url, not by
                // cacheKey.
                val cachedResultFile = cache.writeTempCacheFile(url, stream, cacheType)
                val input = FileInputStream(cachedResultFile)
                result = CompositionFactory.fromZipStream(ZipInputStream(input), url)
            }
        } else {
            AnimationLog.trace()
            val cacheType = CacheFileType.JSON
            if (cacheKey == null) {
                result = CompositionFactory.fromJsonStream(stream, null)
            } else {
                val cachedResultFile = cache.writeTempCacheFile(url, stream, cacheType)
                val input = FileInputStream(File(cachedResultFile.absolutePath))
                result = CompositionFactory.fromJsonStream(input, url)
            }
        }
        // Only a successful parse promotes the file; after a failed parse the temporary file stays
        // under its temporary name.
        if (cacheKey != null && result.value != null) {
            val cacheType = if (isZip) CacheFileType.ZIP else CacheFileType.JSON
            val cachedFile = File(
                cache.cacheDirectory(),
                TaggedWrapper.cacheFileName(url, cacheType, true)
            )
            val tempPath = cachedFile.absolutePath
            val newPath = tempPath.replace(".temp", "")
            val newFile = File(newPath)
            // A failed rename is only logged as a warning; the parsed result is still returned.
            val renamed = cachedFile.renameTo(newFile)
            newFile.toString()
            AnimationLog.trace()
            if (!renamed) {
                AnimationLog.warning(
                    "Unable to rename cache file " + cachedFile.absolutePath + " to " + newFile.absolutePath + "."
                )
            }
        }
        return result
    }

    // Appends a function's header to builder: annotations, context receivers, visibility, modality
    // and modifiers, then "fun", type parameters, receiver, name, parameters and return type, each
    // part gated by the printer's options.
    fun renderFunction(descriptor: FunctionLikeDescriptor, builder: StringBuilder) {
        val printer = value as DescriptorPrinter
        val options = printer.options
        val properties = DescriptorPrinterOptions.PROPERTIES
        // When the printer starts from the name, everything before the name is skipped, including
        // "fun", the type parameters and the receiver.
        if (!printer.startsFromName()) {
            if (!(options.skipFunctionModifiers.getValue(options, properties[5]) as Boolean)) {
                printer.renderAnnotations(builder, descriptor, null)
                printer.renderContextReceivers(builder, descriptor.contextReceiverParameters())
                printer.renderVisibility(descriptor.getVisibility(), builder)
                printer.renderCallableModality(descriptor, builder)
                if (options.renderAdditionalModifiers.getValue(options, properties[42]) as Boolean) {
                    printer.renderMemberModifiers(descriptor, builder)
                }
                printer.renderOverride(descriptor, builder)
                if (options.renderAdditionalModifiers.getValue(options, properties[42]) as Boolean) {
                    // a modifier already present on an overridden function is repeated only when modifiers are always rendered
                    val renderOperator = descriptor.isOperator() && (
                            descriptor.overriddenDescriptors().none { (it as FunctionLikeDescriptor).isOperator() }
                                    || options.alwaysRenderModifiers.getValue(options, properties[38]) as Boolean)
                    val renderInfix = descriptor.isInfix() && (
                            descriptor.overriddenDescriptors().none { (it as FunctionLikeDescriptor).isInfix() }
                                    || options.alwaysRenderModifiers.getValue(options, properties[38]) as Boolean)
                    // When additional modifiers are off, only "suspend" is written, so tailrec,
                    // inline, infix and operator vanish from the output.
                    printer.renderModifier(builder, descriptor.isTailrec(), "tailrec")
                    printer.renderModifier(builder, descriptor.isSuspend(), "suspend")
                    printer.renderModifier(builder, descriptor.isInline(), "inline")
                    printer.renderModifier(builder, renderInfix, "infix")
                    printer.renderModifier(builder, renderOperator, "operator")
                } else {
                    printer.renderModifier(builder, descriptor.isSuspend(), "suspend")
                }
                printer.renderMemberKind(descriptor, builder)
                // The two hidden-for-resolution markers are emitted only in verbose mode, as
                // inline block comments followed by a space.
                if (printer.isVerbose()) {
                    if (descriptor.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(printer.renderKeyword("fun")).append(" ")
            printer.renderTypeParameters(descriptor.getTypeParameters(), builder, true)
            printer.renderReceiver(descriptor, builder)
        }
        printer.renderName(descriptor, builder, true)
        printer.renderValueParameters(descriptor.valueParameters(), descriptor.hasStableParameterNames(), builder)
        printer.renderReceiverAfterName(descriptor, builder)
        val returnType = descriptor.getReturnType()
        // The return type is written unless withoutReturnType is set; a Unit return is dropped
        // unless renderUnitReturnType is on, so "fun f(): Unit" prints as "fun f()", and a null
        // return type prints ": [NULL]".
        if (!(options.withoutReturnType.getValue(options, properties[10]) as Boolean)) {
            if (options.renderUnitReturnType.getValue(options, properties[9]) as Boolean
                || returnType == null
                || !BuiltInTypes.isTypeOf(returnType, StandardTypeNames.unit)
            ) {
                builder.append(": ").append(if (returnType == null) "[NULL]" else printer.renderType(returnType))
            }
        }
        printer.renderWhereSuffix(builder, descriptor.getTypeParameters())
    }

    // Renders a getter or setter according to the printer's accessor policy; s is the word written
    // before "for".
    fun renderAccessor(n: AccessorDescriptor, builder: StringBuilder, s: String) {
        val printer = value as DescriptorPrinter
        val options = printer.options
        val policy = options.accessorRenderingPolicy.getValue(
            options,
            DescriptorPrinterOptions.PROPERTIES[31]
        ) as AccessorRenderingPolicy
        // Ordinal 0 writes the modifiers, then for example "getter for ", then the owning
        // property; ordinal 1 renders the accessor as an ordinary function; any other ordinal
        // appends nothing.
        when (policy.ordinal) {
            0 -> {
                printer.renderMemberModifiers(n, builder)
                builder.append("$s for ")
                DescriptorPrinter.renderProperty(printer, (n as BaseAccessorDescriptor).correspondingProperty(), builder)
            }
            1 -> renderFunction(n, builder)
        }
    }

    // Appends a class-like declaration's header: modifiers and keyword, name or companion wording,
    // type parameters, primary constructor, supertypes and where clause; the result is always
    // Unit.
    fun renderClassHeader(descriptor: ClassLikeDescriptor, builder: StringBuilder): Any {
        val printer = value as DescriptorPrinter
        val isEnumEntry = descriptor.getKind() === DeclarationKind.ENUM_ENTRY
        if (!printer.startsFromName()) {
            printer.renderAnnotations(builder, descriptor, null)
            printer.renderContextReceivers(builder, descriptor.contextReceivers())
            if (!isEnumEntry) {
                printer.renderVisibility(descriptor.getVisibility(), builder)
            }
            // Modality is left out when it is implied: an abstract interface, or a final object or
            // other singleton kind; an abstract class, for instance, still gets its modality
            // rendered.
            if ((descriptor.getKind() !== DeclarationKind.INTERFACE
                        || descriptor.modality() !== ModalityKind.ABSTRACT)
                && (!descriptor.getKind().isSingleton()
                        || descriptor.modality() !== ModalityKind.FINAL)
            ) {
                printer.renderModality(
                    descriptor.modality(), builder,
                    DescriptorPrinter.implicitModality(descriptor)
                )
            }
            printer.renderMemberModifiers(descriptor, builder)
            printer.renderModifier(
                builder,
                printer.modifiers().contains(RenderModifier.INNER) && descriptor.isInner(),
                "inner"
            )
            printer.renderModifier(
                builder,
                printer.modifiers().contains(RenderModifier.DATA) && descriptor.isData(),
                "data"
            )
            printer.renderModifier(
                builder,
                printer.modifiers().contains(RenderModifier.INLINE) && descriptor.isInline(),
                "inline"
            )
            printer.renderModifier(
                builder,
                printer.modifiers().contains(RenderModifier.VALUE) && descriptor.isValue(),
                "value"
            )
            printer.renderModifier(
                builder,
                printer.modifiers().contains(RenderModifier.FUN) && descriptor.isFun(),
                "fun"
            )
            // A type alias gets "typealias", a companion gets "companion object", and anything
            // else gets a keyword chosen by the ordinal of its declaration kind.
            builder.append(
                printer.renderKeyword(
                    when (descriptor) {
                        is TypeAliasDeclaration -> "typealias"
                        else -> if (descriptor.isCompanion()) {
                            "companion object"
                        } else {
                            // Only ordinals 0 to 5 are mapped; any further kind throws
                            // UnmatchedBranchException instead of writing a keyword.
                            when (descriptor.getKind().ordinal) {
                                0 -> "class"
                                1 -> "interface"
                                2 -> "enum class"
                                3 -> "enum entry"
                                4 -> "annotation class"
                                5 -> "object"
                                else -> throw UnmatchedBranchException(0)
                            }
                        }
                    }
                )
            )
        }
        val options = printer.options
        // When the companion-name option is on, "companion object" is added here only if the
        // keyword step above was skipped, followed by "of" and the containing class's name when
        // there is one.
        if (DescriptorChecks.isCompanionObject(descriptor)) {
            if (options.renderCompanionObjectName.getValue(options, DescriptorPrinterOptions.PROPERTIES[30]) as Boolean) {
                if (printer.startsFromName()) {
                    builder.append("companion object")
                }
                DescriptorPrinter.appendSpaceIfNeeded(builder)
                val containingClass = descriptor.containingDeclaration()
                if (containingClass != null) {
                    builder.append("of ")
                    builder.append(printer.formatName(containingClass.getName(), false))
                }
            }
            // The companion's own name is written in verbose mode or when it differs from the
            // default companion name, so an unnamed companion shows only its keyword.
            if (printer.isVerbose() || descriptor.getName() != ReservedNames.defaultCompanion
            ) {
                if (!printer.startsFromName()) {
                    DescriptorPrinter.appendSpaceIfNeeded(builder)
                }
                builder.append(printer.formatName(descriptor.getName(), true))
            }
        } else {
            if (!printer.startsFromName()) {
                DescriptorPrinter.appendSpaceIfNeeded(builder)
            }
            printer.renderName(descriptor, builder, true)
        }

        if (!isEnumEntry) {
            val typeParameters = descriptor.declaredTypeParameters()
            printer.renderTypeParameters(typeParameters, builder, false)
            printer.renderCapturedTypeParameters(descriptor, builder)

            // Singletons never show a primary constructor; for other kinds it appears only when
            // the option is on and a primary constructor exists.
            if (!descriptor.getKind().isSingleton()
                && options.renderPrimaryConstructor.getValue(options, DescriptorPrinterOptions.PROPERTIES[7]) as Boolean)
            {
                val unsubstitutedPrimaryConstructor = descriptor.primaryConstructor()

                if (unsubstitutedPrimaryConstructor != null) {
                    builder.append(" ")

                    printer.renderAnnotations(builder, unsubstitutedPrimaryConstructor, null)

                    val constructorFunction = unsubstitutedPrimaryConstructor as BaseFunctionDescriptor
                    printer.renderVisibility(
                        constructorFunction
                            .getVisibility(), builder
                    )
                    builder.append(printer.renderKeyword("constructor"))
                    printer.renderValueParameters(
                        constructorFunction.valueParameters(),
                        unsubstitutedPrimaryConstructor.hasStableParameterNames(), builder
                    )
                }
            }

            if (!(options.withoutSuperTypes.getValue(options, DescriptorPrinterOptions.PROPERTIES[21]) as Boolean)
                && !BuiltInTypes.isNothing(descriptor.defaultType())
            ) {
                val supertypes = descriptor.typeConstructor().supertypes()

                // Supertypes are skipped when the list is empty or holds only Any, so "class A" is
                // not printed as "class A : Any".
                if (!supertypes.isEmpty() && (supertypes.size != 1
                            || !BuiltInTypes.isAny(supertypes.iterator().next() as KotlinTypeModel))
                ) {
                    DescriptorPrinter.appendSpaceIfNeeded(builder)

                    builder.append(": ")

                    supertypes.joinTo(builder, ", ", transform = PrinterFunction(printer, 2))
                }
            }

            printer.renderWhereSuffix(builder, typeParameters)
        }
        // The Unit return value satisfies the visitor contract; all output goes into builder.
        return Unit
    }

    // This getter, the setter, variable and function visitors below treat data as the
    // StringBuilder to append to and return Unit.
    override fun renderGetter(descriptor: GetterDescriptor, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "getter")
        return Unit
    }

    override fun renderSetter(descriptor: SetterDescriptor, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "setter")
        return Unit
    }

    override fun renderVariable(descriptor: PropertyLikeDescriptor, data: Any?): Any {
        DescriptorPrinter.renderProperty(value as DescriptorPrinter, descriptor, data as StringBuilder)
        return Unit
    }

    override fun renderFunctionDeclaration(descriptor: FunctionLikeDescriptor, data: Any?): Any {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    // Renders a constructor as annotations, optional visibility, optional "constructor" keyword
    // and name, parameters, an optional delegating this-call and a where clause.
    override fun renderConstructor(descriptor: ConstructorLikeDescriptor, data: Any?): Any {
        val builder = data as StringBuilder
        val printer = value as DescriptorPrinter
        printer.renderAnnotations(builder, descriptor, null)
        val options = printer.options
        val properties = DescriptorPrinterOptions.PROPERTIES
        // Visibility is skipped only for constructors of sealed classes unless the always-render
        // option is set; renderVisibility's Boolean result says whether anything was written.
        val visibilityRendered =
            if (options.alwaysRenderConstructorVisibility.getValue(options, properties[13]) as Boolean
                || descriptor.constructedClass().modality() != ModalityKind.SEALED
            ) {
                printer.renderVisibility(descriptor.getVisibility(), builder)
            } else {
                false
            }
        printer.renderMemberKind(descriptor, builder)
        val alwaysRenderKeyword = options.renderConstructorKeyword.getValue(options, properties[39]) as Boolean
        val isPrimary = descriptor.isPrimary
        // The keyword appears when the option forces it, when the constructor is secondary, or
        // when visibility was written: a plain primary constructor with nothing rendered gets no
        // keyword.
        val keywordRendered = alwaysRenderKeyword || !isPrimary || visibilityRendered
        if (keywordRendered) {
            builder.append(printer.renderKeyword("constructor"))
        }
        val containingClass = descriptor.containingDeclaration()
        if (options.renderConstructorName.getValue(options, properties[24]) as Boolean) {
            if (keywordRendered) {
                builder.append(" ")
            }
            printer.renderName(containingClass, builder, true)
            printer.renderTypeParameters(descriptor.getTypeParameters(), builder, false)
        }
        printer.renderValueParameters(descriptor.valueParameters(), descriptor.hasStableParameterNames(), builder)
        // Secondary constructors can show a delegating call built from the primary constructor's
        // required parameters: with two such parameters the output gains " : this(" plus two
        // placeholders separated by ", " and then ")".
        if (options.renderDelegatingThisCall.getValue(options, properties[15]) as Boolean
            && !isPrimary && containingClass != null
        ) {
            val primaryConstructor = containingClass.primaryConstructor()
            if (primaryConstructor != null) {
                val parametersWithoutDefault = ArrayList<Any?>()
                for (parameter in (primaryConstructor as BaseFunctionDescriptor).valueParameters()) {
                    val valueParameter = parameter as DeclaredValueParameter
                    // Parameters with a default value or a vararg element type are left out; if
                    // none remain, no delegating call is written.
                    if (!valueParameter.declaresDefaultValue() && valueParameter.varargElementType == null) {
                        parametersWithoutDefault.add(parameter)
                    }
                }
                if (!parametersWithoutDefault.isEmpty()) {
                    builder.append(" : ")
                    builder.append(printer.renderKeyword("this"))
                    builder.append(
                        parametersWithoutDefault.joinToString(", ", "(", ")", transform = ParameterTransforms.placeholder)
                    )
                }
            }
        }
        // The where clause goes with the name and type parameters, so it is written only when the
        // constructor name is.
        if (options.renderConstructorName.getValue(options, DescriptorPrinterOptions.PROPERTIES[24]) as Boolean) {
            printer.renderWhereSuffix(builder, descriptor.getTypeParameters())
        }
        return Unit
    }

    // Needs value to be an AtomicLong, as the kind-9 constructor supplies.
    override fun increment() {
        (value as AtomicLong).getAndAdd(1L)
    }

    // Scans the fragments that PackageFragments returns for the class's package and returns the
    // first non-null match from a ClassLookupFragment; other fragment types are skipped, and null
    // means no fragment knew the class.
    override fun findClass(classId: ClassIdentifier): ClassDataEntry? {
        val packageFqName = classId.packageName()
        for (fragment in PackageFragments.collect(value as PackageFragmentSource, packageFqName)) {
            if (fragment is ClassLookupFragment) {
                val result = fragment.lookup.findClass(classId)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    // Returns the future at once; the call completes it later through a TaggedWrapper callback of
    // kind 13 that holds the future.
    override fun adapt(call: DeferredCall): Any {
        val future = CallFuture(call)
        call.enqueue(TaggedWrapper(future, 13))
        return future
    }

    // Cancels every pending request in the NodeArray held in value with the given exception, then
    // reports whatever is still left in the array.
    fun cancelAllRequests(e: CancellationException) {
        val requests = value as NodeArray
        val sz = requests.size
        // All continuations are copied out before any of them is cancelled, so the cancel loop
        // never reads requests.items while cancellations run.
        val reqs = arrayOfNulls<CancellableRequest>(sz)
        for (i in 0 until sz) {
            reqs[i] = (requests.items[i] as PendingRequest).continuation
        }
        for (i in reqs.indices) {
            reqs[i]!!.cancel(e)
        }
        // After cancellation the array is expected to be empty; any remaining entries only trigger
        // a diagnostic report, and nothing throws.
        if (requests.size != 0) {
            Diagnostics.report("uncancelled requests present")
        }
    }

    // Resumes each pending continuation with Unit in index order and then empties the array, so
    // each request is resumed once.
    fun resumeAllRequests() {
        val requests = value as NodeArray
        val sz = requests.size
        for (i in 0 until sz) {
            (requests.items[i] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    // Completes the CallFuture held in value with the call's exception.
    override fun onFailure(call: CallHandle, e: Throwable) {
        (value as CallFuture).completeExceptionally(e)
    }

    // A response whose raw status is not successful completes the future exceptionally with an
    // HttpStatusException wrapping that response, not with its body.
    override fun onResponse(call: CallHandle, response: CallResponse) {
        val future = value as CallFuture
        if (response.raw.isSuccessful) {
            future.complete(response.body)
        } else {
            future.completeExceptionally(HttpStatusException(response))
        }
    }

    // Delays switching to the hovered item by 200 ms, so brief passes across items don't open or
    // close submenus.
    override fun onMenuItemEntered(menu: MenuModel, item: MenuItemModel) {
        val popup = value as CascadingPopup
        // A null token removes every pending callback and message, so only the newest hover can
        // ever fire.
        popup.handler.removeCallbacksAndMessages(null)
        val index = popup.showingMenus.indexOfFirst {
            (it as ShownMenu).menu === menu
        }
        // A menu that is no longer showing schedules nothing; for the last shown menu the next
        // shown menu is null.
        if (index == -1) return
        val nextShownMenu = popup.showingMenus.getOrNull(index + 1) as ShownMenu?
        val switchTask = MenuHoverRunnable(this, nextShownMenu, item, menu, 1)
        // The task is posted with the menu as its token, so onMenuItemExited can cancel just that
        // menu's pending task.
        popup.handler.postAtTime(switchTask, menu, SystemClock.uptimeMillis() + 200L)
    }

    // Cancels only the callbacks posted with this menu as token.
    override fun onMenuItemExited(menu: MenuModel, item: MenuItemModel) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    // Only opening the root menu notifies the window callback, and only with an action bar and a
    // delegate that is not destroyed; the result is always true.
    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        if (subMenu === subMenu.getRootMenu()) {
            val delegate = value as WindowDelegate
            if (delegate.hasActionBar) {
                val callback = delegate.window.getCallback()
                if (callback != null && !delegate.isDestroyed) {
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    // Finds the panel that owns the root menu (or the menu itself when it is the root) and closes
    // it.
    override fun onCloseMenu(subMenu: MenuModel, allMenusAreClosing: Boolean) {
        val parentMenu = subMenu.getRootMenu()
        val isSubMenu = parentMenu !== subMenu
        val menuToSearch = if (isSubMenu) parentMenu else subMenu
        val delegate = value as WindowDelegate
        val panels = delegate.panels
        var menu: PanelState? = null
        // A null panel list gives a count of zero, so no panel is found and nothing is closed.
        val itemCount = panels?.size ?: 0
        for (i in 0 until itemCount) {
            val candidate = panels!![i]
            if (candidate != null
                && candidate.menu === menuToSearch
            ) {
                menu = candidate
                break
            }
        }
        if (menu != null) {
            // Closing a submenu reports onPanelClosed with the parent menu and forces the panel
            // closed, while closing the root passes allMenusAreClosing through.
            if (isSubMenu) {
                delegate.callOnPanelClosed(menu.featureId, menu, parentMenu)
                delegate.closePanel(menu, true)
            } else {
                delegate.closePanel(menu, allMenusAreClosing)
            }
        }
    }

    // Both operations are fixed IndexedOperation instances, 2 for the secondary and 5 for the
    // primary.
    override fun secondaryOperation(): Operation = IndexedOperation(2)

    override fun primaryOperation(): Operation = IndexedOperation(5)

    // Builds a new ComposedComponent on each call from the source and config in the FactoryInputs
    // held in value.
    override fun create(): Any {
        val inputs = value as FactoryInputs
        return ComposedComponent(inputs.source as ComponentSource, inputs.config as ComponentConfig)
    }

    // A null item removes the key, since ConcurrentHashMap does not accept null values.
    override fun store(item: Any?, key: String) {
        val map = value as ConcurrentHashMap<String, Any>
        if (item != null) {
            map.put(key, item)
        } else {
            map.remove(key)
        }
    }

    // These accessors return constants and ignore value.
    fun getUuid(): UUID = UuidConstants.DEFAULT

    fun getSize(): Int = 1

    // A null value ends in throwArgumentError(5), an IllegalStateException saying that getResult
    // of OverrideCompatibilityInfo must not return null.
    fun getVisibilityOrThrow(): OverrideCompatibility {
        val result = value as OverrideCompatibility?
        if (result == null) {
            throwArgumentError(5)
        }
        return result
    }

    fun getModuleFragment(): ModuleFragment = value as ModuleFragment

    override fun responseType(): Type = value as Type

    // When state.b is null the result is an empty rect; otherwise it has the same left and right
    // as that rect and runs from 0 down to its top.
    override fun createBackwardOffsetRect(state: AnchorViewState): Rect {
        val childRect = state.b ?: return Rect(0, 0, 0, 0)
        return Rect(childRect.left, 0, childRect.right, childRect.top)
    }

    // Each side comes from state.b when present; otherwise the top is the padding top, and left
    // and right are the horizontal paddings only when state.a is 0 and 0 otherwise: padding 8, 4,
    // 8 with state.a 0 gives Rect(8, 4, 8, 0).
    override fun createForwardOffsetRect(state: AnchorViewState): Rect {
        val childRect = state.b
        val layoutManager = value as androidx.recyclerview.widget.v
        return Rect(
            childRect?.left ?: if (state.a == 0) layoutManager.getPaddingLeft() else 0,
            childRect?.top ?: layoutManager.getPaddingTop(),
            childRect?.right ?: if (state.a == 0) layoutManager.getPaddingRight() else 0,
            0
        )
    }

    // Needs at least four characters and shows the first two, then the next two: "0512" becomes
    // "05 : 12", seven characters, which matches the builder's capacity.
    override fun onTick(timeString: String) {
        ((value as DirectStoreLuckyActivity).getViewBinding() as ActivityDirectStoreOfferBinding).countdownText.text =
            buildString(7) {
                append(timeString[0]).append(timeString[1])
                append(" : ")
                append(timeString[2]).append(timeString[3])
            }
    }

    // The text is set to zero before the activity finishes, so the last frame shown reads "00 :
    // 00".
    override fun onFinish() {
        val activity = value as DirectStoreLuckyActivity
        (activity.getViewBinding() as ActivityDirectStoreOfferBinding).countdownText.text = "00 : 00"
        activity.finish()
    }

    // Kind 11 prints the contents of its map; every other kind uses the default object string.
    override fun toString(): String = when (kind) {
        11 -> (value as ConcurrentHashMap<*, *>).toString()
        else -> super.toString()
    }

    // True only when both DrawerLayout checks on the view pass and the follow-up call has been
    // made; otherwise nothing is called and false is returned.
    override fun perform(view: View, arguments: ViewCommandArguments?): Boolean =
        if (DrawerLayout.k(view) &&
            (value as DrawerLayout).g(view) != 2
        ) {
            (value as DrawerLayout).b(view, true)
            true
        } else false

    // This and each override below pass their arguments unchanged to a static on
    // AdComponentFrameLayout, with value as the layout.
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$801`(value as AdComponentFrameLayout, child, index, params)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$001`(value as AdComponentFrameLayout, params)
    }

    override fun addView(child: View, width: Int, height: Int) {
        AdComponentFrameLayout.`access$1201`(value as AdComponentFrameLayout, child, width, height)
    }

    override fun onMeasure(childWidthSpec: Int, childHeightSpec: Int) {
        AdComponentFrameLayout.`access$101`(value as AdComponentFrameLayout, childWidthSpec, childHeightSpec)
    }

    override fun setMeasuredDimension(childWidth: Int, childHeight: Int) {
        AdComponentFrameLayout.`access$401`(value as AdComponentFrameLayout, childWidth, childHeight)
    }

    override fun bringChildToFront(child: View) {
        AdComponentFrameLayout.`access$501`(value as AdComponentFrameLayout, child)
    }

    override fun addView(child: View, index: Int) {
        AdComponentFrameLayout.`access$1001`(value as AdComponentFrameLayout, child, index)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        AdComponentFrameLayout.`access$701`(value as AdComponentFrameLayout, changedView, visibility)
    }

    override fun onAttachedToWindow() {
        AdComponentFrameLayout.`access$201`(value as AdComponentFrameLayout)
    }

    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        AdComponentFrameLayout.`access$1101`(value as AdComponentFrameLayout, child, params)
    }

    override fun onDetachedFromWindow() {
        AdComponentFrameLayout.`access$301`(value as AdComponentFrameLayout)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        AdComponentFrameLayout.`access$601`(value as AdComponentFrameLayout, hasWindowFocus)
    }

    override fun addView(child: View) {
        AdComponentFrameLayout.`access$901`(value as AdComponentFrameLayout, child)
    }

    // There is never a containing source.
    fun getContainingSource(): ContainingSource? = null

    companion object {
        @JvmField
        val DEFAULT_HOLDER: TaggedHolder = TaggedHolder(1)

        /**
         * Kind-2 override results pair a compatibility value with a reason string; this one is the
         * shared OVERRIDABLE result.
         */
        @JvmField
        val SUCCESS_RESULT: TaggedWrapper2 = TaggedWrapper2(
            2,
            OverrideCompatibility.OVERRIDABLE,
            "SUCCESS"
        )

        /**
         * Built with a null value, so logDebug and logWarning do nothing until value is assigned.
         */
        @JvmField
        val SILENT_LOGGER: TaggedWrapper2 = TaggedWrapper2(3, false)

        /**
         * Each call creates a new kind-2 INCOMPATIBLE result; conflict below does the same with
         * CONFLICT.
         */
        @JvmStatic
        fun incompatible(reason: String): TaggedWrapper2 = TaggedWrapper2(2, OverrideCompatibility.INCOMPATIBLE, reason)

        /**
         * The platform's obtain takes hierarchical before selectionMode, so those two arguments
         * swap places on the way through.
         */
        @JvmStatic
        fun obtainCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean
        ): TaggedWrapper2 = TaggedWrapper2(
            AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode),
            4
        )

        /**
         * Builds a NotNull error message from kind: 1 to 4 describe a null argument and throw
         * IllegalArgumentException, and every other kind describes a null return and throws
         * IllegalStateException.
         */
        @JvmStatic
        fun throwArgumentError(kind: Int): Nothing {
            val explanation = if (kind != 1 && kind != 2 && kind != 3 &&
                kind != 4
            ) {
                "@NotNull method %s.%s must not return null"
            } else {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            }
            // Argument messages have three placeholders, for parameter, class and method, and
            // return messages have two, for class and method.
            val args = arrayOfNulls<Any>(if (kind != 1 && kind != 2 && kind != 3 && kind != 4) 2 else 3)
            if (kind != 1 && kind != 2) {
                if (kind == 3) {
                    args[0] = "success"
                } else if (kind != 4) {
                    args[0] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil\$OverrideCompatibilityInfo"
                } else {
                    args[0] = "debugMessage"
                }
            } else {
                args[0] = "debugMessage"
            }
            when (kind) {
                1, 2, 3, 4 -> args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil\$OverrideCompatibilityInfo"
                5 -> args[1] = "getResult"
                6 -> args[1] = "getDebugMessage"
                else -> args[1] = "success"
            }
            when (kind) {
                1 -> args[2] = "incompatible"
                2 -> args[2] = "conflict"
                3, 4 -> args[2] = "<init>"
            }
            // Kind 1 gives "Argument for @NotNull parameter 'debugMessage' of
            // …OverrideCompatibilityInfo.incompatible must not be null", and kind 6 gives
            // "@NotNull method …OverrideCompatibilityInfo.getDebugMessage must not return null".
            val message = String.format(explanation, *args)
            throw if (kind != 1 && kind != 2 && kind != 3 && kind != 4) {
                IllegalStateException(message)
            } else {
                IllegalArgumentException(message)
            }
        }

        /**
         * Uses the safe-call operator, so a null logger value makes both logging functions no-ops.
         */
        @JvmStatic
        fun logDebug(s: String, vararg objects: Any?) {
            (SILENT_LOGGER.value as com.fyber.inneractive.sdk.ignite.k?)?.d(s, *objects)
        }

        @JvmStatic
        fun logWarning(s: String, vararg objects: Any?) {
            (SILENT_LOGGER.value as com.fyber.inneractive.sdk.ignite.k?)?.w(s, *objects)
        }

        @JvmStatic
        fun conflict(reason: String): TaggedWrapper2 = TaggedWrapper2(2, OverrideCompatibility.CONFLICT, reason)
    }

    // Only kind and initialValue are stored.
    constructor(kind: Int, initialValue: Any?, extra: Any?) {
        this.kind = kind
        this.value = initialValue
    }

    // Leaves value null.
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    // The argument order is the reverse of the three-argument form: value first, then kind.
    constructor(initialValue: Any?, kind: Int) {
        this.kind = kind
        this.value = initialValue
    }

    // Picks a default value by kind: an AtomicLong for 9, a ConcurrentHashMap for 11, a NodeArray
    // with 16 slots for 12, a Bundle for 13, and a HashMap for any other kind.
    constructor(kind: Int) {
        this.kind = kind
        this.value = when (kind) {
            9 -> AtomicLong()
            11 -> ConcurrentHashMap<Any, Any>()
            12 -> NodeArray(arrayOfNulls<PendingRequest>(16))
            13 -> Bundle()
            else -> HashMap<Any, Any>()
        }
    }

    // Always kind 22, holding the provider that findClass searches.
    constructor(packageFragmentProvider: PackageFragmentSource) {
        this.kind = 22
        this.value = packageFragmentProvider
    }
}
