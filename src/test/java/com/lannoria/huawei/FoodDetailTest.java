/*
 * Opens FoodDetail in two ways: from a real click on the Home list, and from an intent built out
 * of the content rows. The tests check what the screen shows and how the collect button changes
 * the JSON list under KEY_Model_LIST_DATA in the "data" preferences. The helpers open, intent and
 * saved are shared with MeTabTest.
 */
package com.lannoria.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * FoodDetail opened from a Home row and its collect button.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodDetailTest {

    @Test
    public void detailShowsTheItemAndBackCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = main.findViewById(R.id.contentList);
        // Position 1 is the first content row. The Home adapter counts one extra leading item (1 +
        // 16 in MainActivityTest).
        list.performItemClick(list.getChildAt(1), 1, 1);
        Content content = (Content) list.getAdapter().getItem(1);
        // Robolectric only records the started intent; building FoodDetail from it gives the
        // screen that click would open.
        FoodDetail detail = open(shadowOf(main).getNextStartedActivity());

        ImageView image = detail.findViewById(R.id.image_content);
        // getCreatedFromResId gives the resource the drawable came from, which must be the imageId
        // extra.
        assertEquals(content.image, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(content.title, ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
        ShadowWebView.LoadDataWithBaseURL page =
                shadowOf((WebView) detail.findViewById(R.id.web_instroduce)).getLastLoadDataWithBaseURL();
        // The Chinese text goes in as it is, read as UTF-8 HTML.
        assertEquals("text/html UTF-8", page.mimeType + " " + page.encoding);
        String html = page.data;
        // The page is the failure message. Each field must appear after its label, with the
        // introduction last.
        assertTrue(html, html.contains("功效:" + content.efficacy) && html.contains("禁忌人群:" + content.ban)
                && html.contains("适宜人群:" + content.suit) && html.endsWith(content.introduction));

        detail.findViewById(R.id.back).performClick();
        // isFinishing is true once the back click has called finish().
        assertTrue(detail.isFinishing());
    }

    @Test
    public void collectTogglesTheItemInTheSavedList() {
        List<Content> rows = DBManagerTest.json(R.raw.content);
        FoodDetail apple = open(intent(rows.get(0)));
        assertEquals(R.mipmap.mark, collectIcon(apple));
        apple.findViewById(R.id.collectBtn).performClick();
        assertEquals(R.mipmap.marked, collectIcon(apple));
        open(intent(rows.get(1))).findViewById(R.id.collectBtn).performClick();
        // The second item is added after the first, so the saved list keeps the order of clicks.
        assertEquals(List.of("苹果", "樱桃"), saved());

        FoodDetail again = open(intent(rows.get(1)));
        // A new screen for a saved item starts marked, so the state is read from the preferences
        // when the screen is set up.
        assertEquals(R.mipmap.marked, collectIcon(again));
        again.findViewById(R.id.collectBtn).performClick();
        assertEquals(R.mipmap.mark, collectIcon(again));
        assertEquals(List.of("苹果"), saved());
        again.findViewById(R.id.collectBtn).performClick();
        again.findViewById(R.id.collectBtn).performClick();
        // Trace: [苹果] → click adds 樱桃 → [苹果, 樱桃] → click removes it → [苹果], leaving no duplicate
        // behind.
        assertEquals(List.of("苹果"), saved());
    }

    static FoodDetail open(Intent intent) {
        return Robolectric.buildActivity(FoodDetail.class, intent).setup().get();
    }

    static Intent intent(Content content) {
        Context context = RuntimeEnvironment.getApplication();
        return new Intent(context, FoodDetail.class).putExtra("type", content.type)
                .putExtra("title", content.title).putExtra("imageId", content.image)
                .putExtra("txt_effect", content.efficacy).putExtra("txt_ban", content.ban)
                .putExtra("txt_suit", content.suit).putExtra("introduction", content.introduction);
    }

    static List<String> saved() {
        String json = RuntimeEnvironment.getApplication()
                .getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_Model_LIST_DATA", "[]");
        List<String> titles = new ArrayList<>();
        for (Content content : new Gson().<List<Content>>fromJson(json, new TypeToken<List<Content>>() {
        }.getType())) {
            titles.add(content.title);
        }
        return titles;
    }

    private static int collectIcon(FoodDetail detail) {
        // The collect state is read from the button's background resource, mark or marked.
        return shadowOf(detail.findViewById(R.id.collectBtn).getBackground()).getCreatedFromResId();
    }
}
