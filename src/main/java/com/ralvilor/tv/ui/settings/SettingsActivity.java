/*
 * Hosts the settings screen by copying the serializable "details" extra from the launching intent
 * into a SettingsFragment's arguments and installing that fragment as the root guided step in the
 * content view.
 */
package com.ralvilor.tv.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

public class SettingsActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GuidedStepSupportFragment fragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("details", getIntent().getSerializableExtra("details"));
        fragment.setArguments(bundle);
        GuidedStepSupportFragment.addAsRoot(this, fragment, android.R.id.content);
    }
}
