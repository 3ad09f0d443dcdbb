/*
 * Loads an ad by passing the request to fetchAd with default collaborators.
 */
package unnamed

suspend fun loadAd(
    request: unnamed.AdRequest,
) =
    fetchAd(
        request,
        context(),
        DispatcherSet.DEFAULT,
        JsonFactory.DEFAULT,
        DispatcherHolder.dispatcher,
    )
