package com.ralmevex.hongbaomiaoqiang.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pages are the activity's prebuilt ImageViews, so each view is its own page key.
 */
final class GuidePagerAdapter extends PagerAdapter
{
    final FirstGDActivity owner;

    GuidePagerAdapter(FirstGDActivity firstGDActivity)
    {
        super();
        owner = firstGDActivity;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        // The view is only detached, and instantiateItem re-adds the same instance later.
        viewgroup.removeView((View) owner.pages.get(i));
    }

    @Override
    public int getCount()
    {
        return owner.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i)
    {
        viewgroup.addView((View) owner.pages.get(i));
        return owner.pages.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == (View) obj;
    }
}
