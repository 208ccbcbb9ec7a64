/*
 * Deprecated public-field holder extending LegacyAdOptions with native ad text, images, logo and
 * advertiser, but no rating or price.
 */
package ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

@Deprecated
public class NativeAdSimpleContent extends LegacyAdOptions
{

    public String title;
    public List<NativeAd.Image> images;
    public String body;
    public String callToAction;
    public NativeAd.Image logo;
    public String advertiser;

}
