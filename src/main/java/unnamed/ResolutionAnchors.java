/*
 * Holds one shared NamedKey constant, created once when the class initializes.
 */
package unnamed;

public abstract class ResolutionAnchors {
	public static final NamedKey resolutionAnchorProvider = new NamedKey("ResolutionAnchorProvider", 4);
}
