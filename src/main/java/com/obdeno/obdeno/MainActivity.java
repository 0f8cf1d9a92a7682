package com.obdeno.obdeno;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds the NavHostFragment nav_host_fragment, which starts on FirstFragment.
        setContentView(R.layout.activity_main);
    }
}
