/*
 * Shows benefit strings in a fixed row layout, giving each row an icon chosen by cycling through
 * four drawables by position.
 */
package co.solvaza.psremote.ui.instruction.store.v3;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import co.solvaza.psremote.ui.instruction.store.BaseInstructionBenefitAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class InstructionBenefitListV3Adapter extends BaseInstructionBenefitAdapter {
    public static final int $stable = 8;
    /**
     * Positions 0 to 3 take entries 0 to 3, and position 4 wraps back to entry 0.
     */
    private final int[] benefitStartDrawables;

    @Override // co.solvaza.library.views.base.BaseRecycleAdapter
    public int getLayoutResourceId() {
        return 2131558576;
    }

    @Override // co.solvaza.library.views.base.BaseRecycleAdapter
    public BaseInstructionBenefitAdapter.BenefitViewHolder onCreateViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new BaseInstructionBenefitAdapter.BenefitViewHolder(view);
    }

    public InstructionBenefitListV3Adapter() {
        // Starts with an empty list; items are supplied later through the base adapter.
        super(new ArrayList<>());
        this.benefitStartDrawables = new int[]{2131231120, 2131231122, 2131231123, 2131231121};
    }

    @Override // co.solvaza.library.views.base.BaseRecycleAdapter
    public void onBindView(BaseInstructionBenefitAdapter.BenefitViewHolder holder, int position, String item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getText().setText(item);
        // The modulo keeps the index in range for any non-negative position; for example, position
        // 6 gives 6 % 4 = 2, the third drawable.
        holder.getIcon().setImageResource(this.benefitStartDrawables[position % this.benefitStartDrawables.length]);
    }
}
