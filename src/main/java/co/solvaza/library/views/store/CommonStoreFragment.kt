/*
 * Store fragment whose final setupViews, when a binding exists, obtains a StoreViewModel and wires
 * the list view. The model comes from the fragment's own ViewModelStore through a Hilt factory
 * that wraps the application-level AndroidViewModelFactory, and it is stored in the protected
 * viewModel field for subclasses. The list view then has nested scrolling disabled and receives an
 * empty SkuListAdapter using the purchase item layout with view type 0.
 */
package co.solvaza.library.views.store

import android.os.Bundle
import co.solvaza.library.base.databinding.StoreFragmentBinding
import co.solvaza.library.views.base.CommonBaseFragment
import androidx.lifecycle.ViewModelProvider
import unnamed.SkuListAdapter
import unnamed.StoreLayouts
import unnamed.StoreViewModel
import unnamed.createHiltViewModelFactory

abstract class CommonStoreFragment :
    CommonBaseFragment<StoreFragmentBinding>(
        clazz = StoreFragmentBinding::class.java
    ) {

    /**
     * Assigned only in setupViews with a non-null binding; reading it earlier, or after a null
     * binding, throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: StoreViewModel

    final override fun setupViews(savedInstanceState: Bundle?) {
        binding?.let { binding ->
            val provider = ViewModelProvider(
                viewModelStore,
                createHiltViewModelFactory(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)),
                defaultViewModelCreationExtras
            )
            val modelClass = StoreViewModel::class
            // The qualified name is null only for local or anonymous classes, and it forms the
            // lookup key below.
            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key repeats ViewModelProvider's default prefix, so it resolves the same instance
            // that a plain get of StoreViewModel on this store would.
            viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(className),
                modelClass.java
            )

            binding.listView.apply {
                isNestedScrollingEnabled = false
            }.let { listView ->
                SkuListAdapter(
                    arrayListOf(),
                    StoreLayouts.item_purchase_store,
                    0
                ).apply {
                    attachTo(listView)
                    onItemClick = { _, _ ->

                    }
                }
            }
        }
    }
}
