/*
 * Serves a fixed list of fragments as pager pages and takes the title for each page from the
 * titles list at the same index.
 */
package app.drafts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FolderPagerAdapter extends FragmentStatePagerAdapter {
    public FolderPagerAdapter(List list, ArrayList arrayList, FragmentManager fragmentManager) {
        super(fragmentManager);
        // The fragment list must not be null, but titles may be null, in which case getPageTitle
        // returns null for every page.
        list.getClass();
        this.fragments = list;
        this.titles = arrayList;
    }

    @Override
    public final int getCount() {
        // The page count comes only from the fragment list. A titles list shorter than it makes
        // getPageTitle throw IndexOutOfBoundsException.
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        List list = this.titles;
        if (list != null) {
            return (String) list.get(i);
        }
        return null;
    }

    @Override
    public final Fragment getItem(int i) {
        // An index outside the fragment list throws IndexOutOfBoundsException, and an element that
        // is not a Fragment throws ClassCastException.
        Object obj = this.fragments.get(i);
        return (Fragment) obj;
    }
public final List fragments;
public final List titles;
}
