/*
 * Pairs a Context, passed to ContextHolder, with a public ContentResolver field.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context

class ResolverWrapper(
    context: Context,
    @JvmField val resolver: ContentResolver,
) : ContextHolder(context)
