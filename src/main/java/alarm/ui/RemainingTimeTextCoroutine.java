/*
 * Coroutine body that builds an Alarm from the view model's current form and writes a relative
 * "time until it fires" text into the view model's title LiveData. Nothing in it suspends. Because
 * of that, invoke creates a fresh instance bound to the same view model, runs invokeSuspend
 * directly and returns Unit.
 */
package alarm.ui;

import android.text.format.DateUtils;

import alarm.AlarmForm;

import com.ixdatec.alarmob.model.Alarm;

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

@DebugMetadata(c = "com.ixdatec.alarmob.ui.alarm.creation.AlarmCreationViewModel$updateRemainingTimeText$2", f = "AlarmCreationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemainingTimeTextCoroutine extends SuspendLambda implements Function2 {
    public final AlarmCreationViewModel viewModel;

    public RemainingTimeTextCoroutine(AlarmCreationViewModel viewModel, Continuation<? super RemainingTimeTextCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return new RemainingTimeTextCoroutine(viewModel, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        RemainingTimeTextCoroutine coroutine = new RemainingTimeTextCoroutine(viewModel, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(o);
        AlarmCreationViewModel viewModel = this.viewModel;
        AlarmForm alarmForm = AlarmCreationViewModel.buildAlarm(viewModel);
        Objects.requireNonNull(viewModel);

        // Uses id 0 and null for two fields; every other value is copied from the form, so the
        // text reflects exactly what the user has picked.
        Alarm alarm = new Alarm(0L, alarmForm.time, alarmForm.repeat, alarmForm.week, null, null, alarmForm.videos, alarmForm.isEnabled, alarmForm.vibration, alarmForm.useSystemVolume, alarmForm.volume, alarmForm.shuffle);
        long nextFiringTime = alarm.getNextFiringTime();
        MutableLiveData<String> title = viewModel.title;
        // enabledFormat must hold one format specifier for the relative span. DateUtils measures
        // nextFiringTime in milliseconds against the current time, producing a phrase like "in 2
        // hours".
        String format = String.format(viewModel.enabledFormat, Arrays.copyOf(new Object[]{DateUtils.getRelativeTimeSpanString(nextFiringTime)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
        // MutableLiveData.setValue must be called on the main thread, so this coroutine has to be
        // dispatched there.
        title.setValue(format);
        return Unit.INSTANCE;
    }
}
