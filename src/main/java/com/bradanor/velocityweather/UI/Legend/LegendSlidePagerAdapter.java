/*
 * Feeds a ViewPager one page for each name and legend pair. setLegends replaces the held pairs and
 * notifies the pager. instantiateItem inflates the page layout, writes the name and fills the
 * colour bar with one view per legend item. The inflated page is itself the key object, so
 * isViewFromObject compares by identity and destroyItem removes it directly.
 */
package com.bradanor.velocityweather.UI.Legend;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bradanor.velocityweather.Core.Legend;
import com.bradanor.velocityweather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page a product: its name over a bar of its legend's colours.
 */
public class LegendSlidePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The adapter owns this copy; setLegends copies the caller's entries into it, so later changes
     * to that list don't reach the pages.
     */
    private final List<Pair<String, Legend>> legends = new ArrayList<>();

    public LegendSlidePagerAdapter(Context context) {
        this.context = context;
    }

    public void setLegends(List<Pair<String, Legend>> legends) {
        this.legends.clear();
        this.legends.addAll(legends);
        notifyDataSetChanged();
    }

    public Legend getLegend(int position) {
        // A position past the end gives null, which LegendViewPager.getColor treats as having no
        // legend.
        return position < legends.size() ? legends.get(position).second : null;
    }

    @Override
    public int getCount() {
        return legends.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.wm_legend_page, container, false);
        ((TextView) page.findViewById(R.id.wm_legend_TextView_product)).setText(legends.get(position).first);
        LinearLayout colors = page.findViewById(R.id.wm_legend_colors);
        for (Pair<Integer, String> item : legends.get(position).second.items) {
            View color = new View(context);
            color.setBackgroundColor(item.first);
            // Zero width with weight 1 splits the bar evenly: five items in a 200 px bar get 40 px
            // each.
            colors.addView(color, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page after notifyDataSetChanged,
        // so replaced legends show at once.
        return POSITION_NONE;
    }
}
