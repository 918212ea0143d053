/*
 * Shows the stored user name and email on two lines of one TextView; with nobody signed in both
 * are empty, which leaves just the line break.
 */
package com.prilano.ui.reuse.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prilano.utils.Utils;

public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView userView = new TextView(this);
        userView.setText(Utils.getUserName() + "\n" + Utils.getUserEmail());
        setContentView(userView);
    }
}
