/*
 * Turns a list of Content items into menudrawer_item rows for a list view, showing each item's
 * type, title, efficacy and ban text, its image resource and a background picked by row position.
 * getView inflates a row only when no recycled view is passed in. It then looks up and refills
 * every child view on each call, so a reused row never keeps text from its previous item.
 */
package com.lannoria.huawei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ContentAdapter extends BaseAdapter {
    private static final String TAG = "MyActivity";
    /**
     * Holds the caller's list reference, and getCount and getItem read it on every call.
     */
    private List<Content> Contentlist;
    Context context;

    public ContentAdapter(Context context, List<Content> Contentlist) {
        this.context = context;
        this.Contentlist = Contentlist;
    }

    @Override
    public int getCount() {
        return Contentlist.size();
    }

    @Override
    public Content getItem(int position) {
        return Contentlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A non-null convertView is a recycled row that already holds the inflated children, so
        // inflation is skipped.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.menudrawer_item, parent, false);
            convertView.setTag(null);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder = new ViewHolder();
        holder.title_type = convertView.findViewById(R.id.title_type);
        holder.title_type.setText(getItem(position).type);
        // Backgrounds cycle every three rows: positions 0, 3 and 6 get shape, while position 4
        // gives 4 % 3 = 1 and so gets shape1.
        switch (position % 3) {
            case 0:
                holder.title_type
                        .setBackgroundResource(R.drawable.shape);
                break;
            case 1:
                holder.title_type
                        .setBackgroundResource(R.drawable.shape1);
                break;
            case 2:
                holder.title_type
                        .setBackgroundResource(R.drawable.shape2);
                break;
            default:
                break;
        }
        holder.title_name = convertView.findViewById(R.id.title_name);
        holder.title_name.setText(getItem(position).title);
        holder.title_effect = convertView.findViewById(R.id.title_effect);
        holder.title_effect.setText(getItem(position).efficacy);
        holder.title_suite = convertView.findViewById(R.id.title_suite);
        // The title_suite view is filled from the ban field, not from suit.
        holder.title_suite.setText(getItem(position).ban);
        holder.imageContent = convertView.findViewById(R.id.imageContent);
        holder.imageContent.setImageResource(getItem(position).image);
        return convertView;
    }

    /**
     * The views of one menudrawer_item row.
     */
    static class ViewHolder {
        TextView title_type;
        TextView title_name;
        TextView title_effect;
        TextView title_suite;
        ImageView imageContent;
    }
}
