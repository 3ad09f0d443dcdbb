/*
 * Lists premium benefit strings, one text row per string, with no click handling of its own. The
 * constructor copies the given list into a new mutable list, so later changes to the caller's list
 * do not reach the adapter. onBindView writes each string into the row's text view.
 */
package co.solvaza.psremote.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import co.solvaza.library.views.base.BaseRecycleAdapter;
import co.solvaza.library.views.base.BaseRecycleViewHolder;
import co.solvaza.psremote.R;
import co.solvaza.psremote.databinding.ItemPremiumBannerBenefitBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

@StabilityInferred(parameters = 0)
public final class PremiumBenefitAdapter extends BaseRecycleAdapter<String, PremiumBenefitAdapter.PremiumBenefitVH> {
    public static final int $stable = 8;
    /**
     * Backs the overridden handleOnItemClick accessors and starts false.
     */
    private boolean handleOnItemClick;

    public PremiumBenefitAdapter(List<String> benefits) {
        // toMutableList builds a fresh list, so even a read-only caller list ends up as a mutable
        // copy.
        super(CollectionsKt.toMutableList(benefits));
    }

    @Override
    public boolean getHandleOnItemClick() {
        return this.handleOnItemClick;
    }

    @Override
    public void setHandleOnItemClick(boolean handleOnItemClick) {
        this.handleOnItemClick = handleOnItemClick;
    }

    @Override
    public void onBindView(PremiumBenefitVH premiumBenefitVH, int position, String item) {
        premiumBenefitVH.getTxtContent().setText(item);
    }

    @Override
    public PremiumBenefitVH onCreateViewHolder(View view) {
        return new PremiumBenefitVH(view);
    }

    @Override
    public int getLayoutResourceId() {
        return 2131558579;
    }

    @StabilityInferred(parameters = 0)
    public static final class PremiumBenefitVH extends BaseRecycleViewHolder {
        public static final int $stable = 8;
        private final ItemPremiumBannerBenefitBinding binding;
        private final TextView txtContent;

        public PremiumBenefitVH(View view) {
            super(view);
            ItemPremiumBannerBenefitBinding bind = ItemPremiumBannerBenefitBinding.bind(view);
            this.binding = bind;
            // Found by id in the inflated row, so the layout must contain a TextView with id
            // txtContent, or setText in onBindView fails on a null view.
            TextView textView = view.findViewById(R.id.txtContent);
            this.txtContent = textView;
        }

        public final TextView getTxtContent() {
            return this.txtContent;
        }
    }
}
