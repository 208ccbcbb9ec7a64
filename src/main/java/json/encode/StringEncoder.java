/*
 * Writes a String as a JSON string value through the context; it holds no state, so one shared
 * INSTANCE suffices.
 */
package json.encode;

import app.prefs.ValueEncoder;
import app.prefs.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder<String> {

    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public void encode(String value, ValueEncoderContext target) throws IOException {
        target.add(value);
    }
}
