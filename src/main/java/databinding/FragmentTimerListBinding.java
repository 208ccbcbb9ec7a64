/*
 * Holds the timer list screen's views as final fields set once: an introduction block and the list
 * itself, each with its own ConstraintLayout Group. A Group applies its visibility to every view
 * it references, so the two blocks can be switched by toggling introductionGroup and listGroup.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * The views of layout fragment_timer_list.
 */
public final class FragmentTimerListBinding {
    public final ConstraintLayout root;
    /**
     * A Guideline draws nothing. It is an invisible anchor that other views in the layout are
     * constrained to.
     */
    public final Guideline introductionBottomGuide;
    public final MaterialTextView introductionDesc;
    public final ConstraintLayout introductionDescGroup;
    /**
     * While the Group is shown, its visibility overrides any visibility set directly on one of its
     * member views.
     */
    public final Group introductionGroup;
    public final AppCompatImageView introductionIcon;
    public final MaterialTextView introductionTitle;
    public final MaterialTextView introductionWarning;
    public final MaterialTextView introductionWarningDesc;
    public final Group listGroup;
    public final RecyclerView timerList;
    public final MaterialTextView timerListHeader;

    public FragmentTimerListBinding(ConstraintLayout root, Guideline introductionBottomGuide, MaterialTextView introductionDesc,
                                    ConstraintLayout introductionDescGroup, Group introductionGroup, AppCompatImageView introductionIcon,
                                    MaterialTextView introductionTitle, MaterialTextView introductionWarning,
                                    MaterialTextView introductionWarningDesc, Group listGroup, RecyclerView timerList,
                                    MaterialTextView timerListHeader) {
        this.root = root;
        this.introductionBottomGuide = introductionBottomGuide;
        this.introductionDesc = introductionDesc;
        this.introductionDescGroup = introductionDescGroup;
        this.introductionGroup = introductionGroup;
        this.introductionIcon = introductionIcon;
        this.introductionTitle = introductionTitle;
        this.introductionWarning = introductionWarning;
        this.introductionWarningDesc = introductionWarningDesc;
        this.listGroup = listGroup;
        this.timerList = timerList;
        this.timerListHeader = timerListHeader;
    }
}
