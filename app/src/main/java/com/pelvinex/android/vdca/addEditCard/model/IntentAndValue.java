/*
 * Pairs a TargetEnum tag with an untyped value; getValue returns Object, so readers must cast it
 * themselves.
 */
package com.pelvinex.android.vdca.addEditCard.model;

public class IntentAndValue {

    private TargetEnum targetEnum;

    private Object value;

    public IntentAndValue() {
    }

    public IntentAndValue(TargetEnum targetEnum, Object value) {
        this.targetEnum = targetEnum;
        this.value = value;
    }

    public void setTargetEnum(TargetEnum targetEnum) {
        this.targetEnum = targetEnum;
    }

    /**
     * Returns the argument it stored, so a caller can set and pass on the value in one expression.
     */
    public Object setValue(Object value) {
        this.value = value;
        return value;
    }

    public TargetEnum getTargetEnum() {
        return targetEnum;
    }

    public Object getValue() {
        return value;
    }

}
