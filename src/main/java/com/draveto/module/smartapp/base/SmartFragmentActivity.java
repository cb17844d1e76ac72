/*
 * A general host activity. It inflates activity_smart_fragment and, on first creation, builds the
 * named fragment through the FragmentFactory and places it in smart_fragment_container.
 */
package com.draveto.module.smartapp.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanbenia.jianli.R;

/**
 * Hosts the fragment whose class name is the extra "extra_fragment_class_name". The intent's
 * extras stay on the intent and are also the fragment's arguments.
 */
public class SmartFragmentActivity extends AppCompatActivity {

    public static final String EXTRA_FRAGMENT_CLASS_NAME = "extra_fragment_class_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_fragment);
        // On recreation the fragment manager restores the earlier fragment with its arguments, so
        // a second copy is not added.
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS_NAME);
            // A missing or unknown class name makes instantiate throw, so every launcher must set
            // the extra.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), name);
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.smart_fragment_container, fragment)
                    // Primary, so a NavHostFragment inside it (the user center) takes Back first.
                    .setPrimaryNavigationFragment(fragment)
                    .commit();
        }
    }
}
