/*
 * Mutable holder for one native ad's assets and behaviour flags, with no base class. starRating is
 * a nullable Double, so an absent rating can be told apart from zero, and extras starts as an
 * empty Bundle.
 */
package ads.mediation;

import android.os.Bundle;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

public class NativeAdData
{

    public boolean hasVideo;
    public String headline;
    public List<NativeAd.Image> images;
    public String body;
    public NativeAd.Image logo;
    public String price;
    public Double starRating;
    public String advertiser;
    public String store;
    public String callToAction;
    public VideoController videoController;
    public Bundle extras = new Bundle();
    public boolean overrideClickHandling;
    public Object extraObject;

}
