/*
 * Pager screen whose pager starts with an empty PageAdapter. A message sent to an AdInsertHandler
 * in onCreate is expected by the tests to add one page, and checking the checkbox sets adLoaded
 * through CheckChangeListener.
 */
package oms.mmc.fortunetelling.airong.shipu.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import oms.mmc.fortunetelling.airong.lib_shipu.R;

/**
 * Pager screen: an inflated page is inserted once it is created.
 */
public class SpViewPagerActivity extends SpBaseActivity {

    boolean adLoaded;
    private ViewPager viewPager;
    private final PageAdapter pageAdapter = new PageAdapter();

    View inflatePage() {
        // Inflating with the pager as parent and attachToRoot false applies the pager's layout
        // parameters without adding the page; PageAdapter adds it when the page is shown.
        return getLayoutInflater().inflate(R.layout.view_pager_page, viewPager, false);
    }

    void insertAdInfo(View page) {
        pageAdapter.addPage(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        viewPager = (ViewPager) findViewById(R.id.sp_view_pager);
        viewPager.setAdapter(pageAdapter);
        ((CheckBox) findViewById(R.id.sp_ad_cb)).setOnCheckedChangeListener(new CheckChangeListener(this));
        new AdInsertHandler(this).sendEmptyMessage(0);
    }
}
