/*
 * Binds store SKU rows for an instruction screen. Each row shows a title, description and price, a
 * purchased label naming the SKU type, and text colors that depend on selection. It can also show
 * a struck-through original price computed from a remote-config discount rate. The discount rates
 * and the original-price switch are read once, when the adapter is built, so later config changes
 * do not reach an existing instance. The library base calls the generic onBindView, which casts
 * the holder and forwards to the typed overload; updateList notifies an optional listener only
 * when the item count changes.
 */
package co.solvaza.psremote.ui.instruction.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;

import co.solvaza.library.objects.SkuInfo;
import co.solvaza.library.views.base.BaseDirectStoreAdapter;
import co.solvaza.library.views.base.BaseRecycleViewHolder;
import co.solvaza.psremote.ui.DirectStoreViewHolder;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionsKt;
import unnamed.DiscountRate;
import unnamed.Function1;
import unnamed.Function2;
import unnamed.Intrinsics;
import unnamed.JsonUtils;
import unnamed.MapsKt;
import unnamed.RemoteConfig;
import unnamed.SkuType;
import unnamed.Unit;

@StabilityInferred(parameters = 0)
public abstract class BaseInstructionStoreAdapter extends BaseDirectStoreAdapter {
    public static final int $stable = 8;
    /**
     * parseBoolean yields false for anything other than a case-insensitive "true", including null.
     */
    private final boolean enableShowOriginalPrice;
    private boolean handleOnItemClick;
    /**
     * Told the new size after updateList changes the item count; when it is null, nobody is
     * notified.
     */
    private Function1<? super Integer, Unit> onItemCountChange;
    /**
     * Maps each SKU id to its discount rate; it is filled before the constructor body runs,
     * because field initializers execute right after super().
     */
    private final Map<String, Float> dsDiscount = buildDsDiscountMap();

