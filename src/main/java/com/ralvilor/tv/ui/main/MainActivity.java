/*
 * Hosts the main guided-step menu by adding MainFragment as the root fragment in the activity's
 * content view.
 */
package com.ralvilor.tv.ui.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;

public class MainActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GuidedStepSupportFragment.addAsRoot(this, new MainFragment(), android.R.id.content);
    }
}
