/*
 * Shows a full-screen, title-less pager of four guide pages. Layout and view ids are looked up by
 * name through MResource after its context is set to this activity. The pager's adapter serves
 * fragments from a list built once in onCreate, so list order is page order.
 */
package com.torvora.khapp.cnht;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.torvora.app.sjkh.common.MResource;

import java.util.ArrayList;
import java.util.List;

/* *
 * 功能：引导页
 */
public class GuideActivity extends FragmentActivity {

    private ViewPager viewPger;
    private List<Fragment> fragments;
    private MyPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置标题栏样式为没有标题的栏
        MResource.setContext(this); //初始化MResource工具类
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏显示
        setContentView(MResource.getIdByName("layout", "activity_guide")); //设置视图xml
        viewPger = (ViewPager) findViewById(MResource.getIdByName("id", "viewpager"));
        fragments = new ArrayList<>();
        fragments.add(new GuideFragment1());
        fragments.add(new GuideFragment2());
        fragments.add(new GuideFragment3());
        fragments.add(new GuideFragment4());
        adapter = new MyPagerAdapter(getSupportFragmentManager()); //设置适配器
        viewPger.setAdapter(adapter);
    }

    /**
     * It is an inner class so it can read the outer fragments list; getItem hands back the
     * prebuilt instance rather than creating one per call.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
