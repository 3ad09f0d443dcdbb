/*
 * Passes its InitializationTaskProvider unchanged to dramerex.t31's constructor and adds nothing
 * of its own.
 */
package unnamed

internal class InitializationTaskAdapter(initializationTaskProvider: InitializationTaskProvider) :
    dramerex.t31(initializationTaskProvider) {
}
