package alarm.video.details;

import b1.f1_2;

import com.ixdatec.alarmob.model.Alarm;

import y0.x_2;

/**
 * Copies source values into the view model's live data. Type 0 carries an Alarm, and any other
 * type carries paged video data.
 */
public final class ViewModelObserver implements x_2 {
    public final int type;
    public final CalleZoDetailsViewModel viewModel;

    public ViewModelObserver(CalleZoDetailsViewModel calleZoDetailsViewModel, int type) {
        this.type = type;
        this.viewModel = calleZoDetailsViewModel;
    }

    @Override
    public final void a(Object obj) {
        switch (type) {
            case 0: {
                CalleZoDetailsViewModel calleZoDetailsViewModel = this.viewModel;
                Alarm alarm = (Alarm) obj;
                q2.a_2.g(calleZoDetailsViewModel, "this$0");
                calleZoDetailsViewModel.alarmLiveData.l(alarm);
                return;
            }
            default: {
                CalleZoDetailsViewModel calleZoDetailsViewModel2 = this.viewModel;
                f1_2 videos = (f1_2) obj;
                q2.a_2.g(calleZoDetailsViewModel2, "this$0");
                calleZoDetailsViewModel2.videosLiveData.l(videos);
                return;
            }
        }
    }
}
