/*
 * View model behind the timer list. It exposes the repository's timers as LiveData and turns row
 * actions into one-shot events. As the adapter's TimerActionListener, onClicked and onDelete each
 * launch a coroutine in the view model scope that sets timerClicked or timerDeleted, and
 * TimerListFragment observes both. Result and status reporting for ResourceHolder is delegated to
 * a ResourceHolderImpl.
 */
package app.timer.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.timer.schedule.TimerRepository;

import app.ui.snackbar.ResourceHolder;
import app.ui.snackbar.ResourceHolderImpl;

import com.ixdatec.alarmob.model.Timer;

import app.resource.Resource;

import event.SingleLiveEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TimerListViewModel
extends ViewModel
implements ResourceHolder,
TimerActionListener {
    public final TimerRepository timerRepo;
    public final ResourceHolderImpl eventDelegate;
    public final LiveData<List<Timer>> timers;
    public final SingleLiveEvent<Timer> timerClicked;
    public final SingleLiveEvent<Timer> timerDeleted;

    public TimerListViewModel(TimerRepository timerRepository) {
        Intrinsics.checkNotNullParameter(timerRepository, "timerRepo");
        this.timerRepo = timerRepository;
        this.eventDelegate = new ResourceHolderImpl();
        // Fetched once in the constructor, so the same LiveData instance serves the whole life of
        // the view model.
        this.timers = timerRepository.getTimers();
        this.timerClicked = new SingleLiveEvent<Timer>();
        this.timerDeleted = new SingleLiveEvent<Timer>();
    }

    @Override
    public MutableLiveData<Resource<Unit>> getResult() {
        return this.eventDelegate.resultLiveData;
    }

    @Override
    public MutableLiveData<Resource.Status> getStatus() {
        return this.eventDelegate.statusLiveData;
    }

    @Override
    public void onClicked(Timer timer) {
        // Runs on the view model scope's main-thread dispatcher, which setValue needs. Clearing
        // the view model cancels a coroutine that has not yet run, and then the event is never
        // set.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnClickedSuspendLambda(this, timer, null));
    }

    @Override
    public void onDelete(Timer timer) {
        // Only publishes the timer; the fragment's confirmation dialog decides whether anything is
        // deleted.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnDeleteSuspendLambda(this, timer, null));
    }

    @Override
    public <ResultType> Resource<Unit> toUnitResource(Resource<? extends ResultType> resource) {
        Intrinsics.checkNotNullParameter(resource, "<this>");
        return this.eventDelegate.toUnitResource(resource);
    }
}
