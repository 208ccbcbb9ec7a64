/*
 * Routes LiveData changes to one of four receivers, picked by the constructor that built the
 * instance. A list of alarms goes to the registration delegate to reschedule. Any change of the
 * observed subscription flag refreshes the settings screen's subscription preferences. A new
 * search query cancels the running parse job and starts one for that query. A message payload is
 * sent on a snackbar channel. The kind field and the type of target are set together, and
 * onChanged casts both target and value by kind, so the observed LiveData must carry the type that
 * kind expects.
 */
package app.alarm;

import androidx.lifecycle.Observer;

import com.ixdatec.alarmob.alarm.AlarmRegistrationManager;

import app.settings.SettingsFragment;

import app.ui.snackbar.MessageChannel;

import app.youtube.parser.ParseVideoIdCoroutineKt;
import app.youtube.parser.SearchDialogViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

public final class DispatchConsumer implements Observer {
    /**
     * Selects the branch in onChanged: 0 alarms, 1 settings, 2 search, 3 snackbar. Each
     * constructor sets it together with a matching target.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        // Cases 0 to 2 return. Case 3 is empty, so it falls out of the switch to the
        // message-channel code below.
        switch (this.kind) {
            case 0: {
                AlarmRegistrationManager alarmRegistrationManager = (AlarmRegistrationManager) this.target;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(alarmRegistrationManager, "this$0");
                AlarmRegistrationDelegate alarmRegistrationDelegate = alarmRegistrationManager.delegate;
                Intrinsics.checkNotNullExpressionValue(list, "list");
                // The whole current list is passed on each change, not a difference against the
                // previous list.
                alarmRegistrationDelegate.rescheduleAll(list);
                return;
            }
            case 1: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // The flag's value is not used, so any emission, true or false, refreshes the
                // preferences.
                Boolean enabled = (Boolean) value;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                settingsFragment.updateSubscriptionPreferences();
                return;
            }
            case 2: {
                SearchDialogViewModel searchDialogViewModel = (SearchDialogViewModel) this.target;
                String query = (String) value;
                Intrinsics.checkNotNullParameter(searchDialogViewModel, "this$0");
                // The previous job is cancelled before its reference is overwritten, so typing
                // "ab" after "a" leaves only the job for "ab" uncancelled. On the first query, job
                // is null and nothing is cancelled.
                Job job = searchDialogViewModel.job;
                if (job != null) {
                    job.cancel(null);
                }
                // The job runs in the view model's scope, so clearing the view model cancels it
                // too.
                searchDialogViewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(searchDialogViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ParseVideoIdCoroutineKt.parseVideoIdCoroutine(searchDialogViewModel, query, continuation));
                return;
            }
            case 3:
        }
        // Reached for kind 3. A null payload makes the check below throw before anything is sent.
        MessageChannel messageChannel = (MessageChannel) this.target;
        MessageChannel.MessagePayload messagePayload = (MessageChannel.MessagePayload) value;
        Intrinsics.checkNotNullParameter(messageChannel, "$snackbarManager");
        Intrinsics.checkNotNullExpressionValue(messagePayload, "payload");
        messageChannel.send(messagePayload);
    }

    public DispatchConsumer(AlarmRegistrationManager alarmRegistrationManager) {
        super();
        this.kind = 0;
        this.target = alarmRegistrationManager;
    }

    public DispatchConsumer(MessageChannel messageChannel) {
        super();
        this.kind = 3;
        this.target = messageChannel;
    }

    public DispatchConsumer(SearchDialogViewModel searchDialogViewModel) {
        super();
        this.kind = 2;
        this.target = searchDialogViewModel;
    }

    public DispatchConsumer(SettingsFragment settingsFragment) {
        super();
        this.kind = 1;
        this.target = settingsFragment;
    }
}
