/*
 * Builds the image grid from three backend file urls and checks the title and the four-column
 * grid. It then taps the third cell and follows the started intent into ViewPagerActivity. The
 * whole url list travels as imageList, and the pager opens at the tapped index.
 */
package com.lanvalor.wuche_shipper.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** J8 and J9: the grid of given urls opens the pager at the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void gridTapOpensPagerAtThatImage() {
        // The wuche.server property holds the backend base url, and files/ under it serves the
        // image files.
        String files = System.getProperty("wuche.server") + "files/";
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(files + "goods.png",
                files + "identificationImg.png", files + "businessLicenseImg.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureViewActivity.class)
                .putExtra("title", "回单照片").putExtra("imageUrls", urls);
        PictureViewActivity grid = Robolectric.buildActivity(PictureViewActivity.class, intent).setup().get();
        assertEquals("回单照片", ((TextView) grid.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView recyclerView = grid.findViewById(R.id.recyclerView);
        assertEquals(4, ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount());
        // Waits until all three urls have a cell before tapping the one at index 2.
        TestBackend.waitFor(() -> recyclerView.getChildCount() == 3);

        recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent pagerIntent = shadowOf(grid).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), pagerIntent.getComponent().getClassName());
        // The pager gets the whole list, not just the tapped url.
        assertEquals(urls, pagerIntent.getSerializableExtra("imageList"));

        ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, pagerIntent).setup().get();
        ViewPagerFixed viewPager = pager.findViewById(R.id.view_pager);
        assertEquals(3, viewPager.getAdapter().getCount());
        // There are three pages, starting at index 2, which is the position tapped in the grid.
        assertEquals(2, viewPager.getCurrentItem());
    }
}
