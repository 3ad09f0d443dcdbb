/*
 * Backs a RecyclerView with the languages list. It inflates ItemLanguageBinding rows and binds
 * each Lang together with whether its position equals selectedPosition. Each holder is also given
 * this adapter.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.psremote.databinding.ItemLanguageBinding
import co.solvaza.psremote.ui.language.Lang

/**
 * Adapter of the language list; selectedPosition is the picked row (NO_POSITION for none).
 */
class SwitchFunction0(
    @JvmField val languages: List<Lang>,
    @JvmField val onLanguageSelected: LanguageSelectedListener?,
) : RecyclerView.Adapter<LanguageViewHolder>() {
    /**
     * NO_POSITION is -1, which no row index matches, so no row binds as selected. A new value
     * shows only on rows bound after it is set.
     */
    @JvmField
    var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LanguageViewHolder(ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false), this)

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(languages[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = languages.size
}
