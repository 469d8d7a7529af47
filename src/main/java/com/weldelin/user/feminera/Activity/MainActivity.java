/*
 * Builds the host screen. The ViewPager gets one page per TABS entry, and TabLayout titles those
 * pages in order. Screens pushed onto the support fragment back stack appear in fl_container,
 * which is hidden whenever the stack is empty. Selecting any tab clears the whole stack, so the
 * pager shows through again.
 */
package com.weldelin.user.feminera.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.weldelin.user.feminera.Adapter.PagerAdapter;
import com.weldelin.user.feminera.R;

/**
 * The host after log-in: five tabs on PagerAdapter, and fl_container above them, which every
 * screen change replaces; it shows while the back stack has entries.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The array length sets PagerAdapter's page count, and tab i gets the title TABS[i].
     */
    private static final String[] TABS = {"Home", "Notifications", "Inbox", "Search", "Menu"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager(), TABS.length));
        tabs.setupWithViewPager(pager);
        // Titles are set after setupWithViewPager, because that call rebuilds the tabs from the
        // adapter.
        for (int i = 0; i < TABS.length; i++) {
            tabs.getTabAt(i).setText(TABS[i]);
        }
        final View container = findViewById(R.id.fl_container);
        final FragmentManager fm = getSupportFragmentManager();
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // For example, a count of 1 makes the container VISIBLE, and popping back to 0
                // makes it GONE.
                container.setVisibility(fm.getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the back stack
                // listener then hides fl_container.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
    }
}
