/*
 * Holds the main screen's views as final fields that are set once. There is no inflate method, so
 * whoever builds it looks up each view and passes it in the constructor's order.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * The views of layout activity_main.
 */
public final class ActivityMainBinding {
    public final CoordinatorLayout root;
    public final BottomNavigationView bottomNavigation;
    public final ExtendedFloatingActionButton btnAlarmAdd;
    public final CoordinatorLayout coordinator;
    public final CoordinatorLayout snackbarHousing;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    /**
     * Three parameters are CoordinatorLayouts (root, coordinator and snackbarHousing). Swapping
     * two of them still compiles and quietly wires the wrong view, so keep the declared order
     * exactly.
     */
    public ActivityMainBinding(CoordinatorLayout root, BottomNavigationView bottomNavigation,
                               ExtendedFloatingActionButton btnAlarmAdd, CoordinatorLayout coordinator,
                               CoordinatorLayout snackbarHousing, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.btnAlarmAdd = btnAlarmAdd;
        this.coordinator = coordinator;
        this.snackbarHousing = snackbarHousing;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
