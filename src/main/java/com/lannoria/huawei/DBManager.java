/*
 * Copies the bundled data.db3 asset into the external cache directory on first use, then queries
 * its Content table and turns each matching row into a Content object. Each Content carries a
 * drawable resource id looked up from the row's thumbnail column. Every query method calls
 * openDatabase first and closes the cursor and the database before it returns. query, queryEffect,
 * queryCategory and querySearch all append to the shared public mContentLists field and return
 * that same list, so results pile up across calls on one DBManager. queryTitle builds a new list
 * on each call.
 */
package com.lannoria.huawei;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DBManager {
    /**
     * This one name picks both the asset to copy and the file under the cache databases directory,
     * so the two stay the same file.
     */
    private String DB_NAME = "data.db3";
    private Context mContext;

    public DBManager(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * The copy runs only when the target file is missing, so once a file exists it is opened as is
     * and a changed asset is not copied again. The caller owns the returned handle; every query
     * method here closes it.
     */
    public SQLiteDatabase openDatabase() {
        String path = mContext.getExternalCacheDir()
                + "/databases/" + DB_NAME;
        File file = new File(path);
        if (!file.exists()) {
            File parentFile =
                    new File(mContext.getExternalCacheDir()
                            + "/databases/");
            // mkdirs returns false when the directory already exists, which is harmless because
            // the stream open below is what reports a real failure.
            parentFile.mkdirs();
            try (FileOutputStream fos = new FileOutputStream(path);
                 InputStream is =
                         mContext.getAssets().open(DB_NAME)) {
                // Copies in 1024-byte chunks; the last read can return fewer bytes, so only len
                // bytes are written, and read returns -1 at the end of the asset.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } catch (IOException e) {
                // A partial copy is removed so that the next call copies the asset again.
                file.delete();
                e.printStackTrace();
            }
        }
        // A null factory selects the default cursor implementation. The file is not created here,
        // so a failed copy is not left behind as an empty database.
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Reads rows whose 分类 equals either of two fixed values. It drops rows whose 禁忌人群 text is
     * empty or longer than 40 characters and appends the rest to mContentLists.
     */
    public List<Content> query() {
        SQLiteDatabase db = openDatabase();
        // 指定要查询的表名和条件参数
        String sql = "select * from Content where 分类=? or 分类 = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{"水果", "茎叶"});
        // On an empty result, moveToFirst leaves isAfterLast true, so the loop body never runs and
        // the list is returned unchanged.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String type = cursor.getString(
                    cursor.getColumnIndex("分类"));
            String filename = cursor.getString(
                    cursor.getColumnIndex("缩略图"));
            String title = cursor.getString(
                    cursor.getColumnIndex("标题"));
            String secTitle = cursor.getString(
                    cursor.getColumnIndex("副标题"));
            String efficacy = cursor.getString(
                    cursor.getColumnIndex("功效"));
            String ban = cursor.getString(
                    cursor.getColumnIndex("禁忌人群"));
            String suit = cursor.getString(
                    cursor.getColumnIndex("适宜人群"));
            String suit1 = cursor.getString(
                    cursor.getColumnIndex("适宜体质"));
            String ban1 = cursor.getString(
                    cursor.getColumnIndex("禁忌体质"));
            String introduction = cursor.getString(
                    cursor.getColumnIndex("介绍"));
            // A thumbnail name containing "jpg" becomes a resource name by cutting at the first
            // dot and prefixing "a": "12.jpg" becomes "a12". Names without "jpg" are looked up
            // exactly as stored.
            if (filename.contains("jpg")) {
                filename = "a" + filename.substring(0, filename.indexOf("."));
            }
            int imageId = getDrawableRes(mContext,filename); //得到对应的ID
            // A 40-character ban is kept, while a 41-character or empty one is skipped. moveToNext
            // must run before continue, or the loop would read the same row forever.
            if (ban.length() > 40 || ban.length() <=0){
            cursor.moveToNext();
            continue;}
            Content content = new Content();
            content.type = type;
            content.image = imageId;
            content.title = title;
            content.secTitle = secTitle;
            content.efficacy = efficacy;
            content.ban = ban;
            content.suit = suit;
            content.suit1 = suit1;
            content.ban1 = ban1;
            content.introduction = introduction;
            // Because this appends to the shared field, a second call on the same instance returns
            // the earlier rows plus the new ones.
            mContentLists.add(content);
            cursor.moveToNext();// 游标移到下一条记录
        }
        cursor.close();
        db.close();
        return mContentLists;
    }

    /**
     * Reads only rows whose 分类 equals one fixed value and keeps those whose title exactly matches
     * an entry of titleList. The returned list is new on each call and follows database row order,
     * not the order of titles. A title missing from the table gives no entry, and a title stored
     * in two rows gives two.
     */
    public List<Content> queryTitle() {
        SQLiteDatabase db = openDatabase();
        Cursor cursor = db.rawQuery("select * from Content where 分类=?", new String[]{"水果"});
        String type;
        String filename;
        String title;
        String secTitle;
        String efficacy;
        String ban;
        String suit;
        String suit1;
        String ban1;
        String introduction;
        cursor.moveToFirst();
        List<Content> mList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            type = cursor.getString(
                    cursor.getColumnIndex("分类"));
            filename = cursor.getString(
                    cursor.getColumnIndex("缩略图"));
            title = cursor.getString(
                    cursor.getColumnIndex("标题"));
            secTitle = cursor.getString(
                    cursor.getColumnIndex("副标题"));
            efficacy = cursor.getString(
                    cursor.getColumnIndex("功效"));
            ban = cursor.getString(
                    cursor.getColumnIndex("禁忌人群"));
            suit = cursor.getString(
                    cursor.getColumnIndex("适宜人群"));
            suit1 = cursor.getString(
                    cursor.getColumnIndex("适宜体质"));
            ban1 = cursor.getString(
                    cursor.getColumnIndex("禁忌体质"));
            introduction = cursor.getString(
                    cursor.getColumnIndex("介绍"));
            if (filename.contains("jpg")) {
                filename = "a" + filename.substring(0, filename.indexOf("."));
            }
            int imageId = getDrawableRes(mContext, filename);
            // List.contains compares with equals, so a title with extra spaces or other text
            // around it does not match.
            if (titleList.contains(title)) {
                Content content = new Content();
                content.type = type;
                content.image = imageId;
                content.title = title;
                content.secTitle = secTitle;
                content.efficacy = efficacy;
                content.ban = ban;
                content.suit = suit;
                content.suit1 = suit1;
                content.ban1 = ban1;
                content.introduction = introduction;
                mList.add(content);
            }
            cursor.moveToNext();// 游标移到下一条记录
        }
        cursor.close();
        db.close();
        return mList;
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, and callers store that 0 in
     * Content.image unchanged.
     */
    private int getDrawableRes(Context context, String resName) {
        String pkgName = context.getPackageName();
        // 资源名,资源类型,包名
        return context.getResources().
                getIdentifier(resName, "drawable", pkgName);
    }

    /**
     * field only picks the column to search: "适宜体质" searches that column, and any other value
     * searches 功效. Only str is bound as a parameter.
     */
    public List<Content> queryEffect(String field, String str) {
        SQLiteDatabase db = openDatabase();
        // 指定要查询的表名和条件参数
        String sql = "select * from Content where 功效 like ?";
        if (field.equals("适宜体质")) {
            sql = "select * from Content where 适宜体质 like ?";
        }
        // str is wrapped in % so it matches anywhere in the column: "x" becomes "%x%". A % or _
        // inside str also acts as a wildcard, and an empty str matches every row whose column is
        // not null.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + str + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String type = cursor.getString(
                    cursor.getColumnIndex("分类"));
            String filename = cursor.getString(
                    cursor.getColumnIndex("缩略图"));
            String title = cursor.getString(
                    cursor.getColumnIndex("标题"));
            String secTitle = cursor.getString(
                    cursor.getColumnIndex("副标题"));
            String efficacy = cursor.getString(
                    cursor.getColumnIndex("功效"));
            String ban = cursor.getString(
                    cursor.getColumnIndex("禁忌人群"));
            String suit = cursor.getString(
                    cursor.getColumnIndex("适宜人群"));
            String suit1 = cursor.getString(
                    cursor.getColumnIndex("适宜体质"));
            String ban1 = cursor.getString(
                    cursor.getColumnIndex("禁忌体质"));
            String introduction = cursor.getString(
                    cursor.getColumnIndex("介绍"));
            if (filename.contains("jpg")) {
                filename = "a" + filename.substring(0, filename.indexOf("."));
            }
            int imageId = getDrawableRes(mContext, filename);
            Content content = new Content();
            content.type = type;
            content.image = imageId;
            content.title = title;
            content.secTitle = secTitle;
            content.efficacy = efficacy;
            content.ban = ban;
            content.suit = suit;
            content.suit1 = suit1;
            content.ban1 = ban1;
            content.introduction = introduction;
            // Appends to the shared mContentLists, like query does.
            mContentLists.add(content);
            cursor.moveToNext();// 游标移到下一条记录
        }
        cursor.close();
        db.close();
        return mContentLists;
    }

    /**
     * Substring match on 分类. Unlike query, it applies no length filter on 禁忌人群.
     */
    public List<Content> queryCategory(String str) {
        SQLiteDatabase db = openDatabase();
        // 指定要查询的表名和条件参数
        String sql = "select * from Content where 分类 like ?";
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + str + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String type = cursor.getString(
                    cursor.getColumnIndex("分类"));
            String filename = cursor.getString(
                    cursor.getColumnIndex("缩略图"));
            String title = cursor.getString(
                    cursor.getColumnIndex("标题"));
            String secTitle = cursor.getString(
                    cursor.getColumnIndex("副标题"));
            String efficacy = cursor.getString(
                    cursor.getColumnIndex("功效"));
            String ban = cursor.getString(
                    cursor.getColumnIndex("禁忌人群"));
            String suit = cursor.getString(
                    cursor.getColumnIndex("适宜人群"));
            String suit1 = cursor.getString(
                    cursor.getColumnIndex("适宜体质"));
            String ban1 = cursor.getString(
                    cursor.getColumnIndex("禁忌体质"));
            String introduction = cursor.getString(
                    cursor.getColumnIndex("介绍"));
            if (filename.contains("jpg")) {
                filename = "a" + filename.substring(0, filename.indexOf("."));
            }
            int imageId = getDrawableRes(mContext, filename);
            Content content = new Content();
            content.type = type;
            content.image = imageId;
            content.title = title;
            content.secTitle = secTitle;
            content.efficacy = efficacy;
            content.ban = ban;
            content.suit = suit;
            content.suit1 = suit1;
            content.ban1 = ban1;
            content.introduction = introduction;
            mContentLists.add(content);
            cursor.moveToNext();// 游标移到下一条记录
        }
        cursor.close();
        db.close();
        return mContentLists;
    }

    /**
     * Substring match on the 标题 column, with results appended to the shared mContentLists.
     */
    public List<Content> querySearch(String str) {
        SQLiteDatabase db = openDatabase();
        // 指定要查询的表名和条件参数
        String sql = "select * from Content where 标题 like ?";
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + str + "%"});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String type = cursor.getString(
                    cursor.getColumnIndex("分类"));
            String filename = cursor.getString(
                    cursor.getColumnIndex("缩略图"));
            String title = cursor.getString(
                    cursor.getColumnIndex("标题"));
            String secTitle = cursor.getString(
                    cursor.getColumnIndex("副标题"));
            String efficacy = cursor.getString(
                    cursor.getColumnIndex("功效"));
            String ban = cursor.getString(
                    cursor.getColumnIndex("禁忌人群"));
            String suit = cursor.getString(
                    cursor.getColumnIndex("适宜人群"));
            String suit1 = cursor.getString(
                    cursor.getColumnIndex("适宜体质"));
            String ban1 = cursor.getString(
                    cursor.getColumnIndex("禁忌体质"));
            String introduction = cursor.getString(
                    cursor.getColumnIndex("介绍"));
            if (filename.contains("jpg")) {
                filename = "a" + filename.substring(0, filename.indexOf("."));
            }
            int imageId = getDrawableRes(mContext, filename);
            Content content = new Content();
            content.type = type;
            content.image = imageId;
            content.title = title;
            content.secTitle = secTitle;
            content.efficacy = efficacy;
            content.ban = ban;
            content.suit = suit;
            content.suit1 = suit1;
            content.ban1 = ban1;
            content.introduction = introduction;
            mContentLists.add(content);
            cursor.moveToNext();// 游标移到下一条记录
        }
        cursor.close();
        db.close();
        return mContentLists;
    }

    /**
     * The exact titles that queryTitle keeps; rows with any other title are dropped there.
     */
    private String[] titles = new String[]{"猕猴桃", "甘蔗", "菠萝", "山竹", "草莓",
            "樱桃", "桃子", "西瓜", "葡萄", "柚子", "苹果", "桔子"};
    /**
     * Arrays.asList returns a fixed-size list backed by titles, so add or remove on titleList
     * throws UnsupportedOperationException.
     */
    List<String> titleList = Arrays.asList(titles); //将字符串数转化为列表
    /**
     * Public and never cleared here, so every appending query on this instance adds to the same
     * list, and callers holding that list see later additions too.
     */
    public List<Content> mContentLists = new ArrayList<>();
}
