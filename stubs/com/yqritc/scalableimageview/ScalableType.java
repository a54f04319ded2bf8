package com.yqritc.scalableimageview;

/** Stand-in for the scale types of the com.yqritc.scalableimageview library (the ones the app uses). */
public enum ScalableType {
    CENTER_TOP_CROP
}
