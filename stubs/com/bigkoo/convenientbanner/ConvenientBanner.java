// Stands in for the ConvenientBanner library (not served by any registry here): only the members
// this app calls, written on the served RecyclerView.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages, one page per width, that snaps page by page, shows the current page in a row
 * of indicator dots and can turn to the next page by itself, wrapping after the last.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * The side of the banner that holds the indicator row.
     */
    public enum PageIndicatorAlign {
        /**
         * Only the right-hand side is offered in this stub, while the library's enum also has left
         * and centred alignments for the indicator row.
         */
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    private static final long TURNING_DELAY = 5000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicatorRow;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> data = new ArrayList<>();
    private int[] indicatorIds;
    private int current;
    private OnItemClickListener onItemClickListener;
    private OnPageChangeListener onPageChangeListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!data.isEmpty()) {
                // Past the last page this stub scrolls back across every page to the first,
                // whereas the library, when looping, goes on to the first page seamlessly.
                int next = (current + 1) % data.size();
                select(next);
                recyclerView.smoothScrollToPosition(next);
            }
            handler.postDelayed(this, TURNING_DELAY);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(rv, newState);
                }
                // A swipe has settled on a page: that page becomes the current one.
                View snapped = newState == RecyclerView.SCROLL_STATE_IDLE
                        ? snapHelper.findSnapView(layoutManager) : null;
                if (snapped != null && layoutManager.getPosition(snapped) != current) {
                    select(layoutManager.getPosition(snapped));
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(rv, dx, dy);
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorRow = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicatorRow, params);
    }

    public ConvenientBanner setPages(final CBViewHolderCreator creator, List<T> pages) {
        data = pages;
        recyclerView.setAdapter(new RecyclerView.Adapter<Holder<T>>() {
            @Override
            @SuppressWarnings("unchecked")
            public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(creator.getLayoutId(), parent, false);
                return creator.createHolder(itemView);
            }

            @Override
            public void onBindViewHolder(final Holder<T> holder, int position) {
                holder.updateUI(data.get(position));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(holder.getAdapterPosition());
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        showIndicator();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorRow.getLayoutParams();
        params.addRule(align.rule);
        indicatorRow.setLayoutParams(params);
        return this;
    }

    /**
     * ids[0] marks the other pages, ids[1] the current one.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        showIndicator();
        return this;
    }

    /**
     * The listener is told the current page at once, then every page that becomes current.
     */
    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
        listener.onPageSelected(current);
        return this;
    }

    /**
     * The delay here is fixed at five seconds and turning goes on while the banner is touched,
     * unlike the library, which takes the delay as an argument and pauses turning while a touch
     * lasts.
     */
    public void startTurning() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURNING_DELAY);
    }

    public void stopTurning() {
        handler.removeCallbacks(turn);
    }

    private void select(int page) {
        current = page;
        showIndicator();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(page);
        }
    }

    private void showIndicator() {
        if (indicatorIds == null) {
            return;
        }
        indicatorRow.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 6, 6, 6);
            dot.setImageResource(indicatorIds[i == current ? 1 : 0]);
            indicatorRow.addView(dot);
        }
    }
}
