package ads.mediation;

import android.os.Bundle;

import java.util.List;

public class NativeAdData
{

    public boolean hasVideo;
    public String headline;
    public List<d4.c_2.b_2> images;
    public String body;
    public d4.c_2.b_2 logo;
    public String price;
    /**
     * Boxed Double, so null can stand for no rating, unlike the primitive in NativeAdContent.
     */
    public Double starRating;
    public String advertiser;
    public String store;
    public String callToAction;
    public b4.j_2 adOptions;
    /**
     * Non-null empty Bundle by default.
     */
    public Bundle extras = new Bundle();
    public boolean overrideClickHandling;
    public Object extraObject;

}
