/*
 * A coroutine body that recomputes the remaining-time text. It builds the form from the view
 * model, copies it into an Alarm with id 0, asks that Alarm for its next firing time and writes a
 * relative-time phrase into the view model's title LiveData. LiveDataObserver kind 3 then shows
 * that title in the fragment. invoke creates a fresh instance for the given continuation and runs
 * its body straight away.
 */
package app.alarm.edit;

import android.text.format.DateUtils;

import com.ixdatec.alarmob.model.Alarm;

import alarm.AlarmForm;

import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;
import java.util.Objects;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.ixdatec.alarmob.ui.alarm.edit.AlarmTimeEditViewModel$updateRemainingTimeText$2", f = "AlarmTimeEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemainingTimeTextUpdater extends SuspendLambda implements Function2 {
    public final AlarmTimeEditViewModel viewModel;

    @Override
    public Object invoke(Object receiver, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        Continuation continuation = (Continuation) completion;
        RemainingTimeTextUpdater updater = new RemainingTimeTextUpdater(viewModel, continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend has no suspension points, so this call completes in place and Unit is
        // returned directly.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AlarmTimeEditViewModel viewModel = this.viewModel;
        AlarmForm alarm = viewModel.buildAlarm();

        Objects.requireNonNull(viewModel);
        // Id 0 and the two null fields make a throwaway Alarm used only to compute
        // getNextFiringTime.
        Alarm alarmToFire = new Alarm(0L, alarm.time, alarm.repeat, alarm.week, null, null, alarm.videos, alarm.isEnabled, alarm.vibration, alarm.useSystemVolume,alarm.volume, alarm.shuffle);
        long nextFiringTime = alarmToFire.getNextFiringTime();

        AlarmTimeEditViewModel model = this.viewModel;
        MutableLiveData<String> title = model.getTitle();
        // getEnabledFormat supplies the pattern, and DateUtils.getRelativeTimeSpanString fills its
        // single placeholder with the firing time relative to now, such as "in 5 hours".
        String format = String.format(model.getEnabledFormat(), Arrays.copyOf(new Object[]{DateUtils.getRelativeTimeSpanString(nextFiringTime)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        // LiveData.setValue must run on the main thread, so this body has to run on a main-thread
        // dispatcher.
        title.setValue(format);
        return Unit.INSTANCE;

    }

    public RemainingTimeTextUpdater( AlarmTimeEditViewModel viewModel,  Continuation<? super RemainingTimeTextUpdater> continuation) {
        // Arity 2 matches the (scope, continuation) shape of Function2.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create( Object value,  Continuation<?> continuation) {
        // Only the view model carries over to the new instance; nothing else is stored between
        // runs.
        return new RemainingTimeTextUpdater(viewModel, (Continuation) continuation);
    }
}
