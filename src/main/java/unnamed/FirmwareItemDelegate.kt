/*
 * Binds firmware list rows: each row's title is a localized string picked by the item's version
 * ordinal, and each new holder gets a click handler tied to this adapter, with items coming from
 * the parent adapter's list.
 */
package unnamed

import android.view.View

class FirmwareItemDelegate(
    items: List<Any>
) : SkuListAdapter2(items) {

    override fun bindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {
        val fwHolder = holder as FirmwareViewHolder
        val item = data as FirmwareItem
        val tvTitle = fwHolder.titleView
        val version = item.version
        val context = fwHolder.itemView.context

        // Depends on the declaration order of the version enum: reordering its constants changes
        // which string a row shows, and any ordinal past 3 throws while binding.
        val titleText = when (version.ordinal) {
            0 -> context.getString(StringIds.ps5)
            1 -> context.getString(StringIds.higher_than_version_8)
            2 -> context.getString(StringIds.from_version_7_to_8)
            3 -> context.getString(StringIds.lower_than_version_7)
            else -> throw UnhandledStateException(0)
        }
        tvTitle.setText(titleText)
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.item_firmware
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        val holder = FirmwareViewHolder(view)
        // The handler is attached once when the holder is created, not on each bind, so recycled
        // rows keep it.
        holder.itemView.setOnClickListener(ViewClickHandler(9, holder, this))
        return holder
    }
}
