package alarm.adapter

import android.view.View
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.ui.alarm.WeekView
import app.youtube.ui.VideoAdapter

class ClickHandler(
  private val owner: WeekView.WeekAdapter.WeekViewHolder,
  private val listener: WeekView
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val checked = owner.checkBox.isChecked
    // The adapter position is the day's index within the week
    val pos = owner.absoluteAdapterPosition
    // Positions 0 to 6 map Monday to Sunday; any other position, including -1 when unbound, gives
    // null.
    val week = when (pos) {
      0 -> listener.selectedWeek?.copy(monday = checked)
      1 -> listener.selectedWeek?.copy(tuesday = checked)
      2 -> listener.selectedWeek?.copy(wednesday = checked)
      3 -> listener.selectedWeek?.copy(thursday = checked)
      4 -> listener.selectedWeek?.copy(friday = checked)
      5 -> listener.selectedWeek?.copy(saturday = checked)
      6 -> listener.selectedWeek?.copy(sunday = checked)
      else -> null
    }

    // A null week, from no selection or a position outside 0 to 6, is reported as Week.NONE.
    listener.weekListener?.onWeekChanged(week ?: Week.NONE)
  }
}
