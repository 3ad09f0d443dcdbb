/*
 * Feeds a fragment pager from two parallel lists, one of fragments and one of page titles, filled
 * through addFragment and addTitle before the pager reads them. The page count comes from the
 * fragment list alone. Titles are matched to pages by index and may be fewer than the fragments.
 */
package co.solvaza.psremote.ui.setting;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

@StabilityInferred(parameters = 0)
public final class SettingTabPagerAdapter extends FragmentPagerAdapter {
    public static final PagerCompanion Companion = new PagerCompanion((DefaultConstructorMarker) null);
    public static final int POSITION_SETTINGS = 0;
    public static final int POSITION_STORE = 1;
    public static final int $stable = 8;
    private Context context;
    private final ArrayList<Fragment> mFragments;
    private final ArrayList<String> pageTitles;

    public SettingTabPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        this.mFragments = new ArrayList<>();
        this.pageTitles = new ArrayList<>();
    }

    /**
     * Adds no title, so titles stay aligned with pages only if each earlier fragment also received
     * exactly one title.
     */
    public final void addFragment(Fragment fragment) {
        this.mFragments.add(fragment);
    }

    public final void addTitle(String title) {
        this.pageTitles.add(title);
    }

    /**
     * Empties only the fragment list, so getCount returns zero; titles already added remain.
     */
    public final void clear() {
        this.mFragments.clear();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getCount() {
        return this.mFragments.size();
    }

    /**
     * Returns the live list, so a caller's changes to it change what the pager shows.
     */
    public final ArrayList<Fragment> getFragmentList() {
        return this.mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = this.mFragments.get(position);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page without a matching title, such as position 2 when only two titles exist, gets an
        // empty string.
        if (this.pageTitles.size() > position) {
            return this.pageTitles.get(position);
        }
        return "";
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void addFragment(Fragment fragment, String title) {
        this.mFragments.add(fragment);
        addTitle(title);
    }

    public static final class PagerCompanion {
        public PagerCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
