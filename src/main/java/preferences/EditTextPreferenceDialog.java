/*
 * Dialog that edits a text preference. It keeps the typed text in a field that is saved to and
 * restored from the dialog's state bundle under one key. When the view is bound, it fills the
 * EditText with that text. When the dialog closes with a positive result, the edited string goes
 * back to the preference.
 */
package preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

import java.util.Objects;

public class EditTextPreferenceDialog extends androidx.preference.a_2 {
    public EditText editText;
    public CharSequence text;

    @Override
    public void L(Bundle bundle) {
        super.L(bundle);
        // With no saved state, the text comes from the preference. Otherwise the saved copy wins,
        // so edits made before the dialog was recreated are kept.
        if (bundle == null) {
            this.text = getPreference().X;
        } else {
            this.text = bundle.getCharSequence("EditTextPreferenceDialogFragment.text");
        }
    }

    public final EditTextPreference getPreference() {
        // The cast throws if w0 returns anything other than an EditTextPreference.
        return (EditTextPreference) w0();
    }

    @Override
    public void S(Bundle bundle) {
        super.S(bundle);
        bundle.putCharSequence("EditTextPreferenceDialogFragment.text", this.text);
    }

    @Override
    public void x0(View view) {
        super.x0(view);
        EditText found = (EditText) view.findViewById(android.R.id.edit);
        this.editText = found;
        if (found == null) {
            throw new IllegalStateException("Dialog view must contain an EditText with id @android:id/edit");
        } else {
            found.requestFocus();
            // Uses the stored text, not the preference's value, so restored text shows after
            // recreation.
            this.editText.setText(this.text);
            EditText current = this.editText;
            // Puts the cursor after the last character.
            current.setSelection(current.getText().length());
            Objects.requireNonNull(getPreference());
        }
    }

    @Override
    public void y0(boolean positiveResult) {
        // A negative or cancelled close leaves the preference unchanged.
        if (positiveResult) {
            String value = this.editText.getText().toString();
            EditTextPreference preference = getPreference();
            Objects.requireNonNull(preference);
            preference.T(value);
        }
    }
}
