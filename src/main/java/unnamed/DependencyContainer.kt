/*
 * Wires a set of values, each made by Lazies.create from a provider object that receives the
 * components it needs plus an integer argument. Several providers also receive this container, so
 * what they build can reach its other members.
 */
package unnamed

class DependencyContainer(androidComponent: ModuleContext, executorComponent: ExecutorHolder, applicationComponent: ServiceLocator, openMeasurementComponent: ClockState, trackerComponent: ServiceComponents) {
    val networkManager = Lazies.create(
        ComponentFactory(androidComponent, executorComponent, this, applicationComponent, 4)
    )

    /**
     * Init blocks and property initializers run in declaration order, so this runs after
     * networkManager and before openMeasurementManager; its result is not kept in a field.
     */
    init {
        Lazies.create(
            DependencyProvider(this, 11, applicationComponent, trackerComponent)
        )
    }

    val openMeasurementManager = Lazies.create(
        ComponentFactory(androidComponent, applicationComponent, this, openMeasurementComponent, 5)
    )

    val bannerFactory = Lazies.create(
        ServiceProvider(applicationComponent, trackerComponent, 2)
    )

    val interstitialFactory = Lazies.create(
        ServiceProvider(applicationComponent, trackerComponent, 1)
    )

    val webViewManager = Lazies.create(
        AndroidComponentProvider(androidComponent, 12)
    )

    val sessionManager = Lazies.create(
        DependencyProvider(androidComponent, 12, applicationComponent, openMeasurementComponent)
    )
}
