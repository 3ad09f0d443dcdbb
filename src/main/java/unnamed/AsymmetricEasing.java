/*
 * Piecewise rational easing curve split at pivot, with shape bending each half. evaluate gives the
 * value and derivative gives the slope, and both use the same two denominators. With pivot 0.5 and
 * shape 1, evaluate returns x below the pivot and x − 1 from the pivot on, and derivative returns
 * 1 on both sides.
 */
package unnamed;

public final class AsymmetricEasing extends EasingFunction {
    public double shape;
    public double pivot;

    @Override
    public final double evaluate(double x) {
        double pivot = this.pivot;
        double shape = this.shape;
        return x < this.pivot
                ? pivot * x / ((pivot - x) * shape + x)
                : (x - 1.0) * (1.0 - pivot) / (1.0 - x - (pivot - x) * shape);
    }

    @Override
    public final double derivative(double x) {
        double pivot = this.pivot;
        double shape = this.shape;
        double denominator;
        if (x < this.pivot) {
            denominator = (pivot - x) * shape + x;
            return shape * pivot * pivot / (denominator * denominator);
        } else {
            // This is the same denominator as evaluate's upper branch, 1 − x − (pivot − x)·shape,
            // rearranged.
            denominator = (pivot - x) * -shape - x + 1.0;
            return (pivot - 1.0) * shape * (pivot - 1.0) / (denominator * denominator);
        }
    }
}
