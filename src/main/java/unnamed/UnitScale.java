/*
 * Density implementation that reports a fixed scale of 1.0 on both axes.
 */
package unnamed;

public final class UnitScale implements Density {
    @Override
    public final float getScaleX() {
        return 1.0f;
    }

    @Override
    public final float getScaleY() {
        return 1.0f;
    }
}
