package ads.mediation;

import android.os.Bundle;
import android.view.View;

/**
 * Options holder kept for older callers; trackView does nothing at this level.
 */
@Deprecated
public class LegacyAdOptions
{
    public boolean enabled;
    public b4.j_2 requestOptions;
    /**
     * Starts as an empty Bundle, so extras is non-null unless reassigned.
     */
    public Bundle extras = new Bundle();
    public boolean testMode;

    @Deprecated
    public void trackView(View nativeAdView)
    {

    }

}
