/*
 * Holds the feedback form's state across view recreation: the draft text as a StateFlow, send
 * payloads as a SingleLiveEvent, and a title read once from resources. The ResourceHolder members
 * are forwarded to an internal ResourceHolderImpl.
 */
package app.feedback;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.resource.Resource;
import app.ui.snackbar.ResourceHolder;
import app.ui.snackbar.ResourceHolderImpl;

import com.ixdatec.alarmob.R;

import event.SingleLiveEvent;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FeedbackViewModel extends ViewModel implements ResourceHolder {
    /**
     * getResult, getStatus and toUnitResource all forward here, so they share one result and
     * status state.
     */
    public final ResourceHolderImpl stateHolder = new ResourceHolderImpl();
    public final String title;
    public final MutableStateFlow<String> text;
    public final SingleLiveEvent<String> events;

    @Override
    public MutableLiveData<Resource<Unit>> getResult() {
        return stateHolder.resultLiveData;
    }

    @Override
    public MutableLiveData<Resource.Status> getStatus() {
        return stateHolder.statusLiveData;
    }

    public FeedbackViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The context is only used here to read the title; no reference to it is kept.
        String formTitle = context.getString(R.string.txt_feedback_form);
        Intrinsics.checkNotNullExpressionValue(formTitle, "context.getString(R.string.txt_feedback_form)");
        title = formTitle;
        // Starts empty, so a fresh sheet shows a blank field.
        this.text = StateFlowKt.MutableStateFlow("");
        events = new SingleLiveEvent<>();
    }

    @Override
    public <ResultType> Resource<Unit> toUnitResource(Resource<? extends ResultType> resource) {
        Intrinsics.checkNotNullParameter(resource, "<this>");
        return stateHolder.toUnitResource(resource);
    }
}
