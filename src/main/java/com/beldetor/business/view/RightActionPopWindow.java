/*
 * Popup window showing a list of ActionImage entries through ActionAdapter, sized to its content.
 * Row clicks go straight to the listener supplied by the caller, which receives the usual
 * AdapterView position and id. The adapter is public so callers can reach the list's data after
 * construction.
 */
package com.beldetor.business.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.beldetor.business.R;
import com.beldetor.business.adapter.common.ActionAdapter;
import com.beldetor.business.entity.common.ActionImage;

import java.util.List;

public class RightActionPopWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private ListView listView;

    public ActionAdapter adapter;
    private List<ActionImage> images;
    private AdapterView.OnItemClickListener onItemClickListener;

    public RightActionPopWindow(Context context, List<ActionImage> images, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.images = images;
        // Runs only after the fields are set, because it reads context, images and the click
        // listener.
        initContainerView();
    }



    public void initContainerView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_action_list, null);

        listView = (ListView) contentView.findViewById(R.id.listView);
        adapter = new ActionAdapter(context, images);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent colour gives the popup a background drawable without any visible
        // fill.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        // Lets touches outside the popup's bounds be delivered to it rather than ignored.
        setOutsideTouchable(true);
    }


}
