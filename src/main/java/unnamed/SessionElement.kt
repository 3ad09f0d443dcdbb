/*
 * Abstract closeable service element that must supply an Executor. Loading the class builds a
 * JsonMapper and reads ServiceElement.baseKey's b when baseKey is non-null.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.Executor

abstract class SessionElement : ServiceElement(), Closeable, AutoCloseable {

    companion object {
        init {
            val mapper = JsonMapper(6)
            val func = ServiceElement.baseKey
            if (func != null) {
                func.b
            }
        }
    }

    public abstract fun getExecutor(): Executor
}
