/*
 * Each test gets a new MainActivity driven through setup() in field initialisers, so the Home tab
 * is already shown. The tests check the banner's captions, dots and timed turning against the main
 * looper's clock, and the content list rows and their clicks.
 */
package com.lannoria.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The Home tab: banner, banner click, content list and row click.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * setup() runs create, start and resume, so the banner is already turning when a test begins.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final TextView caption = activity.findViewById(R.id.txt1);
    /**
     * The banner's child 0 is the RecyclerView of pages and child 1 the row of indicator dots.
     */
    private final ViewGroup banner = activity.findViewById(R.id.convenientBanner);
    private final ListView list = activity.findViewById(R.id.contentList);

    @Test
    public void bannerTurnsOnResumeAndStopsOnPause() {
        assertEquals(12, ((RecyclerView) banner.getChildAt(0)).getAdapter().getItemCount());
        assertEquals("一月专吃猕猴桃", caption.getText().toString());
        assertEquals(R.drawable.indicator_select, dot(0));
        assertEquals(R.drawable.indicator_normal, dot(1));

        // Idling 5 s runs the banner's 5000 ms delayed turn exactly once: page 0 → 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("二月甘蔗营养高", caption.getText().toString());
        assertEquals(R.drawable.indicator_normal, dot(0));
        assertEquals(R.drawable.indicator_select, dot(1));

        controller.pause();
        // Twenty seconds would be four turns, yet the caption stays because pause stops turning.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals("二月甘蔗营养高", caption.getText().toString());

        controller.resume();
        // Eleven more turns: past the last page it wraps to the first.
        for (int turn = 0; turn < 11; turn++) {
            // Resumed on page 1, eleven turns give (1 + 11) % 12 = 0, back to the first caption.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        assertEquals("一月专吃猕猴桃", caption.getText().toString());
    }

    @Test
    public void everyBannerPageOpensTheFruitItsCaptionNames() {
        FirstFragment home = (FirstFragment) MainActivityTest.shownTab(activity);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodDetail.class.getName(), first.getComponent().getClassName());
        assertEquals("猕猴桃", first.getStringExtra("title"));
        // Index 8 of queryTitle's order is 猕猴桃, so the first page opens the ninth title row.
        assertEquals(DBManagerTest.json(R.raw.title).get(8).title, first.getStringExtra("title"));

        for (int page = 0; page < 12; page++) {
            // The fragment callbacks are called directly instead of scrolling: the caption set for
            // a page must name the fruit its click opens.
            home.onPageSelected(page);
            home.onItemClick(page);
            // getNextStartedActivity removes the intent it returns, so each pass reads only its
            // own.
            String title = shadowOf(activity).getNextStartedActivity().getStringExtra("title");
            assertTrue(page + ": " + title, caption.getText().toString().contains(title));
        }
    }

    @Test
    public void listShowsTheShuffledContentRows() {
        List<String> expected = new ArrayList<>();
        for (Content content : DBManagerTest.json(R.raw.content)) {
            expected.add(content.title);
        }
        List<String> shown = new ArrayList<>();
        // Labels cycle by row: positions 1, 2, 3 get shape, shape1, shape2, and position 4 starts
        // again at shape.
        int[] labels = {R.drawable.shape, R.drawable.shape1, R.drawable.shape2};
        for (int position = 1; position < list.getAdapter().getCount(); position++) {
            // A null convertView inflates a fresh row, so every position is checked, not only
            // those on screen.
            View row = list.getAdapter().getView(position, null, list);
            Content content = (Content) list.getAdapter().getItem(position);
            TextView type = row.findViewById(R.id.title_type);
            assertEquals(content.type, type.getText().toString());
            assertEquals(labels[(position - 1) % 3], shadowOf(type.getBackground()).getCreatedFromResId());
            assertEquals(content.efficacy, text(row, R.id.title_effect));
            assertEquals(content.ban, text(row, R.id.title_suite));
            assertNotNull(((ImageView) row.findViewById(R.id.imageContent)).getDrawable());
            shown.add(text(row, R.id.title_name));
        }
        // The rows are shuffled, so titles are compared as sets. The size check rules out a
        // duplicate standing in for a missing row.
        assertEquals(new HashSet<>(expected), new HashSet<>(shown));
        assertEquals(expected.size(), shown.size());
    }

    @Test
    public void rowClickOpensTheItemShown() {
        // Only laid-out children are clicked; with no scrolling, child index equals adapter
        // position.
        for (int position = 1; position < list.getChildCount(); position++) {
            View row = list.getChildAt(position);
            list.performItemClick(row, position, position);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            Content shown = (Content) list.getAdapter().getItem(position);
            // The title comes from the row as drawn and the other fields from the adapter item, so
            // the click must use the shuffled order.
            assertEquals(text(row, R.id.title_name), intent.getStringExtra("title"));
            assertEquals(shown.image, intent.getIntExtra("imageId", 0));
            assertEquals(shown.efficacy, intent.getStringExtra("txt_effect"));
            assertEquals(shown.ban, intent.getStringExtra("txt_ban"));
            assertEquals(shown.suit, intent.getStringExtra("txt_suit"));
            assertEquals(shown.introduction, intent.getStringExtra("introduction"));
        }
    }

    /**
     * Returns the resource id of the dot for a page in the indicator row.
     */
    private int dot(int page) {
        ImageView dot = (ImageView) ((ViewGroup) banner.getChildAt(1)).getChildAt(page);
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
