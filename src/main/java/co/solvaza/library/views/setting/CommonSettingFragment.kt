package co.solvaza.library.views.setting

import android.os.Bundle
import co.solvaza.library.base.databinding.SettingFragmentBinding
import co.solvaza.library.views.base.CommonBaseFragment
import unnamed.ItemClickListener
import unnamed.ItemSpacingDecoration
import unnamed.SettingLayouts
import unnamed.SkuListAdapter

open class CommonSettingFragment :
    CommonBaseFragment<SettingFragmentBinding>(
        clazz = SettingFragmentBinding::class.java
    ) {
    final override fun initView(savedInstanceState: Bundle?) {
        // With no binding, the list gets neither the spacing decoration nor an adapter.
        binding?.let { binding ->
            binding.listSetingView.addItemDecoration(
                ItemSpacingDecoration(context)
            )
            // The adapter starts with an empty list and id 1.
            SkuListAdapter(
                arrayListOf(),
                SettingLayouts.item_setting,
                id = 1
            ).apply {
                attachTo(binding.listSetingView)
                listener = ItemClickListener {

                }
            }
        }
    }
}
