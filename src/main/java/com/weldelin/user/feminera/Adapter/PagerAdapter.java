/*
 * Supplies the fragments behind a tabbed pager: position 0 is home, 1 notifications, 2 inbox, 3
 * search and 4 the side menu. The tab count passed in sets how many pages the pager asks for. Each
 * requested page gets a new fragment instance, and FragmentStatePagerAdapter may destroy and
 * restore pages as the user swipes away.
 */
package com.weldelin.user.feminera.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weldelin.user.feminera.Fragment.HomeFragment;
import com.weldelin.user.feminera.Fragment.InboxFragment;
import com.weldelin.user.feminera.Fragment.NotificationFragment;
import com.weldelin.user.feminera.Fragment.SearchFragment;
import com.weldelin.user.feminera.Fragment.SidemenuFragment;

public class PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count returned by getCount; it is fixed at construction.
     */
    int tabcount;

    public PagerAdapter(FragmentManager supportFragmentManager, int tabCount) {
        super(supportFragmentManager);
        System.out.println("PagerAdapter working");
        this.tabcount = tabCount;
    }


    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, so this adapter keeps no page state of its own.
        switch (position) {


            case 0:
                HomeFragment home = new HomeFragment();
                System.out.println("position" + position);
                return home;


            case 1:
                NotificationFragment notification = new NotificationFragment();
                System.out.println("position" + position);
                return notification;

            case 2:
                InboxFragment inbox = new InboxFragment();
                System.out.println("position" + position);
                return inbox;

            case 3:
                SearchFragment search = new SearchFragment();
                System.out.println("position" + position);
                return search;

            case 4:
                SidemenuFragment sidemenu = new SidemenuFragment();
                System.out.println("position" + position);
                return sidemenu;

        }
        // Reached for any position other than 0 to 4.
        return null;
    }

    @Override
    public int getCount() {
        // Returns the constructor's tab count unchanged.
        return tabcount;
    }
}
