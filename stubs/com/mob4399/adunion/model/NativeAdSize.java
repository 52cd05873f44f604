// Stand-in for the 4399 AdUnion SDK, which no registry serves (see README): a native ad's width and
// height, as layout params.
package com.mob4399.adunion.model;

public class NativeAdSize {
    public final int width;
    public final int height;

    public NativeAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
