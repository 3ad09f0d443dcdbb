/*
 * Supplies arrays of MediaExtractor, and the URI and headers overload ignores both arguments by
 * default.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorProvider {

    MediaExtractor[] createExtractors();

    default MediaExtractor[] createExtractors(Uri uri, Map responseHeaders) {
        return createExtractors();
    }
}
