package com.lannoria.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1 and the README's start: the launcher activity as a user opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("First screen of " + activity.getTitle() + ":");
        print(activity.getWindow().getDecorView(), "  ");

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FirstFragment);
        assertTrue(activity.findViewById(R.id.convenientBanner).isShown());
        ListView list = activity.findViewById(R.id.contentList);
        assertEquals(1 + 16, list.getAdapter().getCount());
        assertTrue(list.getChildCount() > 1);
    }

    private static void print(View view, String indent) {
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
                print(((ViewGroup) view).getChildAt(i), view instanceof ListView ? indent + "  " : indent);
            }
        }
    }
}
