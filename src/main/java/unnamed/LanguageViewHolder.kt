package unnamed

import androidx.recyclerview.widget.RecyclerView
import co.solvaza.psremote.databinding.ItemLanguageBinding
import co.solvaza.psremote.ui.language.Lang

/**
 * One language row: flag, name and a check box that shows the picked row.
 */
class LanguageViewHolder(val binding: ItemLanguageBinding, adapter: SwitchFunction0) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ViewClickHandler(5, this, adapter))
    }

    fun bind(lang: Lang, selected: Boolean) {
        binding.icon.setImageResource(lang.resId)
        binding.title.text = lang.name
        binding.checkBox.isChecked = selected
    }
}
