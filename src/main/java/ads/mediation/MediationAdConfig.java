/*
 * Extends the SDK's MediationAdConfiguration and adds no members. The constructor passes every
 * argument except mediationConfigHolder to the superclass unchanged and in the same order;
 * mediationConfigHolder is accepted but not stored.
 */
package ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;

public class MediationAdConfig extends MediationAdConfiguration
{

    public MediationAdConfig(Context context, String placementId, Bundle extrasBundle, Bundle mediationExtrasBundle, boolean testMode, Location location, int orientation, int padding, String taggedContent, b4.d_2 mediationConfigHolder, String immutableSettings)
    {
        super(context, placementId, extrasBundle, mediationExtrasBundle, testMode, location, orientation, padding, taggedContent, immutableSettings);
    }

}
