/*
 * Full-screen, swipeable viewer for the image URLs in the "imageList" extra, opening at the "page"
 * index (default 0). Each page is a zoomable PhotoView that Glide fills using the base class's
 * mOptions. A page's view is added to the container when it is created and removed when the pager
 * destroys it.
 */
package com.lanvalor.wuche_shipper.image;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ViewPagerActivity extends WCBaseActivity {

    /**
     * Must be assigned before the adapter is attached, since getCount and instantiateItem read it
     * on every call.
     */
    public ArrayList<String> mImageList;

    @Override
    protected void initView() {
        appBar("图片");
        mImageList = (ArrayList<String>) getIntent().getSerializableExtra("imageList");
        int page = getIntent().getIntExtra("page", 0);
        ViewPagerFixed viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SamplePagerAdapter());
        // Set after the adapter so the index is checked against the list's size.
        viewPager.setCurrentItem(page);
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page and never reused; destroyItem removes it from the
            // container.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(container.getContext())
                    .load(mImageList.get(position))
                    .apply(mOptions)
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough to match them.
            return view == object;
        }

    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_view_pager;
    }
}
