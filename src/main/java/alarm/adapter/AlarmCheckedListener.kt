/*
 * Routes checked changes from the three alarm row toggles to the adapter's AlarmActionListener.
 * The callback is chosen by the kind code given at construction, and it acts on the Alarm the
 * holder currently has.
 */
package alarm.adapter

import android.widget.CompoundButton
import com.ixdatec.alarmob.model.Alarm

class AlarmCheckedListener(val holder: AlarmAdapter.AlarmViewHolder,
                           val adapter: AlarmAdapter,
                           val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            KIND_ALARM -> (holder.item as Alarm?)?.let {
                // Skips the callback when the switch already matches the alarm. A real change is
                // sent as a copy carrying the new isEnabled.
                if (isChecked != it.isEnabled) {
                    adapter.listener?.onAlarmEnabled(it.copy(isEnabled = isChecked))
                }
            }
            KIND_VIBRATION -> (holder.item as Alarm?)?.let {
                adapter.listener?.onVibrateChanged(it.id, isChecked)
            }
            // any other kind is the default volume checkbox
            else -> (holder.item as Alarm?)?.let {
                adapter.listener?.onUseSystemVolumeChanged(it.id, isChecked)
            }
        }
    }

    companion object {
        private const val KIND_ALARM = 0
        private const val KIND_VIBRATION = 1
    }
}
