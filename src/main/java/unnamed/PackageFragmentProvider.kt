/*
 * Serves Java package fragments by fully qualified name. Every lookup goes through
 * getPackageFragment, which asks packageCache for a key that holds the name together with a
 * factory for building the fragment. The list, add and contents queries all use that one path.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class PackageFragmentProvider(components: JavaResolverComponents) : PackageProvider {
    val context =
        LazyJavaResolverContext(
            components,
            MutableStatePolicies.DEFAULT,
            FixedValue(null)
        )

    val packageCache = MemoizedCache(
        components.storageManager,
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2),
        KeyComputation(3),
        0
    )

    override fun containsPackage(fqName: FqName): Boolean = false

    /**
     * getPackageFragment never returns null, so this list always has exactly one element.
     */
    override fun getPackageFragments(fqName: FqName): List<PackageContext> = listOfNotNull(getPackageFragment(fqName))

    override fun addPackageFragments(fqName: FqName, packageFragments: ArrayList<PackageContext>) {
        packageFragments.addIfNotNull(getPackageFragment(fqName))
    }

    fun getPackageFragment(fqName: FqName): PackageContext {
        val jPackage = JavaPackage(fqName)
        // creates the fragment when the cache has no entry for fqName
        val factory = Factory(27, this, jPackage)
        val cacheKey = CacheKey(fqName, factory)
        // If the cache yields null, it is reported through reportNull(3) and turned into a
        // NullPointerException, so callers never receive null.
        return packageCache.invoke(cacheKey) as PackageContext? ?: run {
            MemoizedCache.reportNull(3)
            throw NullPointerException()
        }
    }

    /**
     * If members() returns null, an empty list is returned instead.
     */
    override fun getPackageContents(fqName: FqName, nameFilter: (Any?) -> Boolean): Collection<Any?> =
        getPackageFragment(fqName).members() ?: emptyList()


    override fun toString(): String {
        return "LazyJavaPackageFragmentProvider of module ${context.components.module}"
    }

}
