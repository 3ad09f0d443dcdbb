/*
 * Groups a metadata-decoding base class with stateless static helpers. parseMetadata validates the
 * incoming buffer's layout and then passes it to the subclass's decodeMetadata. The companion
 * helpers cover video surface sizing, thread pool resizing, a short SHA-1 prefix, sizing and
 * tinting compound drawables, walking nested type declarations, the view tree lifecycle owner tag,
 * and visibility mapping. The helpers keep no state between calls and work only on their arguments
 * and the objects they call.
 */
package unnamed

import dramerex.tq0
import dramerex.vn
import android.content.Context
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.common.Metadata
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public abstract class ViewUtils {
    /**
     * rt.data!! throws NullPointerException when the buffer is missing.
     */
    open fun parseMetadata(rt: MetadataBuffer): Metadata? {
        val buffer = rt.data!!
        // Only a heap buffer at position 0 with array offset 0 passes, so decodeMetadata can index
        // buffer.array() directly from the start.
        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeMetadata(
            rt,
            buffer
        )
    }

    public abstract fun decodeMetadata(
        rt: MetadataBuffer,
        byteBuffer: ByteBuffer,
    ): Metadata?

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun hashKey(
            msgHash: String,
            objHash: Int,
        ): Int {
            // The object hash comes first when passed to HashUtils.combine, then 31, then the
            // message string.
            return HashUtils.combine(objHash, 31, msgHash)
        }

        @JvmStatic
        fun durationOf(
            value: Int,
            unit: DurationUnit,
            key: String,
        ): Duration {
            // Returns value measured in unit; for example, durationOf(10, DurationUnit.SECONDS,
            // ...) gives ten seconds, which is 10 000 ms.
            return value.toDuration(unit)
        }

        @JvmStatic
        fun fitSurfaceToAspect(view: SurfaceView?, videoWidth: Int, videoHeight: Int, viewWidth: Int, viewHeight: Int) {
            if (view != null) {
                val scaleX = viewWidth.toFloat() / videoWidth.toFloat()
                val scaleY = viewHeight.toFloat() / videoHeight.toFloat()
                val aspectRatio = videoWidth.toFloat() / videoHeight.toFloat()
                // Only FrameLayout params are adjusted; under any other parent, the safe cast
                // yields null and the view is left unchanged.
                val layoutParams = view.layoutParams as? FrameLayout.LayoutParams
                if (layoutParams != null) {
                    // A larger horizontal scale means height is the limit, so the surface fills
                    // the height and takes a narrower width. For a 1080x1920 video in a 1080x1080
                    // view, scaleX=1 and scaleY=0.5625, giving 607x1080. For a 1920x1080 video in
                    // the same view, the else branch gives 1080x607.
                    if (scaleX > scaleY) {
                        layoutParams.width = (viewHeight * aspectRatio).toInt()
                        layoutParams.height = viewHeight
                    } else {
                        layoutParams.width = viewWidth
                        layoutParams.height = (viewWidth / aspectRatio).toInt()
                    }
                    // Centre gravity places the fitted surface in the middle of the frame, leaving
                    // equal bars on both sides.
                    layoutParams.gravity = Gravity.CENTER
                    view.layoutParams = layoutParams
                }
            }
        }

        /** Sets the thread pool size to `size` and reads the keep-alive time from `flags`. */
        @JvmStatic
        fun configureThreadPool(
            threadPool: ThreadPoolExecutor,
            size: Int,
            flags: tq0,
        ) {
            // The key and a ten-second Duration are passed to flags.a. Its result must be a
            // Duration or the cast throws, and it is applied as keep-alive in whole milliseconds.
            threadPool.setKeepAliveTime(
                (flags.a(
                    "gad:thread_keep_alive_time",
                    durationOf(10, DurationUnit.SECONDS, "gad:thread_keep_alive_time"),
                    vn.j
                ) as Duration)
                    .inWholeMilliseconds, TimeUnit.MILLISECONDS
            )
            // ThreadPoolExecutor throws IllegalArgumentException if the core size would exceed the
            // maximum or the maximum would drop below the core. So when growing, the maximum is
            // raised first (4 to 8 sets max 8, then core 8), and when shrinking, the core is
            // lowered first.
            if (size > threadPool.maximumPoolSize) {
                threadPool.maximumPoolSize = size
                threadPool.corePoolSize = size
            } else {
                threadPool.corePoolSize = size
                threadPool.maximumPoolSize = size
            }
        }

        /** Returns a zero byte followed by the first four bytes of SHA-1 over a fixed header and both inputs. */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun sha1Prefix(key: ByteArray, iv: ByteArray): ByteArray? {
            // MessageDigest.getInstance throws NoSuchAlgorithmException if no provider offers
            // SHA-1.
            val sha1 = MessageDigest.getInstance("SHA-1")
            // The digest depends on the feed order, header then key then iv, so swapping key and
            // iv changes the result.
            sha1.update(byteArrayOf(0, 0, 0, 16))
            sha1.update(key)
            sha1.update(iv)
            val digest = sha1.digest()
            // A SHA-1 digest is 20 bytes, so the result is five bytes: a zero followed by digest
            // bytes 0 to 3.
            return if (digest.size < 4) null else byteArrayOf(0, digest[0], digest[1], digest[2], digest[3])
        }

        @JvmStatic
        public fun applyDrawable(textView: TextView, vectorTextViewParams: VectorTextViewParams) {
            val context: Context = textView.getContext()
            // Each axis is resolved in turn: an explicit pixel value, else that axis's dimension
            // resource, else the shared square size resource, else null. For example, with no
            // iconHeight and no heightRes, the height comes from squareSizeRes.
            val explicitHeight: Int? = vectorTextViewParams.iconHeight
                ?: vectorTextViewParams.heightRes?.let { Integer.valueOf(context.getResources().getDimensionPixelSize(it)) }
            val squareSizeRes: Int? = vectorTextViewParams.squareSizeRes
            val imageHeight = explicitHeight ?: squareSizeRes?.let { Integer.valueOf(context.getResources().getDimensionPixelSize(it)) }

            val explicitWidth: Int? = vectorTextViewParams.iconWidth
                ?: vectorTextViewParams.widthRes?.let { Integer.valueOf(context.getResources().getDimensionPixelSize(it)) }
            val imageWidth = explicitWidth ?: squareSizeRes?.let { Integer.valueOf(context.getResources().getDimensionPixelSize(it)) }

            // A side gets a drawable only when its resource id is set and loading succeeds. All
            // four sides share the same resolved size and tint.
            val startDrawable = vectorTextViewParams.drawableStartRes?.let { ResourceHelper.getDrawable(context, it)?.let { d -> DrawableUtils.resize(d, context, imageWidth, imageHeight).also { DrawableUtils.tint(it, vectorTextViewParams.tintColor) } } }
            val endDrawable = vectorTextViewParams.drawableEndRes?.let { ResourceHelper.getDrawable(context, it)?.let { d -> DrawableUtils.resize(d, context, imageWidth, imageHeight).also { DrawableUtils.tint(it, vectorTextViewParams.tintColor) } } }
            val bottomDrawable = vectorTextViewParams.drawableBottomRes?.let { ResourceHelper.getDrawable(context, it)?.let { d -> DrawableUtils.resize(d, context, imageWidth, imageHeight).also { DrawableUtils.tint(it, vectorTextViewParams.tintColor) } } }
            val topDrawable = vectorTextViewParams.drawableTopRes?.let { ResourceHelper.getDrawable(context, it)?.let { d -> DrawableUtils.resize(d, context, imageWidth, imageHeight).also { DrawableUtils.tint(it, vectorTextViewParams.tintColor) } } }
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom and sizes
            // each drawable by its own bounds. Under RTL, start and end swap so the start drawable
            // lands on the right.
            if (vectorTextViewParams.isRtlLayout) {
                textView.setCompoundDrawablesWithIntrinsicBounds(endDrawable, topDrawable, startDrawable, bottomDrawable)
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable)
            }
            // A pixel padding takes priority over the resource padding. If neither is set, the
            // TextView keeps its current padding.
            val padding = vectorTextViewParams.compoundDrawablePadding
            if (padding != null) {
                textView.setCompoundDrawablePadding(padding)
                return
            }
            val drawablePadding = vectorTextViewParams.compoundDrawablePaddingRes
            if (drawablePadding != null) {
                textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(drawablePadding))
            }
        }

        @JvmStatic
        fun buildTypeChain(base: Base, type: TypeParameterOwner?, i: Int): InnerTypeChain? {
            // Null or error types end the chain with null.
            if (type == null || ErrorChecks.isError(type)) {
                return null
            }
            // Each level takes the next slice of base.typeArguments, starting at i and as long as
            // its own declared parameter count. For arguments [A, B, C], an inner class with one
            // parameter inside an outer class with two takes [A], then the outer class takes [B,
            // C].
            val newOffset: Int = type.declaredTypeParameters.size + i
            if (type.isInner) {
                val list = base.typeArguments.subList(i, newOffset)
                return InnerTypeChain(type, list, buildTypeChain(base, type.container as? TypeParameterOwner, newOffset))
            }
            if (newOffset != base.typeArguments.size) {
                DescriptorChecks.isLocal(type)
            }
            // The first level that is not inner takes every remaining argument from i to the end.
            return InnerTypeChain(type, base.typeArguments.subList(i, base.typeArguments.size), null)
        }

        @JvmStatic
        fun getAllTypeParameters(type: TypeParameterOwner): List<TypeParameterNode> {
            val typeParameters2: List<TypeParameterNode> = type.declaredTypeParameters
            // A type that is neither inner nor contained directly in a callable keeps just its own
            // parameters.
            if (!type.isInner && (type.container !is CallableMember)) {
                return typeParameters2
            }
            // drop(1) skips the type itself, so parameters are collected from its containers
            // outward while the takeWhile condition holds.
            val declaredParams = generateSequence(type, DeclarationLambdas.containerOf)
                .drop(1)
                .takeWhile(ContainerLambdas.whileCondition)
                .filter(ContainerLambdas.filterCondition)
                .flatMap(SharedLambdas.typeParametersOf)
                .toList()
            // Type parameters of the nearest enclosing class, if any
            val classDeclaration = generateSequence(type, DeclarationLambdas.containerOf)
                .drop(1)
                .firstOrNull { it is ClassDeclaration } as ClassDeclaration?
            val chain: List<TypeParameterNode> = classDeclaration?.typeConstructor?.parameters ?: emptyList()
            if (declaredParams.isEmpty() && chain.isEmpty()) {
                return type.declaredTypeParameters
            }
            // Own parameters come first, then the collected ones, then those of the nearest class,
            // each wrapped with the count of own parameters. For own [T] and collected [U, V], the
            // result is T, then captured U and V, each built with 1.
            return typeParameters2 + (declaredParams + chain).map { CapturedTypeParameter(it, type, typeParameters2.size) }
        }

        @JvmStatic
        fun getLifecycleOwner(view: View): LifecycleHost? {
            // The sequence starts at the view itself and follows parentViewOf until it yields
            // null. The first non-null lifecycleOwnerOf result wins, or null is returned if none
            // is found.
            return generateSequence(view, SharedLambdas.parentViewOf)
                .mapNotNull(SharedLambdas.lifecycleOwnerOf)
                .firstOrNull() as LifecycleHost?
        }

        @JvmStatic
        fun setLifecycleOwner(view: View, lifecycleOwner: LifecycleHost?) {
            // The owner is stored as a view tag under the view-tree lifecycle owner id, and
            // passing null clears it, so getLifecycleOwner no longer finds it on this view.
            view.setTag(ViewTreeIds.view_tree_lifecycle_owner, lifecycleOwner)
        }

        @JvmStatic
        public fun toVisibility(xs: SourceVisibility): VisibilityDescriptor {
            // A visibility with a non-null entry in byVisibility is returned from the map; any
            // other visibility goes through toDescriptorVisibility.
            return VisibilityMappings.byVisibility[xs] ?: VisibilityConverters.toDescriptorVisibility(xs)
        }
    }

}
