/*
 * Three ways to render: chosen automatically, on hardware or in software.
 */
package unnamed;

public enum RenderMode {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE
}
