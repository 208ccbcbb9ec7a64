/*
 * A RecyclerView that draws one check box for each entry of DAYS and sets each box's check state
 * from selectedWeek when it is bound. setWeek stores a new week and rebinds every box. Taps go to
 * a WeekDayClickListener, which is given the holder and this view.
 */
package com.ixdatec.alarmob.ui.alarm

import alarm.adapter.WeekDayClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.Week

/**
 * Seven day check boxes, Monday to Sunday in two rows (so that each label keeps one line at a
 * phone's width), showing selectedWeek. A tap reports the week
 * with that day changed to weekListener; the shown week changes only through setWeek.
 */
class WeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    fun interface OnWeekChangeListener {
        fun onWeekChanged(week: Week)
    }

    var selectedWeek: Week? = null
        private set
    var weekListener: OnWeekChangeListener? = null

    private val weekAdapter = WeekAdapter()

    init {
        // Four columns over seven items give a row of four and a row of three. Positions 0 to 3
        // (Monday to Thursday) fill the first row and positions 4 to 6 (Friday to Sunday) fill the
        // second.
        layoutManager = GridLayoutManager(context, 4)
        adapter = weekAdapter
    }

    /**
     * Wraps a Kotlin lambda in the fun interface, so callers can pass a block instead of
     * implementing OnWeekChangeListener.
     */
    fun setOnWeekChangeListener(listener: (Week) -> Unit) {
        weekListener = OnWeekChangeListener(listener)
    }

    fun setWeek(week: Week) {
        // The comparison uses Week's equals. Passing a week equal to the current one changes
        // nothing and triggers no rebind.
        if (week != selectedWeek) {
            selectedWeek = week
            weekAdapter.notifyDataSetChanged()
        }
    }

    inner class WeekAdapter : RecyclerView.Adapter<WeekAdapter.WeekViewHolder>() {
        inner class WeekViewHolder(val checkBox: MaterialCheckBox) : RecyclerView.ViewHolder(checkBox) {
            init {
                // The listener is attached once, when the holder is created, with the holder and
                // the outer WeekView. Later binds change only the text and the check state.
                checkBox.setOnClickListener(WeekDayClickListener(this, this@WeekView))
            }
        }

        /**
         * Always seven, one item per day string in DAYS.
         */
        override fun getItemCount(): Int = DAYS.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder =
            WeekViewHolder(MaterialCheckBox(parent.context))

        override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
            // Before the first setWeek, selectedWeek is null, so every box is bound from
            // Week.NONE.
            val week = selectedWeek ?: Week.NONE
            holder.checkBox.setText(DAYS[position])
            // Positions follow the order of DAYS. Position 6 reaches the else branch and reads
            // sunday.
            holder.checkBox.isChecked = when (position) {
                0 -> week.monday
                1 -> week.tuesday
                2 -> week.wednesday
                3 -> week.thursday
                4 -> week.friday
                5 -> week.saturday
                else -> week.sunday
            }
        }
    }

    private companion object {
        /**
         * String resource ids indexed by adapter position, so index 0 is Monday's label.
         */
        val DAYS = intArrayOf(R.string.txt_mon, R.string.txt_tue, R.string.txt_wed, R.string.txt_thu,
            R.string.txt_fri, R.string.txt_sat, R.string.txt_sun)
    }
}
