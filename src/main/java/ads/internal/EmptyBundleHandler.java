/*
 * Casts the value it receives to Bundle and takes no further action; INSTANCE is one shared
 * handler.
 */
package ads.internal;

import android.os.Bundle;

public final class EmptyBundleHandler implements ValueHandler {

	public static final ValueHandler INSTANCE = new EmptyBundleHandler();

	@Override
	public final void handleBundle(Object object) {
		Bundle bundle = (Bundle) object;
		return;
	}
}
