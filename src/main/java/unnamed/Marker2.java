package unnamed;

/**
 * An empty marker interface: implementing it adds no methods to provide.
 */
public interface Marker2 {}
