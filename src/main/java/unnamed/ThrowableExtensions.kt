package unnamed

/** Records this caught exception, like [logException]. */
fun Throwable.handleException() = BrowserUtils.recordException(this)

/** Records this caught error, like [logError]. */
fun Throwable.logError() = BrowserUtils.recordException(this)
