package com.lanvalor.wuche_shipper.my_supply;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.wuche_shipper.TestBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test helper for the waybill screens: finds a grid cell or its delete icon, and answers the
 * picture picker with a fresh 400x400 image.
 */
public class Pick {

    public static View cell(RecyclerView grid, int position, int childId) {
        // Waits until the cell is bound. childId 0 returns the cell itself, any other id that
        // child.
        TestBackend.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? item : item.findViewById(childId);
    }

    public static void image(RecyclerView grid, int position) {
        try {
            TestBackend.tap(cell(grid, position, 0));
            File file = File.createTempFile("pick", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real PNG is written, unlike pickImage's text file, so the picked file is a
                // decodable image.
                Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            TestBackend.pick(file);
        } catch (IOException e) {
            // The IOException is rethrown as AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
