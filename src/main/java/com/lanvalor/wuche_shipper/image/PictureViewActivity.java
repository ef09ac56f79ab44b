/*
 * Shows the image URLs passed in the "imageUrls" extra as a four-column grid, under the title from
 * the "title" extra. Tapping a cell opens ViewPagerActivity with the whole list, starting at the
 * tapped image.
 */
package com.lanvalor.wuche_shipper.image;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class PictureViewActivity extends WCBaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        appBar(title);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Unchecked cast of the serialized list. The same list is handed to the adapter and, on
        // click, to the pager, so grid positions line up with pager pages.
        ArrayList<String> imageUrls = (ArrayList<String>) getIntent().getSerializableExtra("imageUrls");
        ShowPictureAdapter showPictureAdapter = new ShowPictureAdapter(imageUrls);
        mRecyclerView.setAdapter(showPictureAdapter);
        showPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mBundle is a shared base-class field, so it is cleared first to keep keys from
                // an earlier launch out of this one.
                mBundle.clear();
                mBundle.putSerializable("imageList", imageUrls);
                // "page" is the key ViewPagerActivity reads as its starting index. For example,
                // tapping the third cell opens the pager on index 2.
                mBundle.putInt("page", position);
                openActivity(ViewPagerActivity.class, mBundle);
            }
        });
    }

    @Override
    protected int getContentViewX() {
        return R.layout.activity_picture_view;
    }
}
