/*
 * Holds a firmware list row and binds its layout once to expose its title view.
 */
package unnamed

import android.view.View
import co.solvaza.psremote.customview.RobotoW400TextView
import co.solvaza.psremote.databinding.ItemFirmwareBinding

class FirmwareViewHolder(view: View) : BaseViewHolder(view) {

    val titleView: RobotoW400TextView = ItemFirmwareBinding.bind(view).txtTitle
}
