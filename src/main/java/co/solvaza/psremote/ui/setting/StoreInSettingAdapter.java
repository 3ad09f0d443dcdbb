/*
 * Lists purchasable items in the settings screen, each row showing a name, description, price and
 * separator. bindViewHolder, an override of the base adapter, receives an SkuInfo together with
 * prepared display values. It styles the row by its highlighted and disabled flags, picks the
 * price text by whether the product has subscription offers, and hides the separator on the last
 * row. Each bind also attaches a click listener that passes the SkuInfo at that bind position to
 * the callback from getItemCallback, except for disabled rows.
 */
package co.solvaza.psremote.ui.setting;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;

import co.solvaza.library.objects.SkuInfo;
import co.solvaza.psremote.R;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import unnamed.BaseAdapter;
import unnamed.BaseViewHolder;
import unnamed.SkuFormatter;

@StabilityInferred(parameters = 0)
public final class StoreInSettingAdapter extends BaseAdapter {
    public static final int $stable = 8;
    /**
     * Starts false and is the value isSelectable reports.
     */
    private boolean handleOnItemClick;

    public StoreInSettingAdapter() {
        super();
    }

    /** The rows set their own click listener in bind, so the base adds none. */
    @Override
    public boolean isSelectable() {
        return this.handleOnItemClick;
    }

    public void setHandleOnItemClick(boolean handleOnItemClick) {
        this.handleOnItemClick = handleOnItemClick;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, SkuInfo skuInfo, String price, String subscriptionPeriod, String displayName, String description, boolean firstOption, String extraText, boolean highlighted, boolean secondOption, boolean disabled, boolean thirdOption) {
        // The cast holds because createViewHolder returns only StoreItemViewHolder instances.
        StoreItemViewHolder storeItemViewHolder = (StoreItemViewHolder) holder;
        boolean hasOffers;
        View view = storeItemViewHolder.itemView;
        // The listener captures this bind's position and disabled flag, so it sees changed values
        // only after the row is bound again.
        bindClickListener(view, position, disabled);
        storeItemViewHolder.getTitle().setText(displayName);
        storeItemViewHolder.getDescription().setText(description);
        Context context = storeItemViewHolder.itemView.getContext();
        // Highlighted and disabled rows share one color for all three texts and one price
        // background, and every other row gets the second pair. Both branches set all four values,
        // so a reused holder drops the previous row's styling.
        if (highlighted || disabled) {
            TextView title = storeItemViewHolder.getTitle();
            title.setTextColor(ContextCompat.getColor(context, 2131099918));
            storeItemViewHolder.getDescription().setTextColor(ContextCompat.getColor(context, 2131099918));
            storeItemViewHolder.getPriceTextView().setTextColor(ContextCompat.getColor(context, 2131099918));
            storeItemViewHolder.getPriceTextView().setBackgroundResource(2131230875);
        } else {
            TextView title = storeItemViewHolder.getTitle();
            title.setTextColor(ContextCompat.getColor(context, 2131099925));
            storeItemViewHolder.getDescription().setTextColor(ContextCompat.getColor(context, 2131099925));
            storeItemViewHolder.getPriceTextView().setTextColor(ContextCompat.getColor(context, 2131099925));
            storeItemViewHolder.getPriceTextView().setBackgroundResource(2131230874);
        }
        Collection offers = skuInfo.getSku().getSubscriptionOffers();
        boolean isLast = false;
        // hasOffers is true only when the offer list exists and holds at least one entry. A null
        // or empty list falls back to the plain formatted price.
        if (offers == null || !(!offers.isEmpty())) {
            hasOffers = false;
        } else {
            hasOffers = true;
        }
        if (!hasOffers) {
            storeItemViewHolder.getPriceTextView().setText(SkuFormatter.INSTANCE.formattedPrice(skuInfo.getSku().getProductDetails()));
        } else {
            // A subscription shows its base phase's price and billing period.
            AppCompatTextView priceTextView = storeItemViewHolder.getPriceTextView();
            priceTextView.setText(SkuFormatter.INSTANCE.format(skuInfo.getSku().getProductDetails()));
        }
        View separator = storeItemViewHolder.getSeparator();
        // With five items, only position 4 counts as last.
        if (position == getItemCount() - 1) {
            isLast = true;
        }
        // no separator below the last item
        separator.setVisibility(isLast ? 8 : 0);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new StoreItemViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return 2131558582;
    }

    @StabilityInferred(parameters = 0)
    public static final class StoreItemViewHolder extends BaseViewHolder {
        public static final int $stable = 8;
        private final AppCompatTextView description;
        private final AppCompatTextView priceTextView;
        private final View separator;
        private final AppCompatTextView title;

        public StoreItemViewHolder(View view) {
            super(view);
            // Each cast expects the matching view type in the row layout. separator is kept as a
            // plain View because only its visibility changes.
            View titleView = view.findViewById(R.id.skuTitle);
            this.title = (AppCompatTextView) titleView;
            View descriptionView = view.findViewById(R.id.skuDescription);
            this.description = (AppCompatTextView) descriptionView;
            View priceView = view.findViewById(R.id.priceTextView);
            this.priceTextView = (AppCompatTextView) priceView;
            View separatorView = view.findViewById(R.id.separator);
            this.separator = separatorView;
        }

        public final AppCompatTextView getDescription() {
            return this.description;
        }

        public final AppCompatTextView getPriceTextView() {
            return this.priceTextView;
        }

        public final View getSeparator() {
            return this.separator;
        }

        public final AppCompatTextView getTitle() {
            return this.title;
        }
    }

    /**
     * A position of -1 is rejected first, then getOrNull guards a position past the current item
     * list. A disabled row or a missing item produces no callback.
     */
    private static final void onItemViewClick(StoreInSettingAdapter storeInSettingAdapter, Function1 onItemClick, int position, boolean disabled, View view) {
        if (position != -1) {
            SkuInfo skuInfo = (SkuInfo) CollectionsKt.getOrNull(storeInSettingAdapter.getItems(), position);
            if (skuInfo != null && !disabled) {
                onItemClick.invoke(skuInfo);
            }
        }
    }

    private final void bindClickListener(View view, int position, boolean disabled) {
        // When no callback is set, this bind attaches no listener.
        Function1<SkuInfo, Unit> onItemClick = getItemCallback();
        if (onItemClick != null) {
            view.setOnClickListener(clickedView -> onItemViewClick(this, onItemClick, position, disabled, clickedView));
        }
    }
}
