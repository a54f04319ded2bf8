/*
 * Holds the views of the block preview layout, looked up by id once at inflation; inflate and
 * getRoot give it the shape BaseAppActivity calls by reflection.
 */
package com.jalnezo.widget.count.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

/** The views of appwidget_count_tool_block_preview. */
public final class AppwidgetCountToolBlockPreviewBinding {
    private final View root;
    public final ImageView blockBgImg;
    public final TextView titleTv, countNumTv;

    private AppwidgetCountToolBlockPreviewBinding(View root) {
        this.root = root;
        blockBgImg = root.findViewById(R.id.block_bg_img);
        titleTv = root.findViewById(R.id.title_tv);
        countNumTv = root.findViewById(R.id.count_num_tv);
    }

    public View getRoot() {
        return root;
    }

    public static AppwidgetCountToolBlockPreviewBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from XML are not applied until a container adds
        // it.
        return new AppwidgetCountToolBlockPreviewBinding(inflater.inflate(R.layout.appwidget_count_tool_block_preview, null, false));
    }
}
