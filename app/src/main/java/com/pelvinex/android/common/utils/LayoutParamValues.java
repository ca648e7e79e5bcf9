/*
 * Holds two alternative sets of view layout values in dp: one for screens with on-screen
 * navigation keys (the SoftKeys fields) and one for screens without. Each value starts at a marker
 * that means not set. LayoutUtils.setLayoutParamsToView reads the set chosen by
 * LayoutUtils.hasSoftKeys, converts each set value from dp to pixels, and leaves every unset value
 * at the view's current value. The object only stores values and does no checks.
 */
package com.pelvinex.android.common.utils;

public class LayoutParamValues {
    /**
     * Margins and gravity use -1 as the not-set marker, and height and width use -10. So a margin
     * of exactly -1 or a size of exactly -10 can never be applied. A size such as -1 or -2 still
     * counts as set and is scaled like any other dp value.
     */
    private int leftMargin = -1,
            topMargin = -1, rightMargin = -1, bottomMargin = -1,
            height = -10, width = -10,
            gravity = -1,
            leftMarginSoftKeys = -1,
            topMarginSoftKeys = -1,
            rightMarginSoftKeys = -1,
            bottomMarginSoftKeys = -1,
            heightSoftKeys = -10,
            widthSoftKeys = -10,
            gravitySoftKeys = -1;

    public int getHeight() {
        return height;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public int getHeightSoftKeys() {
        return heightSoftKeys;
    }

    public void setHeightSoftKeys(final int heightSoftKeys) {
        this.heightSoftKeys = heightSoftKeys;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public int getWidthSoftKeys() {
        return widthSoftKeys;
    }

    public void setWidthSoftKeys(final int widthSoftKeys) {
        this.widthSoftKeys = widthSoftKeys;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(final int gravity) {
        this.gravity = gravity;
    }

    public int getGravitySoftKeys() {
        return gravitySoftKeys;
    }

    public void setGravitySoftKeys(final int gravitySoftKeys) {
        this.gravitySoftKeys = gravitySoftKeys;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(final int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(final int topMargin) {
        this.topMargin = topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(final int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(final int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getLeftMarginSoftKeys() {
        return leftMarginSoftKeys;
    }

    public void setLeftMarginSoftKeys(final int leftMarginSoftKeys) {
        this.leftMarginSoftKeys = leftMarginSoftKeys;
    }

    public int getTopMarginSoftKeys() {
        return topMarginSoftKeys;
    }

    public void setTopMarginSoftKeys(final int topMarginSoftKeys) {
        this.topMarginSoftKeys = topMarginSoftKeys;
    }

    public int getRightMarginSoftKeys() {
        return rightMarginSoftKeys;
    }

    public void setRightMarginSoftKeys(final int rightMarginSoftKeys) {
        this.rightMarginSoftKeys = rightMarginSoftKeys;
    }

    public int getBottomMarginSoftKeys() {
        return bottomMarginSoftKeys;
    }

    public void setBottomMarginSoftKeys(final int bottomMarginSoftKeys) {
        this.bottomMarginSoftKeys = bottomMarginSoftKeys;
    }

    /**
     * Writes one value to all four margins of the set without soft keys. For example, setMargin(8)
     * applied on a 440 dpi screen gives 8 * 440 / 160 = 22 px on each side.
     */
    public void setMargin(final int leftTopRightBottom) {
        leftMargin = leftTopRightBottom;
        topMargin = leftTopRightBottom;
        rightMargin = leftTopRightBottom;
        bottomMargin = leftTopRightBottom;
    }

    /**
     * Same as setMargin but for the soft-keys set, which is read only when the device reports
     * navigation keys; the other set is left untouched.
     */
    public void setMarginSoftKeys(final int leftTopRightBottom) {
        leftMarginSoftKeys = leftTopRightBottom;
        topMarginSoftKeys = leftTopRightBottom;
        rightMarginSoftKeys = leftTopRightBottom;
        bottomMarginSoftKeys = leftTopRightBottom;
    }

    /**
     * Passing -1 for a side leaves that side at the view's current margin when the values are
     * applied.
     */
    public void setMargin(final int left, final int top, final int right, final int bottom) {
        leftMargin = left;
        topMargin = top;
        rightMargin = right;
        bottomMargin = bottom;
    }

    public void setMarginSoftKeys(final int leftSoftKeys, final int topSoftKeys, final int rightSoftKeys,
                                  final int bottomSoftKeys) {
        leftMarginSoftKeys = leftSoftKeys;
        topMarginSoftKeys = topSoftKeys;
        rightMarginSoftKeys = rightSoftKeys;
        bottomMarginSoftKeys = bottomSoftKeys;
    }
}
