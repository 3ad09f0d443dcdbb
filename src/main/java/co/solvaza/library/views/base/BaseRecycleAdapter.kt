/*
 * Provides a generic RecyclerView adapter over a mutable list where every row uses one layout.
 * Subclasses supply the layout id, build their holder from the inflated view, and bind each item.
 * The adapter inflates rows, wires the optional click callback, and passes binding errors to
 * exception handling. setRecycleView attaches a linear layout manager plus this adapter, and
 * updateList replaces the contents in place and refreshes every row.
 */
package co.solvaza.library.views.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.handleException

/**
 * listItem is cleared and refilled in place by updateList, so a list passed in by the caller is
 * changed too.
 */
abstract class BaseRecycleAdapter<T, R : BaseRecycleViewHolder>(var listItem: MutableList<T>) :
    RecyclerView.Adapter<R>() {
    var onItemClick: ((position: Int, item: T) -> Unit)? = null
    var isDisabled = false

    open var handleOnItemClick = true

    fun setRecycleView(
        view: RecyclerView,
        orientation: Int = RecyclerView.VERTICAL,
    ) {
        val mLayoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(
                view.context,
                orientation, false,
            )
        view.layoutManager = mLayoutManager
        view.adapter = this
    }

    override fun getItemCount(): Int = listItem.size

    /**
     * Every position reports the layout id as its view type, so there is one view type and
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = getLayoutResourceId()

    @LayoutRes
    abstract fun getLayoutResourceId(): Int

    abstract fun onCreateViewHolder(view: View): R

    abstract fun onBindView(
        holder: R,
        position: Int,
        item: T,
    )

    @CallSuper
    open fun updateList(newList: List<T>) {
        // newList is copied first, since it may be listItem itself.
        val items = newList.toList()
        listItem.clear()
        listItem.addAll(items)
        // Rebinds every row, since no per-item change information is computed.
        notifyDataSetChanged()
    }

    final override fun onBindViewHolder(
        holder: R,
        position: Int,
    ) {
        // A listener is set only when handleOnItemClick is true and onItemClick is non-null at
        // bind time, so assigning onItemClick later needs a rebind to take effect.
        if (handleOnItemClick) {
            onItemClick?.let { callback ->
                holder.itemView.setOnClickListener {
                    // isDisabled is read on each click, so toggling it works without a rebind; the
                    // position captured at bind time indexes listItem when the click happens.
                    if (!isDisabled) {
                        callback.invoke(
                            position,
                            listItem[position],
                        )
                    }
                }
            }
        }
        // Exceptions thrown by the subclass's onBindView go to handleException instead of reaching
        // RecyclerView.
        try {
            onBindView(holder, position, listItem[position])
        } catch (e: Exception) {
            e.handleException()
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is still passed
     * so the layout's params are resolved against it.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): R {
        val itemView =
            LayoutInflater
                .from(parent.context)
                .inflate(getLayoutResourceId(), parent, false)
        return onCreateViewHolder(itemView)
    }
}
