// Stand-in for classes of the InMobi SDK (package com.inmobi.media.ads.network.inmobiJson.model),
// which is not served. They are named in ad-SDK cases of merged app classes (ViewClickHandler);
// each has only the members called there, and no ad SDK runs here, so those cases never reach them.
package com.inmobi.media.ads.network.inmobiJson.model

open class Image
