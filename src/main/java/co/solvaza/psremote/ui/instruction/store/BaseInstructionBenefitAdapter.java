/*
 * Declares an abstract base adapter for lists of plain strings, paired with a view holder that
 * looks up a text view and an icon once per created row. Subclasses then bind each string and an
 * image through the getters without repeating the lookups. The constructor hands the base adapter
 * a new mutable copy of the given list, so later changes to the adapter's items do not write into
 * the caller's list.
 */
package co.solvaza.psremote.ui.instruction.store;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.runtime.internal.StabilityInferred;

import co.solvaza.library.views.base.BaseRecycleAdapter;
import co.solvaza.library.views.base.BaseRecycleViewHolder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public abstract class BaseInstructionBenefitAdapter extends BaseRecycleAdapter<String, BaseInstructionBenefitAdapter.BenefitViewHolder> {
    public static final int $stable = 0;

    @StabilityInferred(parameters = 0)
    public static final class BenefitViewHolder extends BaseRecycleViewHolder {
        public static final int $stable = 8;
        private final AppCompatImageView icon;
        private final AppCompatTextView text;

        /**
         * Throws as soon as the row lacks either id, because findViewById returns null and the
         * null check runs before the cast.
         */
        public BenefitViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(co.solvaza.psremote.R.id.textView);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.textView)");
            this.text = (AppCompatTextView) findViewById;
            View findViewById2 = view.findViewById(co.solvaza.psremote.R.id.icon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.icon)");
            this.icon = (AppCompatImageView) findViewById2;
        }

        public final AppCompatImageView getIcon() {
            return this.icon;
        }

        public final AppCompatTextView getText() {
            return this.text;
        }
    }

    /**
     * Subclasses may pass an empty list here and supply items later through the base adapter.
     */
    public BaseInstructionBenefitAdapter(List<String> listItem) {
        super(CollectionsKt.toMutableList(listItem));
        Intrinsics.checkNotNullParameter(listItem, "listItem");
    }
}
