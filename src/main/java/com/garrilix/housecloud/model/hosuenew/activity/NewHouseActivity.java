/*
 * Shows NewHouseFragment as the whole screen in android.R.id.content, passing on the extras of the
 * intent that started the activity.
 */
package com.garrilix.housecloud.model.hosuenew.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.housecloud.model.hosuenew.fragment.NewHouseFragment;

/**
 * 新房 (/app/house_new): hosts NewHouseFragment.
 */
public class NewHouseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, NewHouseFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
