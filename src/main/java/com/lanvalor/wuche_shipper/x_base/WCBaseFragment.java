/*
 * Supplies the lifecycle every fragment subclass shares. onCreateView inflates the layout that
 * getLayoutId names, binds ButterKnife fields to that view and only then calls initView, so
 * subclasses can use bound views inside initView. It also captures mActivity, which is the context
 * for each helper: opening activities, the lazily built progress dialog, toasts and list layout
 * managers. Those helpers therefore expect onCreateView to have run first. The params, headers and
 * bundle fields refer to the objects held in BasesActivity's static fields when the fragment is
 * constructed, not to fresh ones.
 */
package com.lanvalor.wuche_shipper.x_base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.xu.xbase.bases.BasesActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: layout, view binding and the helpers the screens share.
 */
public abstract class WCBaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onCreateView runs; each helper below passes it as its context.
     */
    protected Activity mActivity;
    /**
     * Same object as BasesActivity.mParams at construction, so parameters added here are seen by
     * anything else reading that static field.
     */
    protected HttpParams mParams = BasesActivity.mParams;
    protected HttpHeaders mHeaders = BasesActivity.mHeaders;
    protected Bundle mBundle = BasesActivity.mBundle;
    /**
     * Built on the first showDialog call and reused after that, so each fragment has at most one.
     */
    private Dialog mDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initView so that bound fields are filled when subclasses first
        // touch them.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Creates the dialog on first use with a bare ProgressBar as its content; the isShowing check
     * means repeated calls show it once.
     */
    protected void showDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            mDialog.setContentView(new ProgressBar(mActivity));
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Does nothing if showDialog was never called or the dialog is already hidden.
     */
    protected void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected void toastShow(String text) {
        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives the list a LinearLayoutManager bound to the host activity, which lays items out
     * vertically by default.
     */
    protected void setRecycleViewLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }
}
