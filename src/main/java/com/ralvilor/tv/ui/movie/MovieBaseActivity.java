/*
 * Puts the movie browse fragment into the content view the first time the activity is created.
 */
package com.ralvilor.tv.ui.movie;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Hosts the movie browse screen; a movie's details go on top of it, on the back stack.
 */
public class MovieBaseActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made anew, the activity gets its fragments and back stack back from the saved state.
        if (savedInstanceState == null) {
            // replace leaves only this fragment in the content container; the details fragment
            // later replaces it in the same container.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MovieBaseFragment())
                    .commit();
        }
    }
}
