package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.actions.ActionClickListener;
import app.di.ViewModelFactory;

import alarm.ui.ActivityResultHandler;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import databinding.FeedbackBinding;

import e.h_2;
import e.n_2;

import k.f_2;

import q2.a_2;

import y0.b0_2;
import y0.c0_2;
import y0.d0_2;
import y0.i_2;
import y0.z_2;

/**
 * Bottom sheet for writing feedback and sending it by mail, asking before a back press discards
 * the text.
 */
public final class FeedbackBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_INDEX;
    public final c.c_2<Intent> mailLauncher;
    public ViewModelFactory viewModelFactory;
    public FeedbackViewModel viewModel;
    public FeedbackBinding binding;

    static {
        DEFAULT_INDEX = 0;
    }

    public FeedbackBottomSheet() {
        // The launcher is created in the constructor and kept final, so it exists before any
        // lifecycle callback uses it.
        c.c_2<Intent> registerForActivityResult = c0(
                new d.c_2(),
                new ActivityResultHandler(this));
        this.mailLauncher = registerForActivityResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a_2.g(inflater, "inflater");
        View view = inflater.inflate(com.ixdatec.alarmob.R.layout.fragment_feedback, container, false);

        // i tracks the ID being looked up, so the exception names the first view missing from the
        // layout.
        int i = com.ixdatec.alarmob.R.id.btn_send;
        MaterialButton materialButton = (MaterialButton) n_2.g(view, com.ixdatec.alarmob.R.id.btn_send);
        if (materialButton != null) {
            i = com.ixdatec.alarmob.R.id.feedback_edit;
            TextInputEditText textInputEditText = (TextInputEditText) n_2.g(view, com.ixdatec.alarmob.R.id.feedback_edit);
            if (textInputEditText != null) {
                i = com.ixdatec.alarmob.R.id.feedback_input_layout;
                TextInputLayout textInputLayout = (TextInputLayout) n_2.g(view, com.ixdatec.alarmob.R.id.feedback_input_layout);
                if (textInputLayout != null) {
                    i = com.ixdatec.alarmob.R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) n_2.g(view, com.ixdatec.alarmob.R.id.toolbar);
                    if (materialToolbar != null) {
                        // All four views are required; any absent one falls through to the
                        // exception below.
                        FeedbackBinding feedbackBinding = new FeedbackBinding((CoordinatorLayout) view, materialButton, textInputEditText, textInputLayout, materialToolbar);
                        this.binding = feedbackBinding;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) feedbackBinding.root;
                        a_2.f(coordinatorLayout, "binding.root");
                        return coordinatorLayout;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a_2.g(view, "view");
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        // The factory has to be set before this runs; a null factory throws.
        if (viewModelFactory == null) {
            a_2.l("viewModelFactory");
            throw null;
        }
        d0_2 viewModelStore = q();
        String canonicalName = FeedbackViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name, so no store key can be built for
        // them.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        z_2 viewModel = viewModelStore.a.get(key);
        // Reuses the model already stored under this key, so the typed text outlives view
        // recreation.
        if (FeedbackViewModel.class.isInstance(viewModel)) {
            boolean isRequeryFactory = (Object) viewModelFactory instanceof c0_2;
        } else {
            viewModel = (Object) viewModelFactory instanceof b0_2 ? ((b0_2) (Object) viewModelFactory).a(key, FeedbackViewModel.class) : viewModelFactory.a(FeedbackViewModel.class);
            z_2 put = viewModelStore.a.put(key, viewModel);
            // Any model displaced by the put has x() called on it.
            if (put != null) {
                put.x();
            }
        }
        a_2.f(viewModel, "ViewModelProvider(this, viewModelFactory).get(T::class.java)");
        FeedbackViewModel feedbackViewModel = (FeedbackViewModel) viewModel;
        this.viewModel = feedbackViewModel;

        // Mirror the text flow into the feedback input
        i_2.a(feedbackViewModel.text, null, 0L, 3).f(E(), new FeedbackObserver(this, 0));

        // Observe send events
        FeedbackViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            a_2.l("viewModel");
            throw null;
        }
        // Send events go to mode 1, which builds and launches the mail intent.
        currentViewModel.events.f(E(), new FeedbackObserver(this, 1));

        // Set up TextWatcher for the feedback input
        FeedbackBinding binding = this.binding;
        if (binding == null) {
            a_2.l("binding");
            throw null;
        }
        TextInputEditText feedbackInput = (TextInputEditText) binding.feedbackEdit;
        a_2.f(feedbackInput, "binding.feedbackEdit");
        // The watcher reads viewModel, which is assigned above.
        feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));

        // Set up button click listener for sending feedback
        binding = this.binding;
        if (binding == null) {
            a_2.l("binding");
            throw null;
        }
        MaterialButton materialButton = (MaterialButton) binding.btnSend;
        materialButton.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BottomSheetDialog(k(), e0);
        // BackKeyListener consumes every key the dialog receives.
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        a_2.g(context, "context");
        super.onAttach(context);
        // Called after super.onAttach; onAttach precedes onViewCreated, which reads
        // viewModelFactory.
        h_2.d(this);
    }
}
