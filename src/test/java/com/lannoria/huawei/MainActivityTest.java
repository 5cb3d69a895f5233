/*
 * Opens MainActivity under Robolectric and checks its first screen, tab switching and the
 * activities started from the search and privacy entries. Robolectric only records started
 * intents, so each second screen is built from the recorded intent. The helpers click, opened and
 * shownTab are used by the other test classes.
 */
package com.lannoria.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher activity as a user opens it (the README's start), and the two screens only it
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The dump is printed for reading only; no assertion depends on it.
        System.out.println("First screen of " + activity.getTitle() + ":");
        print(activity.getWindow().getDecorView(), "  ");

        assertTrue(shownTab(activity) instanceof FirstFragment);
        assertTrue(activity.findViewById(R.id.convenientBanner).isShown());
        ListView list = activity.findViewById(R.id.contentList);
        // 16 query() rows plus one extra leading item.
        assertEquals(1 + 16, list.getAdapter().getCount());
        // More than one child means at least one content row is laid out after the leading item.
        assertTrue(list.getChildCount() > 1);
    }

    @Test
    public void tabsSwitchAndEntriesOpenTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // click idles the looper, so the transaction committed by showTab has run before the
        // check.
        click(activity, R.id.tab_me);
        assertTrue(shownTab(activity) instanceof FourthFragment);
        click(activity, R.id.tab_home);
        assertTrue(shownTab(activity) instanceof FirstFragment);

        assertEquals(SearchActivity.class.getName(), opened(activity, R.id.search_entry).getComponent().getClassName());
        assertEquals(PrivacyPolicyActivity.class.getName(),
                opened(activity, R.id.privacy_entry).getComponent().getClassName());
    }

    @Test
    public void privacyPolicyShowsThePolicyAndBackCloses() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The recorded intent is used to build the screen MainActivity would start.
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened(main, R.id.privacy_entry))
                .setup().get();
        TextView text = policy.findViewById(R.id.text_privacy);
        assertTrue(text.getText().toString().startsWith("本应用尊重并保护所有使用服务用户的个人隐私权"));
        policy.findViewById(R.id.back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void searchScreenOpensWithItsLayout() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Activity search = Robolectric.buildActivity(SearchActivity.class, opened(main, R.id.search_entry))
                .setup().get();
        ViewGroup content = search.findViewById(android.R.id.content);
        // Checks only that the layout's first child is a text field.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof EditText);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // commit() runs its transaction later, on the main looper; idling runs it now.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the view and returns the intent of the activity that this started.
     */
    static Intent opened(Activity activity, int id) {
        click(activity, id);
        // Returns null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Fragment shownTab(MainActivity activity) {
        // The container holds whichever fragment the last replace put there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void print(View view, String indent) {
        // Hidden views and their subtrees are skipped, so only what the user sees is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ListView) {
            System.out.println(indent + "[list]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Only the children of a ListView are indented further, under its "[list]" line.
                print(((ViewGroup) view).getChildAt(i), view instanceof ListView ? indent + "  " : indent);
            }
        }
    }
}
