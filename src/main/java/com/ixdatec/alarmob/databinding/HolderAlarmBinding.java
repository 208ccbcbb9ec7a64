/*
 * Inflates the holder_alarm layout and looks up each view once, so an adapter row reaches its
 * views through fields instead of repeated searches. inflate is the only way to build one because
 * the constructor is private. The header views live on the outer class and the expandable ones in
 * Details, and both are searched from the same root.
 */
package com.ixdatec.alarmob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.ui.alarm.WeekView;

/**
 * The views of one holder_alarm row: the header, always shown, and alarmDetails, shown while the
 * row is expanded.
 */
public final class HolderAlarmBinding {
    public final LinearLayout root;
    public final View header;
    public final MaterialTextView time;
    public final MaterialTextView amPm;
    public final MaterialTextView activeWeek;
    public final SwitchMaterial alarmSwitch;
    public final MaterialTextView youtubeTitle;
    public final Details alarmDetails;

    /**
     * findViewById returns null for an id that is not under root, so a field whose id is missing
     * from the layout stays null and fails only when used.
     */
    private HolderAlarmBinding(LinearLayout root) {
        this.root = root;
        this.header = root.findViewById(R.id.header);
        this.time = root.findViewById(R.id.time);
        this.amPm = root.findViewById(R.id.am_pm);
        this.activeWeek = root.findViewById(R.id.active_week);
        this.alarmSwitch = root.findViewById(R.id.alarm_switch);
        this.youtubeTitle = root.findViewById(R.id.youtube_title);
        // Details searches the whole row rather than the details group, so every id must be unique
        // across the row.
        this.alarmDetails = new Details(root);
    }

    /**
     * What LayoutInflater returns is cast to LinearLayout, so that view must be one. A
     * RecyclerView attaches rows itself, which is why adapters usually pass false for
     * attachToParent.
     */
    public static HolderAlarmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new HolderAlarmBinding((LinearLayout) inflater.inflate(R.layout.holder_alarm, parent, attachToParent));
    }

    /** The expandable part of the row; detailsGroup holds all of it. */
    public static final class Details {
        public final LinearLayout detailsGroup;
        public final WeekView weekView;
        public final MaterialCardView videoCard;
        public final AppCompatImageView videoThumbnail1;
        public final AppCompatImageView videoThumbnail2;
        public final AppCompatImageView videoThumbnail3;
        public final AppCompatImageView videoThumbnail4;
        public final MaterialTextView youtubeUrl;
        public final MaterialTextView youtubeAuthor;
        public final MaterialCheckBox vibrationCheckbox;
        public final MaterialCheckBox defaultVolumeCheckBox;
        public final SeekBar volumeSeekBar;
        public final MaterialButton btnDelete;
        public final AppCompatImageButton chevron;

        /**
         * Package-private, so only code in this package builds one; HolderAlarmBinding passes the
         * row's root.
         */
        Details(View root) {
            this.detailsGroup = root.findViewById(R.id.details_group);
            this.weekView = root.findViewById(R.id.week_view);
            this.videoCard = root.findViewById(R.id.video_card);
            this.videoThumbnail1 = root.findViewById(R.id.video_thumbnail_1);
            this.videoThumbnail2 = root.findViewById(R.id.video_thumbnail_2);
            this.videoThumbnail3 = root.findViewById(R.id.video_thumbnail_3);
            this.videoThumbnail4 = root.findViewById(R.id.video_thumbnail_4);
            this.youtubeUrl = root.findViewById(R.id.youtube_url);
            this.youtubeAuthor = root.findViewById(R.id.youtube_author);
            this.vibrationCheckbox = root.findViewById(R.id.vibration_checkbox);
            this.defaultVolumeCheckBox = root.findViewById(R.id.default_volume_check_box);
            this.volumeSeekBar = root.findViewById(R.id.volume_seek_bar);
            this.btnDelete = root.findViewById(R.id.btn_delete);
            this.chevron = root.findViewById(R.id.chevron);
        }
    }
}
