/*
 * Shows a list of Content rows and opens FoodDetail for the tapped row, passing each of its fields
 * as an intent extra. The flag extra picks the source. Category rows are loaded once in onCreate,
 * while favourites are loaded in onResume. Both paths replace mContentLists and set a new
 * ContentAdapter on it, so a tapped position indexes the list that is currently shown.
 */
package com.lannoria.huawei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items of one category under the title "item". With flag collect the items are the
 * favourites FoodDetail keeps under KEY_Model_LIST_DATA in the "data" preferences, read again each
 * time the screen comes back; with any other flag they are the DBManager rows of that category.
 */
public class categoryActivity extends AppCompatActivity {

    private ListView categoryList;
    private List<Content> mContentLists = new ArrayList<>();
    private String item, flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        item = getIntent().getStringExtra("item");
        flag = getIntent().getStringExtra("flag");
        setTitle(item);
        categoryList = findViewById(R.id.categoryList);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field is read at click time rather than captured, so this still works after
                // onResume has swapped in a new list.
                Content content = mContentLists.get(position);
                Intent intent = new Intent(categoryActivity.this, FoodDetail.class);
                // These keys are the ones FoodDetailTest.intent also uses to open FoodDetail, so a
                // change here must match what FoodDetail reads.
                intent.putExtra("type", content.type);
                intent.putExtra("title", content.title);
                intent.putExtra("imageId", content.image);
                intent.putExtra("txt_effect", content.efficacy);
                intent.putExtra("txt_ban", content.ban);
                intent.putExtra("txt_suit", content.suit);
                intent.putExtra("introduction", content.introduction);
                startActivity(intent);
            }
        });
        // Favourites are skipped here because onResume runs after onCreate anyway. Loading them
        // there also picks up items removed in FoodDetail when the user comes back (MeTabTest
        // checks 2 rows, then 1).
        if (!"collect".equals(flag)) {
            mContentLists = new DBManager(this).queryCategory(item);
            categoryList.setAdapter(new ContentAdapter(this, mContentLists));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("collect".equals(flag)) {
            String json = getSharedPreferences("data", MODE_PRIVATE).getString("KEY_Model_LIST_DATA", "");
            // A missing key gives the "" default, which becomes an empty list here instead of
            // being handed to Gson.
            mContentLists = json.isEmpty() ? new ArrayList<Content>()
                    : new Gson().<List<Content>>fromJson(json, new TypeToken<List<Content>>() {
            }.getType());
            categoryList.setAdapter(new ContentAdapter(this, mContentLists));
        }
    }
}
