package ads.mediation;

import java.util.List;

/**
 * Same as NativeAdContent but with advertiser in place of rating, store and price.
 */
@Deprecated
public class NativeAdSimpleContent extends LegacyAdOptions
{

    public String title;
    public List<d4.c_2.b_2> images;
    public String body;
    public String callToAction;
    public d4.c_2.b_2 logo;
    public String advertiser;

}
