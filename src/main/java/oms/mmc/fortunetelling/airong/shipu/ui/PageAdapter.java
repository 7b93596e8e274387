/*
 * Pager adapter backed by a growing list of views. Each added view becomes the last page, and the
 * pager adds these same views to its container and removes them as pages come and go.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages inserted into SpViewPagerActivity.
 */
class PageAdapter extends PagerAdapter {
    final List<View> pages = new ArrayList<View>();

    void addPage(View page) {
        pages.add(page);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the view itself, so an identity comparison is how the pager matches a
        // key to its view.
        return view == object;
    }
}
