/*
 * Shows one food entry passed in through intent extras: its image and title, plus a WebView
 * holding an HTML block of effect, ban, suit and introduction text. The user can mark the entry as
 * a favourite. Favourites are kept as a JSON list of Content under "KEY_Model_LIST_DATA" in the
 * private "data" SharedPreferences. onCreate loads that list and looks for this entry by title,
 * which sets isCollect and index. CollectAction then uses those two fields to remove the entry or
 * append it, and writes the whole list back.
 */
package com.lannoria.huawei;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FoodDetail extends AppCompatActivity {

    private ImageView image_content;
    private String title,type,effect,ban,suit,introduction;
    private TextView txt_title;
    private ImageView collectBtn;
    private int imageId;
    private Boolean isCollect; // 是否收藏
    /**
     * Position of this entry in mContentLists; it only has meaning while isCollect is true.
     */
    private int index;
    /**
     * Starts empty, so the first favourite can still be appended when nothing has been stored yet.
     */
    private List<Content> mContentLists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        //设置状态栏透明色
        setStatusBarFullTransparent();

        //影藏导航栏
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null){
            actionBar.hide();
        }

        image_content = findViewById(R.id.image_content);
        WebView web_instroduce = findViewById(R.id.web_instroduce);
        txt_title = findViewById(R.id.txt_title);
        collectBtn = findViewById(R.id.collectBtn);
        Intent  intent =getIntent();
        // Falls back to 0 when the extra is absent; FirstFragment sends it as an int resource id.
        imageId = intent.getIntExtra("imageId", 0);
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        // The labels are for display only; CollectAction reads the raw extras again, so stored
        // entries do not pile up labels.
        effect = "功效:" + intent.getStringExtra("txt_effect");
        ban = "禁忌人群:" + intent.getStringExtra("txt_ban");
        suit = "适宜人群:" + intent.getStringExtra("txt_suit");
        introduction = intent.getStringExtra("introduction");
        String html_introduction = "<br />"+ "<br />"+ "<br />"+ "<br />"+ "<br />" + "<br />" + "<br />" + "<br />" + "<br />" + effect + "<br />" +"<br />"+ ban + "<br />"+ "<br />" + suit +"<br />" + "<br />" + "<br />" + introduction;
        image_content.setImageResource(imageId);
        // A null base URL with an explicit UTF-8 encoding lets the Chinese labels and the text
        // render from an in-memory string.
        web_instroduce.loadDataWithBaseURL(null, html_introduction, "text/html", "UTF-8", null);

        txt_title.setText(title);
        isCollect = false;
        //获取
        SharedPreferences sp = this.getSharedPreferences("data",MODE_PRIVATE);
        String jsonstring = sp.getString("KEY_Model_LIST_DATA","");
        // The stored string defaults to "", meaning no favourites have been saved yet.
        if(jsonstring != "") {
            Gson gson = new Gson();
            mContentLists = gson.fromJson(jsonstring, new TypeToken<List<Content>>() {
            }.getType());
            for (int i = 0; i < mContentLists.size(); i++) {
                 // Titles identify entries, and the first match wins; if this title is stored at
                 // position 2, the star is filled and index becomes 2.
                 if (mContentLists.get(i).title.equals(title)) {
                     // 要设置颜色
                     collectBtn.setBackgroundResource(R.mipmap.marked);
                     isCollect = true;
                     index = i;
                     break;
                     }
            }
            }
      }

    protected void setStatusBarFullTransparent() {
       // From Lollipop on, the layout is drawn behind a fully transparent status bar; KitKat only
       // gets the translucent flag, and older versions keep the default bar.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          Window window = getWindow();
          window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
          window.getDecorView().setSystemUiVisibility(
                 View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      }
     }
    /**
     * Toggles the favourite state and rewrites the whole stored list each time. Saved entries hold
     * the effect, ban and suit extras as received, without the labels this page adds.
     */
    public void CollectAction(View view) {
        // 保存数据
        SharedPreferences.Editor sp = this.getSharedPreferences("data",MODE_PRIVATE).edit();
        Gson gson = new Gson();
        if (isCollect) {
            // Removes by the position found in onCreate, or by the one set after an append during
            // this same visit.
            mContentLists.remove(index);
            String json_data_list = gson.toJson(mContentLists);
            sp.putString("KEY_Model_LIST_DATA", json_data_list);
            // commit writes synchronously, so the stored list is current before any other screen
            // reads it.
            sp.commit();
            collectBtn.setBackgroundResource(R.mipmap.mark);
            isCollect = false;
        } else {
            Content content = new Content();
            content.type = type;
            content.title = title;
            content.image = imageId;
            content.efficacy = getIntent().getStringExtra("txt_effect");
            content.ban = getIntent().getStringExtra("txt_ban");
            content.suit = getIntent().getStringExtra("txt_suit");
            content.introduction = introduction;
            mContentLists.add(content);
            String json_data_list = gson.toJson(mContentLists);
            sp.putString("KEY_Model_LIST_DATA", json_data_list);
            sp.commit();
            collectBtn.setBackgroundResource(R.mipmap.marked);
            isCollect = true;
            // The new entry sits last, so tapping again during the same visit removes exactly it.
            index = mContentLists.size() - 1;
        }
    }
    public void backClick(View view) {
        finish();
    }
}
