package com.brivano.loadsensing.app.ui.screens.setlastconfig;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivano.loadsensing.app.gteclink.R;

/**
 * Hosts SetLastConfigFragment, which reads the last configuration saved in preferences and sends
 * it to the node.
 */
public class SetLastConfigActivity extends AppCompatActivity {

    public static final int requestCode = 109;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_last_config);

        // Added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fcv_set_last_config, new SetLastConfigFragment())
                    .commit();
        }
    }
}
