/*
 * Defers one of two static MaxAdViewImpl calls on the given ad view, choosing between them by
 * type.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class AdViewRunnable implements Runnable
{
    public final int type;

    public final MaxAdViewImpl adView;

    public AdViewRunnable(MaxAdViewImpl adView, int type)
    {
        this.type = type;
        this.adView = adView;
    }

    @Override
    public final void run()
    {
        // Type 0 runs k; every other value runs o.
        switch ( type )
        {
            case 0:
                MaxAdViewImpl.k( adView );
                return;

            default:
                MaxAdViewImpl.o( adView );
                return;
        }
    }
}
