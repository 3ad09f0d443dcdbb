/*
 * Holds four lazily created dependencies, each built by a factory picked by an integer kind; the
 * self and tracker factories also receive this holder.
 */
package unnamed

class DependencyHolder(androidComponent: ModuleContext, trackerComponent: ServiceComponents) {
    val contextDependency = Lazies.create(AndroidDependencyFactory(androidComponent, 1))
    val platformDependency = Lazies.create(AndroidDependencyFactory(androidComponent, 0))
    val selfDependency = Lazies.create(HolderDependencyFactory(this, 0))
    val trackerDependency = Lazies.create(DependencyFactory(androidComponent, 9, trackerComponent, this))
}
