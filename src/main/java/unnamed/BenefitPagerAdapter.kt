/*
 * Pager adapter that shows one centred ImageView for each drawable id in the list.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/** One page per benefit picture of the toggle store. */
class BenefitPagerAdapter(private val benefits: List<Int>) : PagerAdapter() {

    override fun getCount(): Int = benefits.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * The ImageView is both the page and the key handed to the pager. That is why isViewFromObject
     * compares by identity and destroyItem casts the key back to a View.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            // FIT_CENTER scales the picture to fit the page while keeping its proportions.
            setImageResource(benefits[position])
        }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
