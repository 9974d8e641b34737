/*
 * Runs the first-launch guide: three full-screen images in a ViewPager, plus a button that appears
 * on the last page and opens MainActivity. onCreate marks the guide as seen and stores a start
 * time before any page shows, so leaving the guide early still counts as seen. initViews fills
 * pages, which GuidePagerAdapter reads, so the list must be filled before the adapter is set.
 */
package com.ralmevex.hongbaomiaoqiang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevex.hongbaomiaoqiang.R;
import com.ralmevex.hongbaomiaoqiang.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class FirstGDActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener
{
	private ViewPager viewPager;
	/**
	 * The page count follows this array's length, but the checks for position 2 assume exactly
	 * three images.
	 */
	private int[] guideImages = { R.drawable.guide1, R.drawable.guide2, R.drawable.guide3 };
	List             pages;
	private TextView guideButton;
	private PreferenceHelper prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);

		// isfrist set to false here is what SplashRunnable checks; starttime is stored as the
		// decimal string of System.currentTimeMillis().
		prefs = new PreferenceHelper(getApplicationContext());
		// 标志设置为false，以后不会再次进来
		prefs.putBoolean("isfrist", false);

		// 记录开始运行时间
		prefs.putString("starttime", "" + System.currentTimeMillis());

		initViews();
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Index 2 is the last of the three pages; once shown, the button is never hidden again,
		// even if the user swipes back.
		if (position == 2)
		{
			guideButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		if (position == 2)
		{
			guideButton.setVisibility(View.VISIBLE);
		}
	}

	private void initViews()
	{
		guideButton = (TextView) findViewById(R.id.tv_guide);
		guideButton.setOnClickListener(this);

		pages = new ArrayList();
		for (int i = 0; i < guideImages.length; i++)
		{
			ImageView image = new ImageView(this);
			image.setImageResource(guideImages[i]);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);

			pages.add(image);
		}

		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		viewPager.setAdapter(new GuidePagerAdapter(this));

		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_guide:
			startActivity(new Intent(FirstGDActivity.this, MainActivity.class));
			finish();
			break;
		}
	}
}
