/*
 * Binds the PDF viewer in PTFActivity's layout to its mPDFView field, searching the window's decor
 * view unless a source view is given, and clears that field in unbind(), which throws if called
 * twice.
 */
package com.lanvalor.wuche_shipper;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class PTFActivity_ViewBinding implements Unbinder {
    private PTFActivity target;

    public PTFActivity_ViewBinding(PTFActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PTFActivity_ViewBinding(PTFActivity target, View source) {
        this.target = target;

        target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPDFView'", PDFView.class);
    }

    @Override
    public void unbind() {
        PTFActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPDFView = null;
    }
}
