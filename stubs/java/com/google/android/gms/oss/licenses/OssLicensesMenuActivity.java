/*
 * Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (the licences screen), which is
 * not served here, nor is the Gradle plugin that generates its licence data. It lists the
 * open-source libraries the app uses with their licences.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {
    static final String[] LIBRARIES = {
        "AndroidX (Activity, AppCompat, ConstraintLayout, CoordinatorLayout, Core, Fragment, Lifecycle,"
            + " Paging, Preference, RecyclerView, Room, Transition, ViewPager2) - Apache License 2.0",
        "Material Components for Android - Apache License 2.0",
        "Kotlin Standard Library - Apache License 2.0",
        "kotlinx.coroutines - Apache License 2.0",
        "Dagger - Apache License 2.0",
        "Glide - BSD, part MIT and Apache License 2.0",
        "android-youtube-player - MIT License",
        "jsoup - MIT License",
        "Timber - Apache License 2.0",
        "Google APIs Client Library for Java - Apache License 2.0",
        "Guava - Apache License 2.0",
        "Google Play Billing Library - Android Software Development Kit License",
        "Firebase Analytics, Google Play services - Android Software Development Kit License",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
