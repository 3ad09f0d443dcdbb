/*
 * Chooses the model by factoryId and ignores modelClass: 0 builds t(true), 1 a PrimaryViewModel,
 * and any other value a SecondaryViewModel.
 */
package unnamed

class ViewModelFactory2(@JvmField val factoryId: Int) : ViewModelFactory {

    override fun create(modelClass: Class<out ViewModelBase?>?): ViewModelBase {
        return when (factoryId) {
            0 -> {
                androidx.fragment.app.t(true)
            }
            1 -> {
                PrimaryViewModel()
            }
            else -> {
                SecondaryViewModel()
            }
        }!!
    }
}
