/*
 * Shows a bottom-sheet form for writing feedback and sending it by email. onAttach injects the
 * view-model factory, onCreateView binds the four required views, and onViewCreated, which needs
 * both, obtains FeedbackViewModel and wires it up. FeedbackTextWatcher pushes each edit into the
 * model's text flow, and a mode-0 FeedbackObserver mirrors that flow back into the field. A mode-1
 * FeedbackObserver turns each send event into a mail chooser launched through mailLauncher.
 * onCreateDialog attaches BackKeyListener so that back asks before discarding.
 */
package app.feedback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.actions.ActionClickListener;
import app.di.ViewModelFactory;

import alarm.ui.ActivityResultHandler;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import databinding.FeedbackBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackBottomSheet extends BottomSheetDialogFragment {
    /**
     * Built in the constructor because result callbacks must be registered before the fragment is
     * created; FeedbackObserver launches the chooser through it and ActivityResultHandler receives
     * the outcome.
     */
    public final ActivityResultLauncher<Intent> mailLauncher;
    /**
     * Null until onAttach injects it; onViewCreated throws if it is still unset.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Assigned in onViewCreated; FeedbackTextWatcher reads it on every edit and throws while it is
     * null.
     */
    public FeedbackViewModel viewModel;
    /**
     * Set in onCreateView and read by onViewCreated and the mode-0 observer.
     */
    public FeedbackBinding binding;

    public FeedbackBottomSheet() {
        this.mailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(com.ixdatec.alarmob.R.layout.fragment_feedback, container, false);

        // missingId tracks the ID being looked up, so the exception names the first view missing from the
        // layout.
        int missingId = com.ixdatec.alarmob.R.id.btn_send;
        MaterialButton materialButton = (MaterialButton) view.findViewById(com.ixdatec.alarmob.R.id.btn_send);
        if (materialButton != null) {
            missingId = com.ixdatec.alarmob.R.id.feedback_edit;
            TextInputEditText textInputEditText = (TextInputEditText) view.findViewById(com.ixdatec.alarmob.R.id.feedback_edit);
            if (textInputEditText != null) {
                missingId = com.ixdatec.alarmob.R.id.feedback_input_layout;
                TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(com.ixdatec.alarmob.R.id.feedback_input_layout);
                if (textInputLayout != null) {
                    missingId = com.ixdatec.alarmob.R.id.toolbar;
                    MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(com.ixdatec.alarmob.R.id.toolbar);
                    if (materialToolbar != null) {
                        // The layout root is cast to CoordinatorLayout, so a layout with a
                        // different root type fails here with ClassCastException.
                        FeedbackBinding feedbackBinding = new FeedbackBinding((CoordinatorLayout) view, materialButton, textInputEditText, textInputLayout, materialToolbar);
                        this.binding = feedbackBinding;
                        CoordinatorLayout coordinatorLayout = feedbackBinding.root;
                        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
                        return coordinatorLayout;
                    }
                }
            }
        }
        // getResourceName gives the package-qualified entry name, e.g. the send button's id when
        // btn_send is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // The store keeps the model, so the typed text outlives view recreation.
        ViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(FeedbackViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, viewModelFactory).get(T::class.java)");
        FeedbackViewModel feedbackViewModel = (FeedbackViewModel) viewModel;
        this.viewModel = feedbackViewModel;

        // Mirror the text flow into the feedback input
        FlowLiveDataConversions.asLiveData(feedbackViewModel.text).observe(getViewLifecycleOwner(), new FeedbackObserver(this, 0));

        // Observe send events
        FeedbackViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        currentViewModel.events.observe(getViewLifecycleOwner(), new FeedbackObserver(this, 1));

        // Set up TextWatcher for the feedback input
        FeedbackBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText feedbackInput = binding.feedbackEdit;
        Intrinsics.checkNotNullExpressionValue(feedbackInput, "binding.feedbackEdit");
        // Edits flow to the model through the watcher, and model values flow back through the
        // mode-0 observer; that observer's equality check stops the two from looping.
        feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));

        // Set up button click listener for sending feedback
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MaterialButton materialButton = binding.btnSend;
        materialButton.setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BottomSheetDialog(getContext(), getTheme());
        // BackKeyListener consumes the back key the dialog receives.
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Runs before any view is created, so viewModelFactory is ready when onViewCreated reads
        // it.
        AndroidSupportInjection.inject(this);
    }
}
