/*
 * Binds store products (SkuInfo) into rows of a caller-chosen layout whose root is a RippleView.
 * Each bind fills the icon, name and description and hides the trailing separator on the last row.
 * It then styles the row by state: gray text and a plain price area when the product has an
 * auto-renewing purchase or the adapter is disabled, otherwise white text and a red price on a
 * background drawable. A tap is reported when the ripple animation completes, through onItemClick
 * with the row's position and item. The price view shows the formatted price when the product has
 * no purchases, and its product type name otherwise.
 */
package co.solvaza.library.views.store;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import co.solvaza.psremote.R;
import co.solvaza.library.objects.SkuInfo;
import co.solvaza.library.views.base.BaseRecycleAdapter;
import co.solvaza.library.views.base.BaseRecycleViewHolder;

import com.andexert.library.RippleView;
import com.android.billingclient.api.Purchase;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SkuFormatter;
import unnamed.SkuType;

public final class PurchaseAdapter extends BaseRecycleAdapter<SkuInfo, PurchaseAdapter.PurchaseViewHolder> {
    private final int layoutId;

    public PurchaseAdapter(final List<SkuInfo> list, final int layoutId) {
        super(list);
        this.layoutId = layoutId;
        Intrinsics.checkNotNullParameter(list, "list");
        // The adapter's own item-click handling is turned off here; taps reach onItemClick through
        // the ripple listener set in onBindView.
        this.setHandleOnItemClick(false);
    }

    public int getLayoutResourceId() {
        return this.layoutId;
    }

    public void onBindView(@NotNull PurchaseViewHolder holder, int position, @NotNull SkuInfo item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // This context resolves the color resources used by the state styling below.
        Context context = holder.itemView.getContext();
        AppCompatImageView icon = holder.getIcon();
        if (icon != null) {
            icon.setBackgroundResource(item.getIcon());
        }

        TextView textView = holder.getSkuTextView();
        if (textView != null) {
            textView.setText(item.getDisplayName());
        }

        textView = holder.getDescriptionTextView();
        if (textView != null) {
            textView.setText(item.getMoreDescription());
        }

        View endSkuView = holder.getEndSkuView();
        boolean isLast = false;
        if (endSkuView != null) {
            // Position is zero-based, so with 3 items the row at position 2 is last. Its separator
            // becomes INVISIBLE, which keeps its layout space, and is disabled.
            if (this.getListItem().size() == position + 1) {
                isLast = true;
            }

            endSkuView.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
            endSkuView.setEnabled(!isLast);
        }

        holder.itemView.getContext().getResources();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        // purchases of this SKU that renew automatically
        Collection<Purchase> skuPurchases = item.getSku().getPurchases();
        // listPurchase stays null when the SKU has no purchase collection. Null and empty both
        // lead to the normal styling unless the adapter is disabled.
        Collection<Purchase> listPurchase = null;
        if (skuPurchases != null) {
            listPurchase = new ArrayList<>();
            for (Purchase purchase : skuPurchases) {
                if (purchase.isAutoRenewing()) {
                    listPurchase.add(purchase);
                }
            }
        }
        // Rows are recycled, so both branches set every text color and the price background.
        // Leaving one out would carry another product's styling into this row.
        if ((listPurchase != null && !listPurchase.isEmpty()) || isDisabled()) {
            textView = holder.getDescriptionTextView();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
            }

            textView = holder.getPriceTextView();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
            }

            textView = holder.getSkuTextView();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
            }

            textView = holder.getPriceTextView();
            if (textView != null) {
                textView.setBackgroundResource(R.color.transparent);
            }

            holder.getRippleView().setOnRippleCompleteListener((RippleView.OnRippleCompleteListener)null);
        } else {
            textView = holder.getSkuTextView();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
            }

            textView = holder.getDescriptionTextView();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.main_color_white));
            }

            textView = holder.getPriceTextView();
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.red));
            }

            AppCompatTextView priceTextView = holder.getPriceTextView();
            if (priceTextView != null) {
                priceTextView.setBackgroundResource(R.drawable.price_background);
            }
        }

        // This runs after the styling branch, so every row gets a listener, grayed or not. The
        // lambda captures this bind's position and item and reads the onItemClick callback only
        // when the tap completes.
        holder.getRippleView().setOnRippleCompleteListener((view) -> {
            Function2<Integer, SkuInfo, Unit> onItemClick = this.getOnItemClick();
            if (onItemClick != null) {
                onItemClick.invoke(position, item);
            }
        });
        // Example: a product with a null or empty purchase list shows SkuFormatter's price from
        // its product details. A product with purchases shows its SkuType enum name, or an empty
        // string when the type is null.
        if (item.getSku().getPurchases() == null || item.getSku().getPurchases().isEmpty()) {
            textView = holder.getPriceTextView();
            if (textView != null) {
                String body = SkuFormatter.INSTANCE.formattedPrice(item.getSku().getProductDetails());
                textView.setText(body);
            }

        } else {
            textView = holder.getPriceTextView();
            if (textView != null) {
                SkuType skuType = item.getSku().getProductType();
                String name;
                if (skuType != null) {
                    name = skuType.name();
                } else {
                    name = null;
                }

                String typeName = name == null ? "" : name;
                textView.setText(typeName);
            }
        }
    }

    @NotNull
    public PurchaseAdapter.PurchaseViewHolder onCreateViewHolder(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new PurchaseAdapter.PurchaseViewHolder(view);
    }

    public static final class PurchaseViewHolder extends BaseRecycleViewHolder {
        private final AppCompatImageView icon;
        private final AppCompatTextView descriptionTextView;
        private final AppCompatTextView priceTextView;
        private final AppCompatTextView skuTextView;
        private final View endSkuView;
        private final RippleView rippleView;

        public PurchaseViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // The layout's root view must be a RippleView; any other root makes this cast throw
            // ClassCastException.
            this.rippleView = (RippleView)view;
            // findViewById returns null when an id is missing from the layout, so these fields may
            // be null and onBindView checks each one before use.
            this.icon = (AppCompatImageView)view.findViewById(R.id.skuIcon);
            this.skuTextView = (AppCompatTextView)view.findViewById(R.id.skuTextView);
            this.priceTextView = (AppCompatTextView)view.findViewById(R.id.priceTextView);
            this.descriptionTextView = (AppCompatTextView)view.findViewById(R.id.descriptionTextView);
            this.endSkuView = view.findViewById(R.id.endSkuView);
        }

        public final AppCompatTextView getDescriptionTextView() {
            return this.descriptionTextView;
        }

        public final View getEndSkuView() {
            return this.endSkuView;
        }

        public final AppCompatImageView getIcon() {
            return this.icon;
        }

        public final AppCompatTextView getPriceTextView() {
            return this.priceTextView;
        }

        public final RippleView getRippleView() {
            return this.rippleView;
        }

        public final AppCompatTextView getSkuTextView() {
            return this.skuTextView;
        }
    }
}
