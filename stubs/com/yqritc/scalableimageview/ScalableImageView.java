package com.yqritc.scalableimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for ScalableImageView of the com.yqritc.scalableimageview library, which no registry
 * serves: a plain ImageView; setScalableType sets CENTER_CROP, the ImageView scale type nearest to
 * the one type the app uses (CENTER_TOP_CROP).
 */
public class ScalableImageView extends ImageView {
    public ScalableImageView(Context context) {
        super(context);
    }

    public void setScalableType(ScalableType type) {
        setScaleType(ScaleType.CENTER_CROP);
    }
}
