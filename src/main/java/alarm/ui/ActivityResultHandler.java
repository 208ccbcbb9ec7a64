/*
 * Routes activity and fragment results back into the screen that built the handler. Each
 * constructor stores the owning screen in target and fixes kind. onActivityResult switches on kind
 * and acts only on RESULT_OK: it reads a YoutubeVideo from the "video" extra and passes it into
 * that screen's view model, or, for the feedback sheet, shows a confirmation dialog.
 * onFragmentResult opens the timer player for the timer id it receives. The owning screen's
 * viewModel must be set before a result arrives; otherwise a lateinit access error is thrown.
 */
package alarm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.YoutubeVideo;
import com.ixdatec.alarmob.ui.alarm.video.CalleZoDetailsActivity;
import com.ixdatec.alarmob.ui.main.MainActivity;
import com.ixdatec.alarmob.ui.timer.YoutubeTimerActivity;

import alarm.video.details.CalleZoDetailsViewModel;
import app.feedback.DismissListener;
import app.feedback.FeedbackBottomSheet;
import app.timer.creation.SetVideoCoroutine;
import app.timer.creation.TimerCreationFragment;
import app.timer.creation.TimerCreationViewModel;
import app.timer.list.TimerListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements androidx.activity.result.ActivityResultCallback, androidx.fragment.app.FragmentResultListener
{
    // selects which target type and branch this handler serves
    public final int kind;
    /**
     * Owning screen; each branch casts it back to the type that kind stands for and reads its
     * viewModel or context.
     */
    public final Object target;

    @Override
    public void onActivityResult(Object obj)
    {
        // Branches are chosen by kind and cast target to the type their constructor stored. The
        // default branch casts to TimerCreationFragment, so it must be reached only with kind 4.
        switch (kind)
        {
            case 0:
            {
                AlarmCreationFragment alarmCreationFragment = (AlarmCreationFragment) target;
                ActivityResult activityResult = (ActivityResult) obj;
                // Fails with a null-parameter error if the handler was built with a null screen.
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                // Any result code other than RESULT_OK leaves the fragment and view model untouched.
                if(activityResult.getResultCode() == Activity.RESULT_OK)
                {
                    Intent data = activityResult.getData();
                    // A missing Intent and a missing "video" extra both give null, and that null
                    // is passed on to setVideo unchanged.
                    YoutubeVideo video = data == null ? null : (YoutubeVideo) data.getParcelableExtra("video");
                    AlarmCreationViewModel alarmCreationViewModel = alarmCreationFragment.viewModel;
                    // A null viewModel means the field was never assigned; the Intrinsics call
                    // throws, so the throw null after it is never reached.
                    if(alarmCreationViewModel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    alarmCreationViewModel.setVideo(video);
                }
                return;
            }

            case 1:
            {
                CalleZoDetailsActivity calleZoDetailsActivity = (CalleZoDetailsActivity) target;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(calleZoDetailsActivity, "this$0");
                if(activityResult.getResultCode() == Activity.RESULT_OK)
                {
                    Intent data = activityResult.getData();
                    YoutubeVideo video = data == null ? null : (YoutubeVideo) data.getParcelableExtra("video");
                    // Unlike kinds 0 and 4, this screen requires a video: a RESULT_OK result with
                    // no Intent or no "video" extra throws IllegalArgumentException.
                    if(video == null)
                    {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    CalleZoDetailsViewModel viewModel = calleZoDetailsActivity.viewModel;
                    if(viewModel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    viewModel.addVideo(video);
                }
                return;
            }

            case 3:
            {
                FeedbackBottomSheet feedbackBottomSheet = (FeedbackBottomSheet) target;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(feedbackBottomSheet, "this$0");
                if(activityResult.getResultCode() == Activity.RESULT_OK)
                {
                    // The confirmation dialog is shown only for RESULT_OK; other results close
                    // nothing.
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(feedbackBottomSheet.requireContext());
                    alertDialogBuilder.setTitle(R.string.title_feedback_sent);
                    alertDialogBuilder.setMessage(R.string.txt_feedback_sent);
                    alertDialogBuilder.setPositiveButton(R.string.btn_dismiss, null);
                    // The dismiss listener is built around the bottom sheet, which ties closing
                    // the dialog to that sheet.
                    DismissListener dismissListener = new DismissListener(feedbackBottomSheet);
                    alertDialogBuilder.setOnDismissListener(dismissListener);
                    alertDialogBuilder.show();
                }
                return;
            }

            default:
            {
                TimerCreationFragment timerCreationFragment = (TimerCreationFragment) target;
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(timerCreationFragment, "this$0");
                // Non-OK results, including RESULT_CANCELED, leave the timer's video unchanged.
                if(activityResult.getResultCode() == Activity.RESULT_OK)
                {
                    Intent data = activityResult.getData();
                    // As in kind 0, a missing Intent or extra gives a null video, which the
                    // coroutine receives as is.
                    YoutubeVideo video = data == null ? null : (YoutubeVideo) data.getParcelableExtra("video");
                    TimerCreationViewModel timerCreationViewModel = timerCreationFragment.viewModel;
                    if(timerCreationViewModel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    // The video is set inside a coroutine on the view model's scope. It therefore
                    // takes effect after this callback returns, and it is cancelled if the view
                    // model is cleared first.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(timerCreationViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new SetVideoCoroutine(timerCreationViewModel, video).invoke(continuation));
                }
                return;
            }
        }
    }


    @Override
    public void onFragmentResult(String requestKey, Bundle bundle)
    {
        // onFragmentResult always casts target to TimerListFragment, so only the kind 5 instance should receive
        // it.
        TimerListFragment timerListFragment = (TimerListFragment) target;
        Intrinsics.checkNotNullParameter(timerListFragment, "this$0");
        // requestKey is checked for null but otherwise ignored, so any request key routed to this
        // listener opens the timer.
        Intrinsics.checkNotNullParameter(requestKey, "$noName_0");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Bundle.getLong returns 0 when there is no "timer_id" entry, and that 0 is forwarded as
        // the id.
        long timerId = bundle.getLong("timer_id");
        Context context = timerListFragment.requireContext();
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intent intent = new Intent(context, YoutubeTimerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id reaches YoutubeTimerActivity under the same "timer_id" key it arrived with.
        intent.putExtra("timer_id", timerId);
        context.startActivity(intent);
    }

    /**
     * Kinds by constructor: 0 AlarmCreationFragment, 1 CalleZoDetailsActivity, 2 MainActivity,
     * 3 FeedbackBottomSheet, 4 TimerCreationFragment, 5 TimerListFragment.
     */
    public ActivityResultHandler(CalleZoDetailsActivity calleZoDetailsActivity)
    {
        kind = 1;
        this.target = calleZoDetailsActivity;
    }

    public ActivityResultHandler(MainActivity mainActivity)
    {
        kind = 2;
        this.target = mainActivity;
    }

    public ActivityResultHandler(AlarmCreationFragment alarmCreationFragment)
    {
        kind = 0;
        target = alarmCreationFragment;
    }

    public ActivityResultHandler(FeedbackBottomSheet feedbackBottomSheet)
    {
        kind = 3;
        target = feedbackBottomSheet;
    }

    public ActivityResultHandler(TimerCreationFragment timerCreationFragment)
    {
        kind = 4;
        target = timerCreationFragment;
    }

    public ActivityResultHandler(TimerListFragment timerListFragment)
    {
        kind = 5;
        target = timerListFragment;
    }

}
