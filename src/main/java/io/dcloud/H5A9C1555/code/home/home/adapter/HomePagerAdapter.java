package io.dcloud.H5A9C1555.code.home.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import io.dcloud.H5A9C1555.code.home.home.question.QuestionFragment;
import io.dcloud.H5A9C1555.code.home.home.see.SeeFragment;
import io.dcloud.H5A9C1555.code.home.home.task.TaskFragment;

/**
 * Pages are fixed as see, question and task. Each is built once with the same coordinates, and
 * getItem returns that same instance every time.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private String []titles;
    private Fragment []mFragments;

    public HomePagerAdapter(FragmentManager fm, String [] titles, double longitude, double latitude ) {
        super(fm);
        this.titles = titles;
        mFragments = new Fragment[]{new SeeFragment(longitude, latitude), new QuestionFragment(longitude, latitude), new TaskFragment(longitude, latitude)};
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so it must hold no more than three titles, in the
        // same order as the fragments.
        return titles.length;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Fragments are kept alive, so nothing is destroyed here
    }

}
