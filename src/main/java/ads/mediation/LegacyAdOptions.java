/*
 * Deprecated public-field holder for ad flags, test mode, a video controller and an extras Bundle
 * that starts empty.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;

@Deprecated
public class LegacyAdOptions
{
    public boolean enabled;
    public VideoController videoController;
    public Bundle extras = new Bundle();
    public boolean testMode;

    @Deprecated
    public void trackView(View nativeAdView)
    {

    }

}
