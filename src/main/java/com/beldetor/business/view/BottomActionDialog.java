package com.beldetor.business.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.DetailedAction;
import com.beldetor.library.adapter.AbstractBaseAdapter;

import java.util.List;

/**
 * Bottom-anchored grid of actions. bottomActionDialog holds the most recently shown instance
 * while its window is attached. Item clicks go straight to the caller's listener, and the dialog does not dismiss
 * itself on a click, so the listener has to close it, for example through that static field.
 */
public class BottomActionDialog extends Dialog {
    public static BottomActionDialog bottomActionDialog;

    private View contentView;
    private GridView gridViewBottom;
    private Context context;
    private List<DetailedAction> actions;
    private DetailedBottomAdapter adapter;//使用适配器，填充每个小标签

    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Empties the adapter and redraws the grid. The dialog stays open.
     */
    public void clear() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bottomActionDialog == this) {
            bottomActionDialog = null;
        }
    }

    /**
     * Creates a new dialog on every call and replaces the static reference. Any earlier instance
     * is not dismissed here.
     */
    public static void showBottomLayout(Context context, List<DetailedAction> actions, AdapterView.OnItemClickListener onItemClickListener) {
        bottomActionDialog = new BottomActionDialog(context, actions, onItemClickListener);
        Window window = bottomActionDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Full width and content height, with gravity placing the window along the bottom edge.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        bottomActionDialog.show();
    }

    public BottomActionDialog(Context context, List<DetailedAction> actions, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, R.style.bottom_dialog_style);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.actions = actions;
        initContainerView();
    }

    public void initContainerView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_bottom, null);
        gridViewBottom = (GridView) contentView.findViewById(R.id.gridViewBottom);
        adapter = new DetailedBottomAdapter(context, R.layout.popupwindow_bottom_item, actions);
        gridViewBottom.setAdapter(adapter);
        // Click positions index into actions in list order.
        gridViewBottom.setOnItemClickListener(onItemClickListener);
        setContentView(contentView);
        // Tapping outside the grid cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    public class DetailedBottomAdapter extends AbstractBaseAdapter<DetailedAction> {

        /**
         * @param context        - android.content.Context.
         * @param viewResourceId - The resource ID for a layout file containing a TextView to use when instantiating the views.
         * @param data           - The objects to represent in the gridView.
         */
        public DetailedBottomAdapter(Context context, int viewResourceId, List<DetailedAction> data) {
            super(context, viewResourceId, data);
        }

        @Override
        protected void fillInView(int position, View convertView, DetailedAction row) {
            TextView tvBottom = (TextView) convertView.findViewById(R.id.tvBottom);
            tvBottom.setText(row.getName());
            ImageView ivActionImage = (ImageView) convertView.findViewById(R.id.ivActionImage);
            // Every action needs a valid drawable id because it is passed straight to
            // setImageResource().
            ivActionImage.setImageResource(row.getDrawableId());
        }
    }
}
