/*
 * Settings fragment whose final setupViews, once a binding exists, adds item spacing to the list
 * view and attaches an empty SkuListAdapter that uses the setting item layout with view type 1.
 * Nothing is done when the binding is null.
 */
package co.solvaza.library.views.setting

import android.os.Bundle
import co.solvaza.library.base.databinding.SettingFragmentBinding
import co.solvaza.library.views.base.CommonBaseFragment
import unnamed.ItemSpacingDecoration
import unnamed.LayoutIds2
import unnamed.SkuListAdapter

open class CommonSettingFragment :
    CommonBaseFragment<SettingFragmentBinding>(
        clazz = SettingFragmentBinding::class.java
    ) {
    final override fun setupViews(savedInstanceState: Bundle?) {
        binding?.let { binding ->
            binding.listView.addItemDecoration(
                ItemSpacingDecoration(context)
            )
            SkuListAdapter(
                arrayListOf(),
                LayoutIds2.item_setting,
                viewType = 1
            ).apply {
                attachTo(binding.listView)
                onItemClick = { _, _ ->

                }
            }
        }
    }
}
