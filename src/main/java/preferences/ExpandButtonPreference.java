/*
 * Builds a single preference row that stands in for a list of preferences. It sets its own layout,
 * arrow icon and title, and writes a summary by joining the titles of the preferences given to it.
 * Titles of preferences that sit under a titled group already in the list are left out, because
 * the group's own title covers them. Its id is derived from the parent id, so it does not clash
 * with that id.
 */
package preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import preferences.g_2;

import java.util.ArrayList;
import java.util.List;

public final class ExpandButtonPreference extends Preference {

  public long id;

  public ExpandButtonPreference(Context context, List<Preference> prefsGroup, long parentId) {
    super(context, null);
    I = com.ixdatec.alarmob.R.layout.expand_button;
    // icon, notifying only when it changes
    Drawable drawable = g.a_2.b(f, com.ixdatec.alarmob.R.drawable.ic_arrow_down_24dp);
    // Comparing the drawable first avoids calling z when it has not changed. The resource id n is
    // then set to the arrow resource whether or not the drawable was replaced.
    if (o != drawable) {
      o = drawable;
      n = 0;
      z();
    }
    n = com.ixdatec.alarmob.R.drawable.ic_arrow_down_24dp;
    // title, notifying only when it changes
    String title = f.getString(com.ixdatec.alarmob.R.string.expand_button_title);
    if (title == null && this.l != null || title != null && !title.equals(this.l)) {
      this.l = title;
      z();
    }
    O(999);

    // summary from the titles of the given preferences
    CharSequence summary = null;
    // Holds the groups whose children are left out of the summary. A group is added when it has a
    // title or when it sits inside a group already held here.
    final List<PreferenceGroup> visitedGroup = new ArrayList<>();
    for (Preference pref : prefsGroup) {
      final CharSequence prefTitle = pref.l;
      final boolean isGroup = pref instanceof PreferenceGroup;
      if (isGroup && !TextUtils.isEmpty(prefTitle)) {
        //titled Preference group added to the list
        visitedGroup.add((PreferenceGroup) pref);
      }

      // Example: for the list [A "Alarm", G group "Sound", C child of G "Volume", B "Snooze"], A
      // starts the summary. G is held, and its own title is added because its parent is not held.
      // C is skipped because G is held. B is added. Each addition after the first goes through the
      // summary_collapsed_preference_list format string.
      if (visitedGroup.contains(pref.M)) {
        //child of a listed Preference group
        if (isGroup) {
          //nested Preference group
          visitedGroup.add((PreferenceGroup) pref);
        }
      } else if (!TextUtils.isEmpty(prefTitle)) {
        if (summary == null) {
          //first title
          summary = prefTitle;
        } else {
          //append more
          summary = f.getString(com.ixdatec.alarmob.R.string.summary_collapsed_preference_list, summary, prefTitle);
        }
      }
    }
    // If no preference has a title, the summary passed here is null.
    P(summary);
    // For example, a parentId of 5 gives an id of 1000005, and that value is what k returns.
    id = parentId + 1000000;
  }

  @Override
  public void D(g_2 holder) {
    super.D(holder);
    holder.b = false;
  }

  @Override
  public long k() {
    return id;
  }
}
