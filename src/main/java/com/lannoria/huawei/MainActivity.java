package com.lannoria.huawei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Launcher screen. Two tabs switch the container between Home (FirstFragment) and Me
 * (FourthFragment); the entries above open SearchActivity and PrivacyPolicyActivity.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tab_home, tab_me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tab_home = findViewById(R.id.tab_home);
        tab_me = findViewById(R.id.tab_me);
        tab_home.setOnClickListener(this);
        tab_me.setOnClickListener(this);
        findViewById(R.id.search_entry).setOnClickListener(this);
        findViewById(R.id.privacy_entry).setOnClickListener(this);
        // After a re-creation the fragment manager restores the tab that was shown.
        if (savedInstanceState == null) {
            showTab(new FirstFragment());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tab_home) {
            showTab(new FirstFragment());
        } else if (v == tab_me) {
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
