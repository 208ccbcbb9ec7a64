/*
 * Holds direct references to the nine views of one inflated alarm-list layout, so callers reach
 * them without looking each up by id. The constructor only stores what it is given: nothing here
 * inflates the layout, checks for null or changes a view, and since every field is final a binding
 * stays tied to the one view tree it was built from.
 */
package viewbinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * The views of fragment_alarm_list: the alarm list and the introduction shown while it is empty.
 */
public final class FragmentAlarmListBinding {
    /**
     * The top-level layout of the binding; the other eight fields are the alarm list and the views
     * of the introduction, including its guideline.
     */
    public final ConstraintLayout root;
    public final RecyclerView alarmList;
    public final Guideline introductionBottomGuide;
    public final MaterialTextView introductionDesc;
    public final MaterialTextView introductionDesc2;
    public final ConstraintLayout introductionDescGroup;
    public final Group introductionGroup;
    public final AppCompatImageView introductionIcon;
    public final MaterialTextView introductionTitle;

    /**
     * The parameters come in the same order as the fields are declared, root first, and each is
     * assigned to the field of the same name.
     */
    public FragmentAlarmListBinding(ConstraintLayout root, RecyclerView alarmList, Guideline introductionBottomGuide,
            MaterialTextView introductionDesc, MaterialTextView introductionDesc2, ConstraintLayout introductionDescGroup,
            Group introductionGroup, AppCompatImageView introductionIcon, MaterialTextView introductionTitle) {
        this.root = root;
        this.alarmList = alarmList;
        this.introductionBottomGuide = introductionBottomGuide;
        this.introductionDesc = introductionDesc;
        this.introductionDesc2 = introductionDesc2;
        this.introductionDescGroup = introductionDescGroup;
        this.introductionGroup = introductionGroup;
        this.introductionIcon = introductionIcon;
        this.introductionTitle = introductionTitle;
    }
}
