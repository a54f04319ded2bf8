/*
 * Holds the five views of the chip_left preview layout, looked up by id once at inflation; inflate
 * and getRoot match what BaseAppActivity calls reflectively.
 */
package com.jalnezo.widget.count.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

/** The views of appwidget_count_tool_chip_left_preview. */
public final class AppwidgetCountToolChipLeftPreviewBinding {
    private final View root;
    public final ImageView headImg, chipBgImg, upBtn, downBtn;
    public final TextView contentTv;

    private AppwidgetCountToolChipLeftPreviewBinding(View root) {
        this.root = root;
        // Each field is null if its id is missing from the layout, as findViewById returns null
        // then.
        headImg = root.findViewById(R.id.head_img);
        chipBgImg = root.findViewById(R.id.chip_bg_img);
        upBtn = root.findViewById(R.id.up_btn);
        downBtn = root.findViewById(R.id.down_btn);
        contentTv = root.findViewById(R.id.content_tv);
    }

    public View getRoot() {
        return root;
    }

    public static AppwidgetCountToolChipLeftPreviewBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root's XML layout params unapplied until a container adds it.
        return new AppwidgetCountToolChipLeftPreviewBinding(inflater.inflate(R.layout.appwidget_count_tool_chip_left_preview, null, false));
    }
}
