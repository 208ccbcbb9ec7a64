/*
 * Writes a Boolean as a JSON true or false through the context; it holds no state, so one shared
 * INSTANCE suffices.
 */
package json.encode;

import app.prefs.ValueEncoder;
import app.prefs.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder<Boolean> {

    public static final BooleanEncoder INSTANCE = new BooleanEncoder();

    @Override
    public void encode(Boolean value, ValueEncoderContext target) throws IOException {
        target.add(value);
    }
}
