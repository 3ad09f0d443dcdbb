/*
 * A CloseableResource implementation that declares no members of its own.
 */
package unnamed;

public final class EmptyCloseable implements CloseableResource {
}
