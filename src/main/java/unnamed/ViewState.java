/*
 * Fixes mode at construction, while callback, enabled and pending start as null, false and false.
 */
package unnamed;

public final class ViewState {
  public StateCallback callback;
  public boolean enabled;
  public final int mode;
  public boolean pending;

  public ViewState(int mode) {
    this.mode = mode;
  }

}