    /**
     * Returns without touching the view when no item-click callback is set. The position is
     * captured at bind time rather than read when the click happens.
     */
    private final void bindClickListener(final View view, final int position, final boolean disableClick) {
        final Function2<Integer, SkuInfo, Unit> onItemClick = getOnItemClick();
        if (onItemClick == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View clickedView) {
                BaseInstructionStoreAdapter.handleItemClick(position, BaseInstructionStoreAdapter.this, disableClick, onItemClick, clickedView);
            }
        });
    }

    /**
     * Ignores the no-position value -1 and any position past the current list, via getOrNull. The
     * callback is also suppressed when disableClick is set; the caller passes isSelectedItem, so
     * tapping the already-selected row does nothing.
     */
    private static final void handleItemClick(int position, BaseInstructionStoreAdapter adapter, boolean disableClick, Function2 onItemClick, View clickedView) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(onItemClick, "$onItemClick");
        if (position == -1) {
            return;
        }
        SkuInfo skuInfo = (SkuInfo) CollectionsKt.getOrNull(adapter.getListItem(), position);
        if (skuInfo == null) {
            return;
        }
        if (!disableClick) {
            onItemClick.invoke(Integer.valueOf(position), skuInfo);
        }
    }

    // Discount rates per SKU id from remote config; empty if the config can't be parsed
    private final Map<String, Float> buildDsDiscountMap() {
        try {
            Map<String, DiscountRate> parseDiscounts = JsonUtils.parseDiscounts((String) RemoteConfig.DS_DISCOUNT_JSON.getSecond());
            // Keeps only each entry's rate, in the parsed map's iteration order; for example an
            // entry "a" with rate 0.2 becomes "a" → 0.2.
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(parseDiscounts.size()));
            for (Map.Entry<String, DiscountRate> entry : parseDiscounts.entrySet()) {
                linkedHashMap.put(entry.getKey(), entry.getValue().getRate());
            }
            return linkedHashMap;
        } catch (Exception e) {
            // Any failure, including malformed JSON, leaves every row with a zero discount rate.
            return MapsKt.emptyMap();
        }
    }

    @Override // co.solvaza.library.views.base.BaseDirectStoreAdapter
    public boolean getHandleOnItemClick() {
        return this.handleOnItemClick;
    }

    public final Function1<Integer, Unit> getOnItemCountChange() {
        return (Function1<Integer, Unit>) this.onItemCountChange;
    }

    /**
     * Returns the first SKU flagged as promoted, in list order, or null when none is flagged or
     * the list is empty.
     */
    public final SkuInfo getPromotedItem() {
        Object obj;
        Iterator<SkuInfo> it = getListItem().iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((SkuInfo) obj).isPromoted()) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        return (SkuInfo) obj;
    }

    @Override // co.solvaza.library.views.base.BaseDirectStoreAdapter
    public void onBindView(BaseRecycleViewHolder holder, int position, SkuInfo skuInfo, String price, String subscriptionPeriod, String displayName, String description, boolean isBestValuePlan, String discountText, boolean isSubscribed, boolean isDiscount, boolean isSelectedItem, boolean allowEphemeralPurchase) {
        // The cast holds because both onCreateViewHolder overrides here return a
        // DirectStoreViewHolder.
        onBindView((DirectStoreViewHolder) holder, position, skuInfo, price, subscriptionPeriod, displayName, description, isBestValuePlan, discountText, isSubscribed, isDiscount, isSelectedItem, allowEphemeralPurchase);
    }

    @Override // co.solvaza.library.views.base.BaseDirectStoreAdapter
    public void setHandleOnItemClick(boolean handleOnItemClick) {
        this.handleOnItemClick = handleOnItemClick;
    }

    public final void setOnItemCountChange(Function1<? super Integer, Unit> onItemCountChange) {
        this.onItemCountChange = onItemCountChange;
    }

    @Override // co.solvaza.library.views.base.BaseDirectStoreAdapter, co.solvaza.library.views.base.BaseRecycleAdapter
    public void updateList(List<SkuInfo> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        int itemCount = getItemCount();
        super.updateList(newList);
        if (newList.size() == itemCount) {
            return;
        }
        Function1<? super Integer, Unit> function1 = this.onItemCountChange;
        if (function1 == null) {
            return;
        }
        function1.invoke(Integer.valueOf(newList.size()));
    }

    public void onBindView(DirectStoreViewHolder holder, int position, SkuInfo item, String price, String subscriptionPeriod, String displayName, String description, boolean isBestValuePlan, String discountText, boolean isSubscribed, boolean isDiscount, boolean isSelectedItem, boolean allowEphemeralPurchase) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(subscriptionPeriod, "subscriptionPeriod");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(description, "description");
        View view = ((DirectStoreViewHolder) holder).itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // Both flags start true and are cleared further down when their conditions fail.
        boolean showOldPrice = true;
        boolean hidePrice = true;
        bindClickListener(view, position, isSelectedItem);
        // A discount text puts a formatted string built from that text into the title; a null
        // discountText falls back to the display name even when isDiscount is true.
        holder.getTitle().setText((!isDiscount || discountText == null) ? displayName : ((DirectStoreViewHolder) holder).itemView.getContext().getString(2131952215, discountText));
        ((DirectStoreViewHolder) holder).getDescription().setText(description);
        ((DirectStoreViewHolder) holder).getPriceTextView().setText(isDiscount && discountText != null ? price + '/' + subscriptionPeriod : price);
        ((DirectStoreViewHolder) holder).getPurchasedTextView().setVisibility(isSubscribed ? 0 : 8);
        TextView purchasedTextView = ((DirectStoreViewHolder) holder).getPurchasedTextView();
        SkuType type = item.getSku().getType();
        String name = type == null ? null : type.name();
        // Shows the SKU type's enum name, or an empty string when the type is null.
        purchasedTextView.setText(name == null ? "" : name);
        // Both branches set both colors, so a recycled row never keeps the color left over from
        // its previous selection state.
        if (isSelectedItem) {
            TextView title = holder.getTitle();
            Context context = ((DirectStoreViewHolder) holder).itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
            Context context2 = context;
            Intrinsics.checkNotNullParameter(context2, "context");
            title.setTextColor(ContextCompat.getColor(context2, 2131099918));
            TextView description2 = ((DirectStoreViewHolder) holder).getDescription();
            Context context3 = ((DirectStoreViewHolder) holder).itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "holder.itemView.context");
            Context context4 = context3;
            Intrinsics.checkNotNullParameter(context4, "context");
            description2.setTextColor(ContextCompat.getColor(context4, 2131099918));
        } else {
            TextView title2 = holder.getTitle();
            Context context5 = ((DirectStoreViewHolder) holder).itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "holder.itemView.context");
            Context context6 = context5;
            Intrinsics.checkNotNullParameter(context6, "context");
            title2.setTextColor(ContextCompat.getColor(context6, 2131099925));
            TextView description3 = ((DirectStoreViewHolder) holder).getDescription();
            Context context7 = ((DirectStoreViewHolder) holder).itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context7, "holder.itemView.context");
            Context context8 = context7;
            Intrinsics.checkNotNullParameter(context8, "context");
            description3.setTextColor(ContextCompat.getColor(context8, 2131099925));
        }
        TextView priceTextView = ((DirectStoreViewHolder) holder).getPriceTextView();
        // The price is hidden only when ephemeral purchase is allowed and the item is subscribed
        // and not discounted; every other combination shows it.
        if (!allowEphemeralPurchase || !isSubscribed || isDiscount) {
            hidePrice = false;
        }
        priceTextView.setVisibility(hidePrice ? 8 : 0);
        AppCompatTextView txtOldPrice = ((DirectStoreViewHolder) holder).getTxtOldPrice();
        // Rows whose layout has no old-price view stop here.
        if (txtOldPrice == null) {
            return;
        }
        Map<String, Float> dsDiscount = this.dsDiscount;
        String skuId = item.getSku().skuDetails.getSkuId();
        // A SKU id missing from the config gives null, which the next step turns into a zero rate.
        Float f = dsDiscount.get(skuId);
        // Only rates in [0, 1) are applied
        float discountRate = (f != null && f.floatValue() >= 0.0f && f.floatValue() < 1.0f) ? f.floatValue() : 0.0f;
        // optLong returns 0 when the key is absent, which makes both prices 0 and keeps the old
        // price hidden.
        float optLong = item.getSku().skuDetails.json.optLong("price_amount_micros");
        try {
            float currentPrice = optLong / 1000000.0f;
            // Example: 3990000 micros with rate 0.25 gives currentPrice 3.99 and originalPrice
            // 5.32. A zero rate makes the two prices equal, so the old price is hidden.
            float originalPrice = currentPrice / (1 - discountRate);
            // The old price shows only for the best-value plan, only when remote config enables
            // it, and only when the computed price differs.
            if (!isBestValuePlan || !this.enableShowOriginalPrice || originalPrice == currentPrice) {
                showOldPrice = false;
            }
            txtOldPrice.setVisibility(showOldPrice ? 0 : 8);
            // The text is set even when the view is hidden, using the default locale's currency
            // format. An unknown or null currency code makes Currency.getInstance throw, and the
            // catch logs the error and hides the view.
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
            currencyInstance.setCurrency(Currency.getInstance(item.getSku().skuDetails.getCurrencyCode()));
            txtOldPrice.setText(currencyInstance.format(Float.valueOf(originalPrice)));
        } catch (Exception e) {
            JsonUtils.logError(e);
            txtOldPrice.setVisibility(8);
        }
    }

    @Override // co.solvaza.library.views.base.BaseDirectStoreAdapter
    public DirectStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        DirectStoreViewHolder directStoreViewHolder = (DirectStoreViewHolder) super.onCreateViewHolder(parent, viewType);
        AppCompatTextView txtOldPrice = directStoreViewHolder.getTxtOldPrice();
        if (txtOldPrice != null) {
            // Adds Paint.STRIKE_THRU_TEXT_FLAG (16) once per created holder, so binding never has
            // to set it again.
            txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | 16);
        }
        return directStoreViewHolder;
    }

    @Override // co.solvaza.library.views.base.BaseDirectStoreAdapter
    public DirectStoreViewHolder onCreateViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new DirectStoreViewHolder(view);
    }

    public BaseInstructionStoreAdapter() {
        super(null, false, 3, null);
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        this.enableShowOriginalPrice = Boolean.parseBoolean((String) RemoteConfig.ORIGINAL_PRICE_ENABLED.getSecond());
    }
}
