package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one store row; subclasses look up the row's views. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
