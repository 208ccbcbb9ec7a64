/*
 * Binds a list of Alarm objects into expandable RecyclerView rows. The adapter owns the list and a
 * single expanded position. Each AlarmViewHolder wires its controls in init to listener objects
 * that report changes through the adapter's AlarmActionListener, and onBind fills every view from
 * one Alarm. A row's expansion is applied either by a full rebind or by the "update_expansion"
 * payload, which only reapplies the details visibility and header background.
 */
package alarm.adapter

import android.content.Context
import android.media.AudioManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import audioutil.currentVolume
import base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.databinding.HolderAlarmBinding
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import timeutil.isPast
import java.time.LocalTime
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoUnit

class AlarmAdapter(
        @JvmField val listener: AlarmActionListener?,
        @JvmField val fragmentManagerProvider: () -> FragmentManager?) : RecyclerView.Adapter<AlarmAdapter.AlarmViewHolder>() {

    /**
     * Backing list read by position. Callers replace or change it and must notify the adapter
     * themselves, since nothing here does.
     */
    @JvmField var alarms: ArrayList<Alarm> = arrayListOf()
    /**
     * Adapter position of the one row whose details are open. NO_POSITION (-1) matches no row, so
     * every row stays collapsed.
     */
    @JvmField var expandedPosition = RecyclerView.NO_POSITION

    init {
        // Stable ids come from getItemId, so each alarm's id must be unique in the list. This has
        // to be set before the adapter is attached to a RecyclerView.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        holder.bind(alarms[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        return AlarmViewHolder(HolderAlarmBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * A payload equal to "update_expansion" only reruns updateExpansion on the existing views. Any
     * other payload list, including an empty one, falls through to super, which does the full
     * two-argument bind.
     */
    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.any { it is String && it == "update_expansion" } -> {
                holder.updateExpansion()
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int = alarms.size

    /**
     * Uses the Alarm id as the stable id, so RecyclerView can match the same alarm across list
     * changes.
     */
    override fun getItemId(position: Int): Long = alarms[position].id

    inner class AlarmViewHolder(val binding: HolderAlarmBinding) : BaseViewHolder(binding.root) {
        // header background while the details are collapsed
        val selectableBackground = TypedValue().also {
            // Resolved once per holder. updateExpansion puts its resourceId back on the header
            // when the row collapses.
            itemContext.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
        }

        /**
         * The expansion state last applied to this holder's views. onBind compares it with
         * isExpandedPosition, so a recycled holder only redoes the expansion when the state
         * actually differs.
         */
        var expanded = false

        init {
            // header
            binding.header.setOnClickListener(AlarmItemClickListener(this@AlarmAdapter, this, 0))

            // time
            binding.time.setOnClickListener(AlarmItemClickListener(this, this@AlarmAdapter, 1))

            // alarm switch
            binding.alarmSwitch.setOnCheckedChangeListener(AlarmCheckedListener(this, this@AlarmAdapter, KIND_ALARM))

            val details = binding.alarmDetails

            // week view
            @Suppress("UNCHECKED_CAST")
            details.weekView.setOnWeekChangeListener(WeekSelectListener(this, this@AlarmAdapter) as (Week) -> Unit)

            // video card
            details.videoCard.setOnClickListener(AlarmItemClickListener(this, this@AlarmAdapter, 2))

            // vibration checkbox
            details.vibrationCheckbox.setOnCheckedChangeListener(AlarmCheckedListener(this, this@AlarmAdapter, KIND_VIBRATION))

            // default volume checkbox
            details.defaultVolumeCheckBox.setOnCheckedChangeListener(AlarmCheckedListener(this, this@AlarmAdapter, KIND_VOLUME))

            // volume seekbar
            details.volumeSeekBar.setOnSeekBarChangeListener(VolumeSeekListener(this, this@AlarmAdapter))

            // delete button
            details.btnDelete.setOnClickListener(AlarmItemClickListener(this, this@AlarmAdapter, 3))

            // expose details button
            details.chevron.setOnClickListener(AlarmItemClickListener(this@AlarmAdapter, this, 4))
        }

        /**
         * Fills every view from the Alarm. Most state setters are guarded by comparisons, so
         * unchanged views are left alone and their listeners are not fired.
         */
        override fun onBind(item: Any?) {
            val alarm = item as Alarm

            binding.apply {
                // Seconds are dropped and TIME_FORMAT prints the 12-hour clock, so 13:05:30 shows
                // as "01:05". The am/pm view below supplies the half of the day, and 12:00 counts
                // as pm.
                time.let {
                    // text
                    it.text = alarm.time.truncatedTo(ChronoUnit.MINUTES).format(TIME_FORMAT)

                    // alpha
                    val alpha = if (alarm.isEnabled) 1.0f else 0.4f
                    if (alpha != it.alpha) {
                        it.alpha = alpha
                    }
                }

                // am pm view
                amPm.setText(if (alarm.time.isBefore(LocalTime.NOON)) R.string.txt_am else R.string.txt_pm)

                // active week
                activeWeek.text = when {
                    // Repeating alarms show the daily text, the weekend text, or the selected
                    // short day names joined with ", " in Sunday-first order. One-shot alarms show
                    // today or tomorrow, depending on isPast for the alarm time.
                    alarm.repeat -> {
                        when {
                            alarm.week.isDaily() -> itemContext.getString(R.string.txt_daily)
                            alarm.week.isWeekend() -> itemContext.getString(R.string.txt_weekend)
                            else -> ArrayList<String>().apply {
                                if (alarm.week.sunday) add(itemContext.getString(R.string.txt_sun))
                                if (alarm.week.monday) add(itemContext.getString(R.string.txt_mon))
                                if (alarm.week.tuesday) add(itemContext.getString(R.string.txt_tue))
                                if (alarm.week.wednesday) add(itemContext.getString(R.string.txt_wed))
                                if (alarm.week.thursday) add(itemContext.getString(R.string.txt_thu))
                                if (alarm.week.friday) add(itemContext.getString(R.string.txt_fri))
                                if (alarm.week.saturday) add(itemContext.getString(R.string.txt_sat))
                            }.joinToString(", ")
                        }
                    }
                    else -> itemContext.getString(if (alarm.time.isPast()) R.string.txt_tomorrow else R.string.txt_today)
                }

                // alarm switch
                if (alarmSwitch.isChecked != alarm.isEnabled) {
                    // toggle() fires the AlarmCheckedListener set in init, so it is called only
                    // when the switch differs from the alarm.
                    alarmSwitch.toggle()
                }

                alarmDetails.apply {
                    // vibration
                    if (vibrationCheckbox.isChecked != alarm.vibration) {
                        // Same guard as the alarm switch. The vibration listener reports a change
                        // every time it fires.
                        vibrationCheckbox.toggle()
                    }

                    // default volume
                    if (defaultVolumeCheckBox.isChecked != alarm.useSystemVolume) {
                        defaultVolumeCheckBox.toggle()
                    }

                    // week view
                    weekView.let {
                        // visibility
                        if (View.VISIBLE != it.visibility) {
                            it.visibility = View.VISIBLE
                        }

                        // set week
                        it.setWeek(alarm.week)
                    }

                    // thumbnails
                    videoThumbnail1.visibility = View.GONE
                    // All four thumbnails start hidden, because a recycled holder may still show
                    // thumbnails from another alarm.
                    videoThumbnail2.visibility = View.GONE
                    videoThumbnail3.visibility = View.GONE
                    videoThumbnail4.visibility = View.GONE
                    // Only YoutubeVideo entries count. At most MAX_THUMBNAIL (4) are shown, which
                    // keeps indexes within the 0..3 that getThumbnailView accepts, so six videos
                    // show the first four.
                    val videos = alarm.videos.filterIsInstance<YoutubeVideo>()
                    if (videos.isNotEmpty()) {
                        videos.take(MAX_THUMBNAIL).forEachIndexed { index, video ->
                            getThumbnailView(index).also {
                                it.visibility = View.VISIBLE
                            }.let {
                                Glide.with(itemView).load(video.thumbnail).error(R.drawable.video_error)
                                        .transform(CenterCrop(), RoundedCorners(24)).into(it)
                            }
                        }
                    } else {
                        // With no videos, the first thumbnail still shows, loaded with the error
                        // drawable.
                        getThumbnailView(0).also {
                            it.visibility = View.VISIBLE
                            Glide.with(itemView).load(R.drawable.video_error)
                                    .transform(CenterCrop(), RoundedCorners(24)).into(it)
                        }
                    }

                    // video
                    val video = videos.find { it.videoId == alarm.videoId } ?: videos.firstOrNull()
                    // Picks the video whose id matches alarm.videoId, else the first one. With
                    // shuffle on, the title is the shuffle text. With no video, it is the no-video
                    // text.
                    val title = when {
                        video != null -> when (alarm.shuffle) {
                            true -> itemContext.getString(R.string.txt_shuffle)
                            false -> video.title
                        }
                        else -> {
                            itemContext.getString(R.string.txt_no_video)
                        }
                    }

                    youtubeUrl.text = title
                    // Shuffle blanks the author. With no video, this line carries the setup hint.
                    this@apply.youtubeAuthor.text = when {
                        video != null && alarm.shuffle -> ""
                        video != null -> video.author
                        else -> itemContext.getString(R.string.txt_click_to_setup)
                    }
                    binding.youtubeTitle.text = title

                    // volume seek bar
                    volumeSeekBar.isEnabled = !alarm.useSystemVolume
                    volumeSeekBar.progress = when (alarm.useSystemVolume) {
                        true -> (itemContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager).currentVolume()
                        false -> alarm.volume
                    }
                }
            }

            // expand alarm items
            if (expanded != isExpandedPosition) {
                // Example: a holder that was expanded for another row and is rebound to a
                // collapsed position collapses here.
                updateExpansion()
            }
        }

        /**
         * absoluteAdapterPosition is NO_POSITION while the holder has no bound position.
         */
        val isExpandedPosition: Boolean get() = expandedPosition == absoluteAdapterPosition

        /**
         * Sets the details visibility and the header background, then begins an AutoTransition on
         * the row. A root that is not a ViewGroup is left untouched.
         */
        fun updateExpansion() {
            (itemView as? ViewGroup)?.let {
                if (isExpandedPosition) expandDetails() else collapseDetails()

                // Expanded headers get the surface colour. Collapsed ones get the theme's
                // selectable background back.
                binding.header.setBackgroundResource(if (isExpandedPosition) R.color.colorSurface else selectableBackground.resourceId)

                TransitionManager.beginDelayedTransition(it, AutoTransition())
            }
        }

        private fun expandDetails() {
            // The flag is set before the visibility check, so it stays accurate even when the
            // group is already visible.
            expanded = true

            val detailsGroup = binding.alarmDetails.detailsGroup
            if (View.VISIBLE != detailsGroup.visibility) {
                detailsGroup.visibility = View.VISIBLE
            }
        }

        private fun collapseDetails() {
            expanded = false

            val detailsGroup = binding.alarmDetails.detailsGroup
            if (View.GONE != detailsGroup.visibility) {
                detailsGroup.visibility = View.GONE
            }
        }

        val itemContext: Context get() = itemView.context

        /**
         * Maps indexes 0..3 to the four thumbnail views. Any other index throws
         * IllegalArgumentException, so callers cap indexes below MAX_THUMBNAIL.
         */
        fun getThumbnailView(index: Int): AppCompatImageView {
            return when (index) {
                0 -> binding.alarmDetails.videoThumbnail1
                1 -> binding.alarmDetails.videoThumbnail2
                2 -> binding.alarmDetails.videoThumbnail3
                3 -> binding.alarmDetails.videoThumbnail4
                else -> throw IllegalArgumentException("invalid index.")
            }
        }
    }

    companion object {
        /**
         * Kind codes passed to AlarmCheckedListener. They must equal that class's own constants,
         * and VOLUME falls into its else branch.
         */
        private const val KIND_ALARM = 0
        private const val KIND_VIBRATION = 1
        private const val KIND_VOLUME = 2

        private const val MAX_THUMBNAIL = 4

        /**
         * The pattern "hh" is the clock hour 01-12, so noon and midnight both print as "12".
         */
        @JvmField val TIME_FORMAT = DateTimeFormatterBuilder().appendPattern("hh:mm").toFormatter()
    }
}
