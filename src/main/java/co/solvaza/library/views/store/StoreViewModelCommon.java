/*
 * ViewModel for the store screen that exposes the billing manager's product and purchase LiveData
 * and starts purchase flows. The constructor takes both LiveData objects from
 * BillingClientManager, so observers of getSkuList and getPurchaseList see the manager's updates
 * until a setter swaps one out. buy works out which existing subscription product, if any, goes
 * with the new purchase. It then passes that product and the chosen product to launchBillingFlow.
 */
package co.solvaza.library.views.store;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import co.solvaza.library.views.base.CommonBaseViewModel;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BillingClientManager;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import unnamed.SkuState;

public final class StoreViewModelCommon extends CommonBaseViewModel {
    private MutableLiveData<List<SkuState>> skuList;
    private MutableLiveData<List<Purchase>> purchaseList;
    private final BillingClientManager billingClientManager;

    public final MutableLiveData<List<Purchase>> getPurchaseList() {
        return this.purchaseList;
    }

    public final void setPurchaseList(MutableLiveData<List<Purchase>> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.purchaseList = mutableLiveData;
    }

    public final MutableLiveData<List<SkuState>> getSkuList() {
        return this.skuList;
    }

    public final void setSkuList(MutableLiveData<List<SkuState>> mutableLiveData) {
        Intrinsics.checkNotNullParameter(mutableLiveData, "<set-?>");
        this.skuList = mutableLiveData;
    }

    public StoreViewModelCommon(Application app, BillingClientManager billingClientManager) {
        super(app);
        this.billingClientManager = billingClientManager;
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(billingClientManager, "billingClientManager");
        this.skuList = this.billingClientManager.getSkuList();
        this.purchaseList = this.billingClientManager.getPurchaseList();
    }

    public final void buy(@NonNull Activity activity, @NonNull SkuState skuDetails) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        String oldSku = null;
        // Only products of type "subs" look for an existing product; for other types oldSku stays
        // null.
        if (Intrinsics.areEqual(skuDetails.skuDetails.getType(), "subs")) {
            // last SKU of the first auto-renewing purchase
            List<Purchase> purchases = this.billingClientManager.getPurchaseList().getValue();
            List<String> skus = null;
            if (purchases != null) {
                Purchase firstOrNull = null;
                for (Purchase purchase : purchases) {
                    if (purchase.isAutoRenewing()) {
                        firstOrNull = purchase;
                        break;
                    }
                }
                if (firstOrNull != null) {
                    skus = firstOrNull.getProducts();
                }
            }
            // Example: purchases [A not renewing, B renewing with products [p1, p2]] give oldSku
            // p2. No renewing purchase, or one with an empty product list, leaves oldSku null.
            if (Intrinsics.areEqual(skus == null ? null : !skus.isEmpty(), true)) {
                oldSku = skus.get(CollectionsKt.getLastIndex(skus));
            }
        }
        String sku = skuDetails.skuDetails.getSku();
        Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.skuDetails.sku");
        // Both strings are upper-cased with Locale.ROOT, so the contains check below does not
        // depend on the device language.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String upperCase = sku.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lifetime = "lifetime".toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(lifetime, "(this as java.lang.String).toUpperCase(locale)");
        // When the upper-cased SKU name contains "LIFETIME" and an
        // oldSku was found, the flow is launched with null, so no old subscription is passed.
        if (StringsKt.contains(upperCase, lifetime, false) && oldSku != null) {
            this.billingClientManager.launchBillingFlow(activity, skuDetails, null);
        } else {
            // For every product whose name does not contain LIFETIME, oldSku is passed as is,
            // including null when no renewing purchase was found.
            this.billingClientManager.launchBillingFlow(activity, skuDetails, oldSku);
        }
    }
}
