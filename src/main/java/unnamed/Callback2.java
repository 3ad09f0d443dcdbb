/*
 * Extends CallbackBase without adding members; it only narrows the type.
 */
package unnamed;

public interface Callback2 extends CallbackBase {}
