/*
 * Marker interface that adds no methods to the i4.e_2 type it extends.
 */
package ads.mediation;

public interface NativeAdHandler extends i4.e_2
{

}
