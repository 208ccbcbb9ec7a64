/*
 * Contract for starting ad setup with an Android Context.
 */
package ads.mediation;

import android.content.Context;

public interface AdInitializer
{

    void initialize(Context context);

}
