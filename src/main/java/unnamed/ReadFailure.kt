package unnamed

/**
 * A result variant that carries the throwable from a failed read, exposed unchanged as cause.
 */
public class ReadFailure public constructor(readException: Throwable) : ResultBase() {
  /** The [Throwable] that caused the read operation to fail. */
  @JvmField public val cause: Throwable = readException
}
