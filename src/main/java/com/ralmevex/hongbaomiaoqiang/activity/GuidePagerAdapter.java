/*
 * Feeds FirstGDActivity's pages list to its ViewPager and uses each page's view itself as the item
 * key.
 */
package com.ralmevex.hongbaomiaoqiang.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter
{
    final FirstGDActivity owner;

    GuidePagerAdapter(FirstGDActivity firstGDActivity)
    {
        owner = firstGDActivity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) owner.pages.get(position));
    }

    @Override
    public int getCount()
    {
        return owner.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Adding and returning the same view lets isViewFromObject match by identity; destroyItem
        // later removes that same view.
        container.addView((View) owner.pages.get(position));
        return owner.pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
