/*
 * Builds the home screen: food entries are read from a bundled JSON raw resource, shuffled and
 * shown in a ListView, with an auto-turning image banner added as the list's header row. Tapping a
 * list row or a banner page opens FoodDetail with the chosen entry's fields as intent extras. List
 * rows come from the shuffled content list, while banner pages come from a separate title list
 * through a fixed page-to-index table. Each page change sets a caption from titleArr. Turning
 * starts in onResume and stops in onPause, so the banner only moves while the fragment is visible.
 */
package com.lannoria.huawei;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirstFragment extends Fragment implements OnItemClickListener, OnPageChangeListener {


    private ConvenientBanner convenientBanner;
    private ListView contentList;
    /**
     * Drawable ids for the banner pages in display order; initData adds twelve, one for each
     * caption in titleArr by position.
     */
    private ArrayList<Integer> localImages;
    private TextView tex_title1;
    /**
     * Shuffled entries behind the list rows; the adapter and the row click listener use this same
     * list, so a row's position maps to the entry it shows.
     */
    private List<Content> mContentLists;
    /**
     * Unshuffled entries from R.raw.title, read only by banner clicks through the index table in
     * onItemClick.
     */
    private List<Content> mtitleLists;

    /**
     * Indexed by the banner page number in onPageSelected, so it needs at least as many entries as
     * localImages has pages.
     */
    private String titleArr[] = new String []{"一月专吃猕猴桃", "二月甘蔗营养高", "三月菠萝正当令", "四月山竹胃口调", "五月草莓为上品", "六月水果属樱桃", "七月桃子全身补", "八月西瓜暑气消", "九月葡萄补奇穴", "十月柚子美容颜", "十一月苹果人皆益", "十二月桔子维C高"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 用于返回这个fragment的布局
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        // If reading the raw resource throws IOException, readContentList returns an empty list.
        mContentLists = readContentList(getResources().openRawResource(R.raw.content));
        mtitleLists = readContentList(getResources().openRawResource(R.raw.title));
        // Shuffling runs before the adapter is built, so each new view gets a fresh order and the
        // rows and clicks still agree.
        Collections.shuffle(mContentLists);
        contentList = view.findViewById(R.id.contentList);
        // initData has to fill localImages here, because setPages below reads it.
        initData();

        // Inflated with no parent because it becomes a ListView header, not a child of the
        // fragment's container.
        final View sView = inflater.inflate(R.layout.banner, null, false);
        convenientBanner = sView.findViewById(R.id.convenientBanner);
        tex_title1=sView.findViewById(R.id.txt1);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public LocalImageHolderView createHolder(View itemView) {
                return new LocalImageHolderView(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, localImages)
                .setOnItemClickListener(this)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicator(new int[]{R.drawable.indicator_normal, R.drawable.indicator_select})
                .setOnPageChangeListener(this);

        // The header takes list position 0 and pushes every food row down by one. It is added
        // before setAdapter, which older ListView versions require.
        contentList.addHeaderView(sView);

        contentList.setAdapter(new ContentAdapter(getContext(), mContentLists));
        contentList.setOnItemClickListener(new ContentItemClickListener());
        return view;
    }

    /**
     * Joins the lines without separators, which JSON parsing tolerates, and lets Gson build a List
     * of Content using the TypeToken's generic type. The try-with-resources block closes the
     * reader and the raw stream. If the resource is empty, Gson returns null rather than a list.
     */
    private List<Content> readContentList(InputStream ins) {
        List<Content> model_list = new ArrayList<>();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(ins))) {
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString();
            Gson gson = new Gson();
            model_list = gson.fromJson(json, new TypeToken<List<Content>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return model_list;
    }

    private class ContentItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), FoodDetail.class);
            // Subtracts one for the banner header; for example, tapping the first food row gives
            // position 1 and reads entry 0.
            Content content = mContentLists.get(position - 1);
            // These keys match those read in FoodDetail.onCreate: "imageId" is sent as an int and
            // the rest as strings.
            intent.putExtra("type", content.type);
            intent.putExtra("title", content.title);
            intent.putExtra("imageId", content.image);
            intent.putExtra("txt_effect", content.efficacy);
            intent.putExtra("txt_ban", content.ban);
            intent.putExtra("txt_suit", content.suit);
            intent.putExtra("introduction", content.introduction);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        convenientBanner.startTurning();
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        convenientBanner.stopTurning();
    }


    /**
     * Required by OnPageChangeListener; the banner only needs page selection, so both scroll
     * callbacks do nothing.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), FoodDetail.class);
        // Maps a banner page to an entry in mtitleLists. For example, page 0 reads entry 8, page 5
        // reads entry 1 and page 11 reads entry 10. Positions outside 0 to 11 fall to entry 0, and
        // the starting value of 10 is always replaced.
        int index = 10;
        switch (position) {
            case 0:
                index = 8;
                break;
            case 1:
                index = 11;
                break;
            case 2:
                index = 3;
                break;
            case 3:
                index = 6;
                break;
            case 4:
                index = 2;
                break;
            case 5:
                index = 1;
                break;
            case 6:
                index = 7;
                break;
            case 7:
                index = 4;
                break;
            case 8:
                index = 5;
                break;
            case 9:
                index = 9;
                break;
            case 10:
                index = 0;
                break;
            case 11:
                index = 10;
                break;
            default:
                index = 0;
                break;
        }
        Content content = mtitleLists.get(index);
        intent.putExtra("type", content.type);
        intent.putExtra("title", content.title);
        intent.putExtra("imageId", content.image);
        intent.putExtra("txt_effect", content.efficacy);
        intent.putExtra("txt_ban", content.ban);
        intent.putExtra("txt_suit", content.suit);
        intent.putExtra("introduction", content.introduction);
        startActivity(intent);
    }

    @Override
    public void onPageSelected(int i) {
        // i is the zero-based page the banner turned to, so the caption tracks the page image at
        // the same position.
        tex_title1.setText(titleArr[i]);
    }

    /**
     * The order of the drawables below sets the banner's page order, and that order has to match
     * both titleArr and the table in onItemClick.
     */
    private void initData() {
        //设置图片数据
        localImages = new ArrayList<Integer>() {{
            add(R.drawable.a11);
            add(R.drawable.a12);
            add(R.drawable.san);
            add(R.drawable.si);
            add(R.drawable.wu);
            add(R.drawable.liu);
            add(R.drawable.qi);
            add(R.drawable.ba);
            add(R.drawable.jiu);
            add(R.drawable.shi);
            add(R.drawable.shiyi);
            add(R.drawable.shier);
        }};

    }


}
