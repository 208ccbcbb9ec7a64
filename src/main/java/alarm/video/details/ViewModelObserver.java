/*
 * Copies each new value into the view model's own LiveData: type 0 puts an Alarm into the alarm
 * LiveData, and any other type puts PagingData into the videos LiveData.
 */
package alarm.video.details;

import androidx.paging.PagingData;

import com.ixdatec.alarmob.model.Alarm;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelObserver implements Observer {
    public final int type;
    public final CalleZoDetailsViewModel viewModel;

    public ViewModelObserver(CalleZoDetailsViewModel calleZoDetailsViewModel, int type) {
        this.type = type;
        this.viewModel = calleZoDetailsViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                CalleZoDetailsViewModel calleZoDetailsViewModel = this.viewModel;
                Alarm alarm = (Alarm) obj;
                Intrinsics.checkNotNullParameter(calleZoDetailsViewModel, "this$0");
                // setValue requires the main thread, where LiveData delivers onChanged, and it
                // passes the alarm straight on to the active observers of the view model's
                // LiveData.
                calleZoDetailsViewModel.getAlarmLiveData().setValue(alarm);
                return;
            }
            default: {
                CalleZoDetailsViewModel calleZoDetailsViewModel = this.viewModel;
                PagingData videos = (PagingData) obj;
                Intrinsics.checkNotNullParameter(calleZoDetailsViewModel, "this$0");
                calleZoDetailsViewModel.getVideosLiveData().setValue(videos);
                return;
            }
        }
    }
}
