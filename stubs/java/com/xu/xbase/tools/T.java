package com.xu.xbase.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the base library's toast helper.
 */
public class T {
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
