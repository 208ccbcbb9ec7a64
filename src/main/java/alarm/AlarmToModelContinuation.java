/*
 * Continuation state for the suspending toModel step of RoomAlarmRepo, kept between suspension and
 * resumption. When resumed, it stores the incoming result, sets the high bit of label and calls
 * owner.toAlarmModel again with itself as the continuation.
 */
package alarm;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.ixdatec.alarmob.shared.data.alarm.RoomAlarmRepo", f = "RoomAlarmRepo.kt", l = {272}, m = "toModel")
public final class AlarmToModelContinuation extends ContinuationImpl {
    // values kept across the suspension point
    public Object savedState0;
    public Object savedState1;
    public Object result;

    public int label;

    public final RoomAlarmRepo owner;

    public AlarmToModelContinuation(RoomAlarmRepo roomAlarmRepo, Continuation<? super AlarmToModelContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = roomAlarmRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume rather than a fresh entry.
        this.label |= Integer.MIN_VALUE;
        return this.owner.toAlarmModel(null, this);
    }
}
