/*
 * Before each test, opens a new MainActivity and switches to the Me tab, then checks what each row
 * opens. The favourites test saves and removes items through FoodDetail with FoodDetailTest's
 * helpers. It then relies on categoryActivity reloading the favourites in onResume.
 */
package com.lannoria.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The Me tab's rows: favourites, dialogs, food pairings; and categoryActivity for a category.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private MainActivity main;

    @Before
    public void openMeTab() {
        main = Robolectric.setupActivity(MainActivity.class);
        // Idling lets the tab switch commit, so the Me tab's rows exist when tests look them up
        // through main.
        MainActivityTest.click(main, R.id.tab_me);
    }

    @Test
    public void favouritesListShowsSavedItemsAndDropsRemovedOnes() {
        // The one recorded intent is used to build two separate favourites screens below.
        Intent intent = MainActivityTest.opened(main, R.id.collectLayout);
        categoryActivity empty = Robolectric.buildActivity(categoryActivity.class, intent).setup().get();
        assertEquals("收藏", empty.getTitle().toString());
        // Nothing is saved yet, so the screen shows no rows.
        assertEquals(0, ((ListView) empty.findViewById(R.id.categoryList)).getCount());

        List<Content> rows = DBManagerTest.json(R.raw.content);
        // Rows 2 and 3 are saved in that order; later asserts name them 草莓 and 菠萝.
        FoodDetailTest.open(FoodDetailTest.intent(rows.get(2))).findViewById(R.id.collectBtn).performClick();
        FoodDetailTest.open(FoodDetailTest.intent(rows.get(3))).findViewById(R.id.collectBtn).performClick();
        ActivityController<categoryActivity> controller = Robolectric.buildActivity(categoryActivity.class, intent).setup();
        ListView list = controller.get().findViewById(R.id.categoryList);
        assertEquals(2, list.getCount());

        // A null view is fine here because the listener uses only the position.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("草莓", detail.getStringExtra("title"));
        // Saved without FoodDetail's labels, so the detail page does not show them twice.
        assertEquals(rows.get(2).efficacy, detail.getStringExtra("txt_effect"));
        controller.pause();
        FoodDetailTest.open(detail).findViewById(R.id.collectBtn).performClick();
        // resume runs onResume, which rereads the preferences after 草莓 was removed, leaving 菠萝
        // alone at position 0.
        controller.resume();
        list = controller.get().findViewById(R.id.categoryList);
        assertEquals(1, list.getCount());
        assertEquals("菠萝", ((Content) list.getItemAtPosition(0)).title);
    }

    @Test
    public void categoryListShowsTheCategoryRows() {
        // Any flag but "collect" makes the screen query DBManager by category.
        Intent intent = new Intent(main, categoryActivity.class).putExtra("item", "茎叶").putExtra("flag", "category");
        categoryActivity activity = Robolectric.buildActivity(categoryActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.categoryList);
        assertEquals(6, list.getCount());
        // In the 茎叶 order (菠菜, 芹菜, 生菜, 韭菜, 大白菜, 空心菜), index 4 is 大白菜.
        list.performItemClick(null, 4, 4);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("大白菜", detail.getStringExtra("title"));
    }

    @Test
    public void feedbackAndContactShowTheirDialogs() {
        assertDialog(R.id.suggestLayout, "建议与反馈", "请发送邮件至 feedback@mail.example");
        assertDialog(R.id.contactLayout, "联系我们", "QQ:10000000");
    }

    @Test
    public void pairingsShowTheirTextAndBackCloses() {
        Intent intent = MainActivityTest.opened(main, R.id.xiangkeLayout);
        Activity pairings = Robolectric.buildActivity(xiangkeActivity.class, intent).setup().get();
        TextView text = pairings.findViewById(R.id.text_Content);
        // Checks only the start of the text.
        assertTrue(text.getText().toString().startsWith("五谷类"));
        pairings.findViewById(R.id.back).performClick();
        assertTrue(pairings.isFinishing());
    }

    /**
     * Clicks the row, then checks the latest AlertDialog Robolectric recorded: title, message and
     * positive button text.
     */
    private void assertDialog(int row, String title, String message) {
        MainActivityTest.click(main, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
