package com.miratro.nativebunurul;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start: lists the numbered tracks. A tap opens the player on that track, and Back opens the
 * exit screen.
 */
public class MainActivity extends AppCompatActivity {
    /** ExitActivity finishes this activity through it. */
    public static Activity fa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fa = this;

        final String[] judulLagu = getResources().getStringArray(R.array.judul_lagu);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, judulLagu));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Track numbers start at 1, as DetailActivity.putarLagu counts them.
                DetailActivity.sData = new DataModel(judulLagu[position], position + 1);
                startActivity(new Intent(MainActivity.this, DetailActivity.class));
            }
        });
        setContentView(list);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
    }
}
