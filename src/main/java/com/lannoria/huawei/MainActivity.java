package com.lannoria.huawei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Launcher screen. Two tabs switch the container between Home (FirstFragment) and Me
 * (FourthFragment); the entries above open SearchActivity and PrivacyPolicyActivity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : new int[]{R.id.tab_home, R.id.tab_me, R.id.search_entry, R.id.privacy_entry}) {
            findViewById(id).setOnClickListener(this);
        }
        // After a re-creation the fragment manager restores the tab that was shown.
        if (savedInstanceState == null) {
            showTab(new FirstFragment());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_home) {
            showTab(new FirstFragment());
        } else if (v.getId() == R.id.tab_me) {
            showTab(new FourthFragment());
        } else if (v.getId() == R.id.search_entry) {
            startActivity(new Intent(this, SearchActivity.class));
        } else {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        }
    }

    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
