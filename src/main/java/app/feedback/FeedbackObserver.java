/*
 * Reacts to the feedback sheet's LiveData in one of two roles picked by mode. Mode 0 copies each
 * emitted string into the feedback field, and any other mode treats the string as a message body
 * and opens an email chooser for it. FeedbackBottomSheet creates one of each in onViewCreated.
 */
package app.feedback;

import android.content.Intent;
import android.net.Uri;

import com.google.android.material.textfield.TextInputEditText;
import com.ixdatec.alarmob.R;

import databinding.FeedbackBinding;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackObserver implements Observer<Object> {
    public final int mode;
    public final FeedbackBottomSheet fragment;

    public FeedbackObserver(FeedbackBottomSheet bottomSheet, int mode) {
        this.mode = mode;
        fragment = bottomSheet;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0 selects the mirror branch; 1 and every other value reach the send branch.
        switch (mode) {
            case 0:
                FeedbackBottomSheet sheet = fragment;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                FeedbackBinding binding = sheet.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText editText = binding.feedbackEdit;
                String currentText = String.valueOf(editText.getText());
                String newText = (String) obj;
                // Skipping setText when the field already holds the text keeps the cursor in place
                // and avoids firing FeedbackTextWatcher again.
                if (Intrinsics.areEqual(currentText, newText)) {
                    return;
                }
                editText.setText(newText);
                return;
            default:
                FeedbackBottomSheet sender = fragment;
                Intrinsics.checkNotNullParameter(sender, "this$0");
                Intrinsics.checkNotNullExpressionValue((String) obj, "it");
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("message/rfc822");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, sender.getString(R.string.txt_feedback_report));
                intent.putExtra(Intent.EXTRA_TEXT, (String) obj);
                // When no app can take the intent, nothing is launched and the event is dropped
                // silently.
                if (intent.resolveActivity(sender.requireContext().getPackageManager()) != null) {
                    Intent chooser = Intent.createChooser(intent, sender.getString(R.string.title_send_mail_with));
                    // Launching through mailLauncher routes the result to ActivityResultHandler.
                    sender.mailLauncher.launch(chooser, null);
                }
        }
    }
}
