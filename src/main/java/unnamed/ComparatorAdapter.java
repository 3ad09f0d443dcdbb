/*
 * A single Comparator whose ordering rule is chosen by kind, with target cast to a different type
 * for each kind. Kind 0 uses a two-argument function's numeric result, kind 1 compares by a list
 * of key selectors, and kind 2 sorts by descending score. Any other kind defers to the Firestore
 * View comparison.
 */
package unnamed;

import com.google.firebase.firestore.core.DocumentViewChange;
import com.google.firebase.firestore.core.View;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ComparatorAdapter implements Comparator {
    public final int kind;
    public final Object target;

    public ComparatorAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                return ((Number) ((PairFunction) target).invoke(left, right)).intValue();
            case 1: {
                for (Function1 selector : (Function1[]) target) {
                    // Keys are tried in array order and the first nonzero comparison decides. If
                    // every key ties, or the array is empty, the result is 0.
                    int score = ComparisonUtils.compareValues((Comparable) selector.invoke(left), (Comparable) selector.invoke(right));
                    if (score != 0) {
                        return score;
                    }
                }
                return 0;
            }
            case 2: {
                ScoreProvider bm25 = (ScoreProvider) target;
                // Right minus left puts higher scores first: scores 5 (left) and 9 (right) give 4,
                // so the right item sorts ahead.
                return bm25.getScore(right) - bm25.getScore(left);
            }
            default:
                DocumentViewChange c1 = (DocumentViewChange) left;
                DocumentViewChange c2 = (DocumentViewChange) right;
                return View.a((View) target, c1, c2);
        }
    }
}
