/*
 * Inflates and binds slider pages according to viewKindType. Kind 1 inflates item_slider and shows
 * a SliderItem's image and text. Kind 0, and any other value, inflates item_nov_slider and treats
 * each item as a drawable resource id.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

class SliderAdapter(data: List<Any>, private val viewKindType: Int) : BaseSliderAdapter(data) {
    override fun bindView(pos: Int, convertView: View) {
        when (viewKindType) {
            0 -> {
                (items?.get(pos) as Int?)?.let {
                    // The safe call leaves the page untouched when the layout has no view with
                    // this id.
                    convertView.findViewById<AppCompatImageView>(ViewIds2.imageSlider)?.setImageResource(
                        it
                    )
                }
            }
            1 -> {
                (items?.get(pos) as SliderItem?)?.let {
                    convertView.findViewById<AppCompatImageView>(ViewIds2.image)?.setImageResource(
                        it.imageId
                    )
                    // The description is set only if the layout contains that TextView.
                    convertView.findViewById<TextView>(ViewIds2.description)?.text = it.content
                }
            }
            else -> {
                (items?.get(pos) as Int?)?.let {
                    // Any kind other than 0 or 1 binds exactly like kind 0.
                    convertView.findViewById<AppCompatImageView>(ViewIds2.imageSlider)?.setImageResource(
                        it
                    )
                }
            }
        }
    }

    override fun createView(container: ViewGroup): View {
        return when (viewKindType) {
            0 -> {
                // Passing the container supplies layout parameters, and false returns the view
                // unattached, leaving attachment to the caller.
                LayoutInflater.from(container.context)
                    .inflate(
                        LayoutIds.item_nov_slider,
                        container,
                        false
                    )
            }
            1 -> {
                LayoutInflater.from(container.context)
                    .inflate(
                        LayoutIds.item_slider,
                        container,
                        false
                    )
            }
            else -> {
                // Unknown kinds inflate the same layout as kind 0, matching bindView.
                LayoutInflater.from(container.context)
                    .inflate(
                        LayoutIds.item_nov_slider,
                        container,
                        false
                    )
            }
        }
    }
}
