/*
 * Two-valued mode switch in which PLAIN has ordinal 0 and TUNNELLED has ordinal 1.
 */
package unnamed;

public enum TunnelMode {
    PLAIN,

    TUNNELLED;
}
