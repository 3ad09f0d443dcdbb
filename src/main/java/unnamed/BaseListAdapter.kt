/*
 * Base adapter for generic rows backed by a nullable, mutable list; subclasses supply the layout,
 * the holder and the binding. OptionViewHolder finds its label and check box when it is built.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.psremote.R

/**
 * A list of rows of one layout; a tap on a row reports its position and item to [onItemClick].
 */
abstract class BaseListAdapter(items: MutableList<Any>?) : RecyclerView.Adapter<BaseViewHolder>() {

    var items: MutableList<Any>? = items

    var onItemClick: ((Any, Any) -> Unit)? = null

    var isSelectable: Boolean = true

    /** Set while the user is subscribed; store rows are then shown greyed out. */
    var isSubscribed: Boolean = false

    abstract fun getItemLayoutId(): Int

    abstract fun bindViewHolder(recyclerViewHolder: BaseViewHolder, position: Int, model: Any?)

    abstract fun createViewHolder(view: View): BaseViewHolder

    /** Shows this list in [recyclerView], as a vertical list unless it has a layout already. */
    fun attachTo(recyclerView: RecyclerView) {
        // A layout manager that is already set, such as a grid, is kept.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = this
    }

    /**
     * A null list counts as zero rows instead of failing.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createViewHolder(LayoutInflater.from(parent.context).inflate(getItemLayoutId(), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The model is null when the position falls outside the list.
        bindViewHolder(holder, position, items?.getOrNull(position))
        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when it was bound, because rows may
            // have moved since. A row being removed reports NO_POSITION, and that tap is dropped.
            val p = holder.bindingAdapterPosition
            val item = items?.getOrNull(p)
            if (p != RecyclerView.NO_POSITION && item != null) onItemClick?.invoke(p, item)
        }
    }
}

/** A row with nothing to show. */
class EmptyViewHolder(view: View) : BaseViewHolder(view)

/** An option row: its label and a check box marking the chosen one. */
class OptionViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * requireViewById throws IllegalArgumentException when the layout has no view with that id.
     */
    val label: TextView = view.requireViewById(R.id.txtContent)
    val checkBox: CheckBox = view.requireViewById(R.id.chkSelected)
}
