/*
 * Turns a tap on a day's checkbox into a new Week: the view's selected week is copied with only
 * that day set to the box's current state, then sent to the view's week listener.
 */
package alarm.adapter

import android.view.View
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.ui.alarm.WeekView

class WeekDayClickListener(
  private val holder: WeekView.WeekAdapter.WeekViewHolder,
  private val weekView: WeekView
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val checked = holder.checkBox.isChecked
    // The adapter position is the day's index within the week
    val pos = holder.absoluteAdapterPosition
    val week = when (pos) {
      0 -> weekView.selectedWeek?.copy(monday = checked)
      1 -> weekView.selectedWeek?.copy(tuesday = checked)
      2 -> weekView.selectedWeek?.copy(wednesday = checked)
      3 -> weekView.selectedWeek?.copy(thursday = checked)
      4 -> weekView.selectedWeek?.copy(friday = checked)
      5 -> weekView.selectedWeek?.copy(saturday = checked)
      6 -> weekView.selectedWeek?.copy(sunday = checked)
      else -> null
    }

    // A missing selected week, or a position outside 0 to 6, sends Week.NONE instead.
    weekView.weekListener?.onWeekChanged(week ?: Week.NONE)
  }
}
