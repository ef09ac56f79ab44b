/*
 * Shows each TaskTemplateListBean.DataBean in a spinner by its job name, using the platform's
 * plain spinner layouts for both the closed spinner and its drop-down. The same list is handed to
 * ArrayAdapter and kept in a field, so getView and getDropDownView read the same items.
 */
package com.lanvalor.wuche_shipper.home.send_goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.my_supply.waybill.TaskTemplateListBean;

import java.util.List;

public class MySpinnerAdapter extends ArrayAdapter<TaskTemplateListBean.DataBean> {
    private List<TaskTemplateListBean.DataBean> dataBeans;
    private Context context;

    public MySpinnerAdapter(Context context, List<TaskTemplateListBean.DataBean> dataBeans) {
        // ArrayAdapter keeps this list as its backing data, so getCount and getItem follow
        // whatever is in dataBeans.
        super(context, android.R.layout.simple_spinner_item, dataBeans);
        this.context = context;
        this.dataBeans = dataBeans;
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its text is replaced below; a new one is
        // inflated only when none is offered.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = convertView.findViewById(android.R.id.text1);
        // Shows only getJobName, not the bean's toString, which the default ArrayAdapter view
        // would use.
        textView.setText(dataBeans.get(position).getJobName());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView textView = convertView.findViewById(android.R.id.text1);
        // getItem reads the same list as dataBeans.get in getView, so both views show the same job
        // name for a position.
        TaskTemplateListBean.DataBean item = getItem(position);
        textView.setText(item.getJobName());

        return convertView;
    }
}
