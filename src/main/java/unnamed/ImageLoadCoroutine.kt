/*
 * Loads a bitmap for an image item on the loader's dispatcher and shows it in an ImageView,
 * written as a hand-built coroutine state machine. invoke makes a fresh instance through create
 * and runs it. Label 0 starts the load, and label 1 is the resume that carries the finished
 * bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.ImageView

class ImageLoadCoroutine(
    @JvmField val request: ImageItem,
    @JvmField val imageView: ImageView,
    completion: Continuation3?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope2, p2 as Continuation3) as ImageLoadCoroutine).invokeSuspend(
            Unit
        )
    }

    override fun create(value: Any?, completion: Continuation3): Continuation3 {
        return ImageLoadCoroutine(request, imageView, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var loaded: Any? = result
        when (label) {
            0 -> {
                val requestImpl: ImageItem = request
                val context: ServiceElement = requestImpl.loader
                val obj = requestImpl.source.url
                // label is set before the call, so a resume after suspension goes straight to the
                // result handling instead of starting the load again.
                label = 1
                val loadPart: LoadBitmapTask = LoadBitmapTask(context, obj, null)
                loaded = DrawStyle.runWithContext(context.dispatcher as DispatcherContext, loadPart, this)
                if (loaded === suspended) {
                    return suspended
                }
            }
            1 -> {
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val wrapper = loaded as Bitmap?
        if (wrapper != null) {
            imageView.setImageBitmap(wrapper)
        }
        // 0 is View.VISIBLE, so the view is shown even when the load gave no bitmap.
        imageView.visibility = 0
        return Unit
    }
}
