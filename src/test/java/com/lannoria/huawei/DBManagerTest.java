/*
 * Checks each DBManager query against the bundled database under Robolectric, comparing result
 * titles in order. query and queryTitle are also compared field by field against JSON files in
 * res/raw, which the other test classes reuse through json().
 */
package com.lannoria.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DBManager on the shipped assets/data.db3.
 */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    /**
     * Robolectric's application context, from which DBManager is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void queryGivesFruitsAndLeavesButSkipsEmptyAndLongBans() {
        // query() gives 16 rows, while queryCategory("茎叶") below gives 6. So four of the six 茎叶
        // rows pass query()'s filter.
        List<Content> rows = new DBManager(context).query();
        assertEquals(Arrays.asList("苹果", "樱桃", "草莓", "菠萝", "西瓜", "葡萄", "山竹", "桃子", "猕猴桃", "柚子",
                "桔子", "甘蔗", "菠菜", "芹菜", "生菜", "韭菜"), titles(rows));
        // 大白菜 has no 禁忌人群 and 空心菜 one of over 40 characters; both are 茎叶 all the same.
        assertEquals(Arrays.asList("菠菜", "芹菜", "生菜", "韭菜", "大白菜", "空心菜"),
                titles(new DBManager(context).queryCategory("茎叶")));
        // Both sides are serialised with Gson, so every field is compared in order whether or not
        // Content defines equals.
        assertEquals(new Gson().toJson(json(R.raw.content)), new Gson().toJson(rows));
    }

    @Test
    public void queryTitleGivesTheTwelveMonthFruitsInTableOrder() {
        List<Content> rows = new DBManager(context).queryTitle();
        assertEquals(Arrays.asList("苹果", "樱桃", "草莓", "菠萝", "西瓜", "葡萄", "山竹", "桃子", "猕猴桃", "柚子",
                "桔子", "甘蔗"), titles(rows));
        assertEquals(new Gson().toJson(json(R.raw.title)), new Gson().toJson(rows));
    }

    @Test
    public void queryEffectMatchesEfficacyOrConstitution() {
        // The same four rows come back for both first arguments with this term.
        assertEquals(Arrays.asList("苹果", "草莓", "柚子", "桔子"), titles(new DBManager(context).queryEffect("功效", "润肺")));
        assertEquals(Arrays.asList("苹果", "草莓", "柚子", "桔子"), titles(new DBManager(context).queryEffect("介绍", "润肺")));
        assertEquals(Arrays.asList("樱桃", "韭菜"), titles(new DBManager(context).queryEffect("适宜体质", "阳虚")));
    }

    @Test
    public void queryCategoryAndSearchMatchCategoryAndTitle() {
        assertEquals(Arrays.asList("香菇"), titles(new DBManager(context).queryCategory("菌")));
        assertEquals(Arrays.asList("菠菜", "芹菜", "生菜", "韭菜", "大白菜", "空心菜"),
                titles(new DBManager(context).querySearch("菜")));
        List<Content> all = new DBManager(context).querySearch("");
        // The empty term gives 19 rows, three more than query()'s 16.
        assertEquals(19, all.size());
        for (Content content : all) {
            // The title is the failure message, so a row whose image id is 0 is named.
            assertNotEquals(content.title, 0, content.image);
        }
    }

    /**
     * Parses a raw JSON resource into Content objects. It is package-visible so the Home, detail
     * and Me tests build their expectations from the same data.
     */
    static List<Content> json(int raw) {
        Context context = RuntimeEnvironment.getApplication();
        return new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(raw)),
                new TypeToken<List<Content>>() {
                }.getType());
    }

    /**
     * Keeps row order, so the list assertions check order as well as membership.
     */
    private static List<String> titles(List<Content> rows) {
        List<String> titles = new ArrayList<>();
        for (Content content : rows) {
            titles.add(content.title);
        }
        return titles;
    }
}
