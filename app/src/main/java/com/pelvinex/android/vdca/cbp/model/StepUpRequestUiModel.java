/*
 * Pairs a StepUpRequest with the title and subtitle text shown for it; all three fields are public
 * and mutable.
 */
package com.pelvinex.android.vdca.cbp.model;

/**
 * UiModel for step up options.
 */
public class StepUpRequestUiModel {

    public String titleText;
    public String subtitleText;
    public StepUpRequest stepUpRequest;

    public StepUpRequestUiModel(String titleText, String subtitleText, StepUpRequest stepUpRequest) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.stepUpRequest = stepUpRequest;
    }
}
