/*
 * Handles two billing callbacks of a store screen, chosen by caseNumber, after storing the
 * captured store and item JSON on the controller and parsing the item list. Case 0 takes a
 * purchase list and flags the adapter when any purchase holds a configured product that the
 * billing manager reports as purchased. Any other case takes product details, pairs them with
 * configured items, orders them by the chosen store config and publishes a load summary.
 * Exceptions in either path are caught and logged, so the callback returns Unit.
 */
package unnamed

import co.solvaza.library.objects.IAPItem
import co.solvaza.library.objects.SkuInfo
import co.solvaza.library.objects.StoreConfigItem
import com.android.billingclient.api.Purchase

class StoreProductLoader(
    @JvmField val controller: DirectStoreController,
    @JvmField val storeConfigJson: String,
    @JvmField val itemConfigJson: String,
    @JvmField val caseNumber: Int,
) : Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any {
        when (caseNumber) {
            0 -> {
                val purchases = arg as List<Purchase>?

                try {
                    controller.storeConfig = storeConfigJson
                    controller.itemConfig = itemConfigJson


                    // The parsed list is also stored on the controller before it is used here.
                    val items: List<IAPItem?> = IAPItem.parseList(itemConfigJson).also { controller.items = it }
                    val actualPurchases = purchases ?: emptyList()
                    val adapter = controller.adapter
                    // The flag is reset first so it reflects only this purchase list; an empty or
                    // null list leaves it false.
                    adapter.hasActivePurchase = false
                    for (purchase in actualPurchases) {
                        val iapItems = items.filter { it?.item != null }

                        for (iapItem in iapItems) {
                            val productId = iapItem?.item
                            if (purchase.products.contains(productId) && controller.billingManager.isItemPurchased(
                                    productId
                                )
                            ) {
                                adapter.hasActivePurchase = true
                                // Stops scanning items for this purchase once a match is found;
                                // later purchases are still checked.
                                break
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                    // purchases!! throws for a null list after the adapter refresh has already
                    // run; the catch below logs it.
                    controller.updateItems(purchases!!)
                } catch (ex: Exception) {
                    ex.fillInStackTrace()
                    // Only the message is kept in the logged RuntimeException.
                    BrowserUtils.logException(RuntimeException(ex.message))
                }
                Unit
            }
            else -> {
                val productDetailsList = arg as List<ProductSku?>?

                try {

                    controller.storeConfig = storeConfigJson
                    controller.itemConfig = itemConfigJson

                    val items: List<IAPItem?> = IAPItem.parseList(itemConfigJson).also { controller.items = it }

                    val storeType = controller.storeType
                    try {
                        val actualItems = items
                        val actualDetails = productDetailsList ?: emptyList()

                        val iterator = actualDetails.listIterator()

                        if (actualItems.isNotEmpty()
                            && (controller.itemConfig != null)
                            && (controller.storeConfig != null)
                        ) {
                            // A direct-store type picks the main store for a direct store and the
                            // DS store otherwise. The store type picks the DS store. Any other
                            // type takes the first store with a matching type, or null if there is
                            // none.
                            val config = when {
                                (storeType == StoreConfigItem.TYPE_DIRECT_STORE)
                                -> {
                                    if (controller.isDirectStore)
                                        StoreConfigParser.getMainStore(controller.storeConfig!!)
                                    else
                                        StoreConfigParser.getDSStore(controller.storeConfig!!)
                                }

                                (storeType == StoreConfigItem.TYPE_STORE)
                                -> StoreConfigParser.getDSStore(controller.storeConfig!!)

                                else
                                -> StoreConfigParser.getStores(controller.storeConfig!!)
                                    .find { it.type == storeType }
                            }

                            val skuDetailsList = mutableListOf<SkuInfo>()
                            // Null details and products with no configured item are skipped, so
                            // each SkuInfo has both halves.
                            for (details in iterator) {
                                val sku = details ?: continue
                                val object1 = actualItems.filterNotNull()
                                    .firstOrNull { it.item == sku.productDetails.productId } ?: continue
                                skuDetailsList.add(SkuInfo(sku, object1))
                            }

                            // Takes the first product id of each current purchase, or null when a
                            // purchase has none.
                            val subscribedItems = (controller.billingManager.purchaseList.value as List<Purchase?>?
                                ?: emptyList()).map {
                                if (!it?.products.isNullOrEmpty())
                                    it?.products?.first()
                                else
                                    null
                            }

                            // Configured ids come first, then purchased ids, with repeats removed.
                            val merged = sequenceOf(
                                (config?.items ?: emptyList()).asSequence(),
                                subscribedItems.asSequence()
                            ).flatten().distinct()

                            // Example: config [a, b], purchases [c, a] and details for a and c
                            // give merged a, b, c, which maps to a and c and sorts as a (index 0)
                            // then c (no index).
                            val sorted = merged
                                .mapNotNull { id -> skuDetailsList.firstOrNull { it.sku.productDetails.productId == id } }
                                // Configured order first; products not in the config go last.
                                .sortedBy { config?.items?.indexOf(it.sku.productDetails.productId)?.takeIf { i -> i >= 0 } ?: Int.MAX_VALUE }
                                .toList()
                            controller.adapter.submitItems(sorted)
                            controller.updateSections(skuDetailsList, sorted)

                            val numOfItems = config?.items?.size ?: 0
                            val totalItems = controller.items.size
                            val totalIapPurchaseGen = sorted.size
                            // Unlike above, a null details list throws here, and the outer catch
                            // logs it.
                            val totalSubscribedItems = productDetailsList!!.size
                            // Only counts are compared, so with two configured items any two shown
                            // products give SUCCESS. A null config never matches, so it yields
                            // EMPTY or FAIL.
                            val status = if (config?.items?.size == sorted.size) {
                                LoadStatus.SUCCESS
                            } else if (sorted.isEmpty()) {
                                LoadStatus.EMPTY
                            } else {
                                LoadStatus.FAIL
                            }
                            val model = StoreLoadSummary(
                                numOfItems,
                                totalItems,
                                totalIapPurchaseGen,
                                totalSubscribedItems,
                                status,
                                controller.dsCondition
                            )

                            controller.listener = model
                        }
                    } catch (ex: Exception) {
                        // Rethrown so the outer catch does the logging.
                        throw ex
                    }
                } catch (ex: Exception) {
                    ex.fillInStackTrace()
                    BrowserUtils.logException(RuntimeException(ex.message))
                }
                Unit
            }
        }
        return Unit
    }
}
