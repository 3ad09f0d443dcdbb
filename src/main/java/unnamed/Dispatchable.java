/*
 * Abstract base that declares one no-argument execute method for subclasses to implement.
 */
package unnamed;

public abstract class Dispatchable {
    public abstract void execute();
}
