/*
 * Fluent key-value writer: each put returns an editor so calls can chain, and any put may throw
 * IOException.
 */
package app.prefs;

import java.io.IOException;

public interface PrefsEditor {
    PrefsEditor putBoolean(String key, boolean value) throws IOException;
    PrefsEditor putInt(String key, int value) throws IOException;
    PrefsEditor putLong(String key, long value) throws IOException;
    PrefsEditor putObject(String key, Object value) throws IOException;
}
