// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.models.facade.MVisaConfig: the colours
// of the SDK's screens, given as "#aarrggbb" or "#rrggbb".
package com.pelvinex.mvisa.sdk.models.facade;

import android.content.Context;
import android.graphics.Color;

public class MVisaConfig {

    private final int backgroundColor;
    private final int statusBarColor;
    private final int actionButtonColor;
    private final int actionButtonActiveColor;

    private MVisaConfig(Builder builder) {
        backgroundColor = Color.parseColor(builder.backgroundColor);
        statusBarColor = Color.parseColor(builder.statusBarColor);
        actionButtonColor = Color.parseColor(builder.actionButtonColor);
        actionButtonActiveColor = Color.parseColor(builder.actionButtonActiveColor);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getActionButtonColor() {
        return actionButtonColor;
    }

    public int getActionButtonActiveColor() {
        return actionButtonActiveColor;
    }

    public static class Builder {

        private String backgroundColor = "#ffffffff";
        private String statusBarColor = "#ff1a1f71";
        private String actionButtonColor = "#ff1a1f71";
        private String actionButtonActiveColor = "#ff0d1040";

        public Builder(Context context) {
        }

        public Builder backgroundColor(String color) {
            backgroundColor = color;
            return this;
        }

        public Builder statusBarColor(String color) {
            statusBarColor = color;
            return this;
        }

        public Builder actionButtonColor(String color) {
            actionButtonColor = color;
            return this;
        }

        public Builder actionButtonActiveColor(String color) {
            actionButtonActiveColor = color;
            return this;
        }

        public MVisaConfig build() {
            return new MVisaConfig(this);
        }
    }
}
