/*
 * Shows the radio screen by setting the activity_radio layout as its content and doing nothing
 * else.
 */
package com.ralvilor.tv.ui.radio;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralvilor.tv.R;

public class RadioActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);
    }
}
