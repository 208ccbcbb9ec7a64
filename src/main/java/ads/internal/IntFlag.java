/*
 * Integer-valued flag that reads its value from SharedPreferences, a Bundle or a JSON object, and
 * writes it to a SharedPreferences editor. Every read falls back to the Integer default given at
 * construction when the key is absent.
 */
package ads.internal;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class IntFlag extends AdFlag {
    public IntFlag(String str, Integer num) {
        super(1, str, num, null);
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sharedPreferences) {
        return sharedPreferences.getInt(key, (Integer) defaultValue);
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        String str = key;
        String valueOf = String.valueOf(str);
        // The bundle key is the flag key behind the "com.google.android.gms.ads.flag." prefix, so
        // key "x" becomes "com.google.android.gms.ads.flag.x". A null key becomes the text "null"
        // via String.valueOf.
        String concat = valueOf.length() != 0 ? "com.google.android.gms.ads.flag.".concat(valueOf) : new String("com.google.android.gms.ads.flag.");
        // getInt is called only when the key is present; otherwise the default is returned.
        if (bundle.containsKey(concat)) {
            String str2 = key;
            String valueOf2 = String.valueOf(str2);
            return Integer.valueOf(bundle.getInt(valueOf2.length() != 0 ? "com.google.android.gms.ads.flag.".concat(valueOf2) : new String("com.google.android.gms.ads.flag.")));
        }
        return (Integer) defaultValue;
    }

    @Override
    public final Object readFromJson(JSONObject jSONObject) {
        // optInt returns the default both when the key is missing and when its value cannot be
        // read as an int.
        return Integer.valueOf(jSONObject.optInt(key, ((Integer) defaultValue).intValue()));
    }

    @Override
    public final void writeToPreferences(SharedPreferences.Editor editor, Object obj) {
        // obj must be a non-null Integer; anything else fails on the cast or the unboxing.
        editor.putInt(key, ((Integer) obj).intValue());
    }
}
