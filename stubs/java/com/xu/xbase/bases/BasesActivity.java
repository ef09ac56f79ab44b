package com.xu.xbase.bases;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

/**
 * Stand-in for the base library's activity: the request params, headers and bundle that screens share.
 */
public class BasesActivity extends AppCompatActivity {
    public static HttpParams mParams = new HttpParams();
    public static HttpHeaders mHeaders = new HttpHeaders();
    public static Bundle mBundle = new Bundle();
}
