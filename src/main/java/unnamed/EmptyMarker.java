/*
 * Has no fields or methods, so an instance carries no state beyond its type.
 */
package unnamed;

public final class EmptyMarker {
}
