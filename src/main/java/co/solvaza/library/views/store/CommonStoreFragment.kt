package co.solvaza.library.views.store

import android.os.Bundle
import co.solvaza.library.base.databinding.StoreFragmentBinding
import co.solvaza.library.views.base.CommonBaseFragment
import unnamed.ItemClickListener
import unnamed.LibraryUtils
import unnamed.ModelProvider
import unnamed.SkuListAdapter
import unnamed.StoreLayouts
import unnamed.StoreViewModel
import unnamed.ViewModelFactory

abstract class CommonStoreFragment :
    CommonBaseFragment<StoreFragmentBinding>(
        clazz = StoreFragmentBinding::class.java
    ) {

    /**
     * Set only in initView when a binding exists, so reading it before then throws.
     */
    protected lateinit var viewModel: StoreViewModel

    final override fun initView(savedInstanceState: Bundle?) {
        binding?.let { binding ->
            val provider = ModelProvider(
                viewModelStore,
                ViewModelFactory(requireActivity().application),
                defaultViewModelCreationExtras
            )
            val modelClass = LibraryUtils.kotlinClassOf(StoreViewModel::class.java)
            val className = modelClass.fullName()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // Uses the same key format as ViewModelProvider's default key, so default lookups of
            // StoreViewModel in this store return this same instance.
            viewModel = provider.getModel(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(className),
                modelClass
            ) as StoreViewModel

            binding.listView.apply {
                // Nested scrolling is turned off before the adapter is attached.
                isNestedScrollingEnabled = false
            }.let { listView ->
                SkuListAdapter(
                    arrayListOf(),
                    StoreLayouts.item_purchase_store,
                    0
                ).apply {
                    attachTo(listView)
                    listener = ItemClickListener {

                    }
                }
            }
        }
    }
}
