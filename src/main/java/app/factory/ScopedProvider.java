package app.factory;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import alarm.AlarmRepository;
import app.alarm.AlarmRegistrationDelegate;
import app.alarm.edit.AlarmTimeEditViewModel;
import app.youtube.YoutubeParseUseCase;
import app.youtube.YoutubeVideoRepository;
import app.youtube.parser.SearchDialogViewModel;
import videoedit.VideoEditViewModel;

/**
 * One class backs four bindings built from two providers; kind picks what get returns: 1 the
 * registration delegate, 2 the time edit view model, 3 the video edit view model, 4 the URL
 * dialog's view model.
 */
public final class ScopedProvider implements Provider {
  @Override public Object get() {
    switch (kind) {
      case 1:
        return new AlarmRegistrationDelegate((Application) first.get(), (AlarmRepository) second.get());
      case 2:
        return new AlarmTimeEditViewModel((Context) first.get(), (AlarmRepository) second.get());
      case 3:
        return new VideoEditViewModel((AlarmRepository) first.get(), (YoutubeVideoRepository) second.get());
      default:
        return new SearchDialogViewModel((Context) first.get(), (YoutubeParseUseCase) second.get());
    }
  }

  public final int kind;

  public final Provider first;

  public final Provider second;

  public ScopedProvider(final Provider first, final Provider second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }
}
