/*
 * Deprecated public-field holder that extends LegacyAdOptions with a native ad's text, images,
 * rating, store and price.
 */
package ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

@Deprecated
public class NativeAdContent extends LegacyAdOptions
{

    public String title;
    public List<NativeAd.Image> images;
    public String body;
    public String callToAction;
    public NativeAd.Image logo;
    public double starRating;
    public String store;
    public String price;

}
