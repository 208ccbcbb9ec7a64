package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.ixdatec.alarmob.ui.youtube.preview.YoutubePreviewActivity;

public final class ClickListener implements View.OnClickListener {

  public final int kind;

  public final YoutubePreviewActivity activity;

  public ClickListener(YoutubePreviewActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  // kind 0 just closes; any other kind returns the intent as an OK result first
  @Override public final void onClick(View view) {
    if (kind == 0) {
      activity.finish();
    } else {
      // setResult must come before finish; the result is sent once finishing starts, so setting it
      // afterwards would not reach the caller.
      activity.setResult(Activity.RESULT_OK, activity.getIntent());
      activity.finish();
    }
  }
}
