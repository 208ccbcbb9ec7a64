package app.feedback;

import android.content.Context;

import app.ui.snackbar.ResourceHolder;
import app.ui.snackbar.ResourceHolderImpl;

import com.ixdatec.alarmob.R;

import data.Resource;

import event.SingleLiveEvent;

import hb.f0_2;
import hb.m0_2;

import na.l_2;

import q2.a_2;

import y0.w_2;
import y0.z_2;

/**
 * Holds the feedback text and send events; result and status are delegated to a
 * ResourceHolderImpl.
 */
public final class FeedbackViewModel extends z_2 implements ResourceHolder {
    public final ResourceHolderImpl stateHolder = new ResourceHolderImpl();
    public final String title;
    public final f0_2<String> text;
    public final SingleLiveEvent<String> events;

    @Override
    public w_2<Resource<l_2>> getResult() {
        return stateHolder.resultLiveData;
    }

    @Override
    public w_2<Resource.Status> getStatus() {
        return stateHolder.statusLiveData;
    }

    public FeedbackViewModel(Context context) {
        a_2.g(context, "context");
        // Resolved once and kept final, so a later locale change keeps the old title.
        String string = context.getString(R.string.txt_feedback_form);
        a_2.f(string, "context.getString(R.string.txt_feedback_form)");
        title = string;
        // Text starts empty, so the first value mirrored into the input is "".
        this.text = m0_2.a("");
        events = new SingleLiveEvent<>();
    }

    @Override
    public <ResultType> Resource<l_2> toUnitResource(Resource<? extends ResultType> resource) {
        a_2.g(resource, "<this>");
        return stateHolder.toUnitResource(resource);
    }
}
