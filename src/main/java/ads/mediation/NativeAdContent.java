package ads.mediation;

import java.util.List;

@Deprecated
public class NativeAdContent extends LegacyAdOptions
{

    public String title;
    public List<d4.c_2.b_2> images;
    public String body;
    public String callToAction;
    public d4.c_2.b_2 logo;
    /**
     * Primitive double, so an unset rating reads as 0.0 rather than null.
     */
    public double starRating;
    public String store;
    public String price;

}
