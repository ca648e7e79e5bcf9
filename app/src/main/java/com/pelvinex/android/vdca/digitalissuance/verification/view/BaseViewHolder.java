/*
 * Base for the verification question rows in a RecyclerView. It keeps an optional listener,
 * forwards touch and done events to it and skips them when the listener is null, and it defines
 * the validate, value and editor-action methods each row implements.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private OnQuestionEditTextListener listener;

    BaseViewHolder(View itemView, OnQuestionEditTextListener listener) {
        super(itemView);
        this.listener = listener;
    }

    void notifyTouched() {
        if (listener != null) {
            listener.onTouched();
        }
    }

    void notifyDone() {
        if (listener != null) {
            listener.onDone();
        }
    }

    /**
     * Defaults to the whole row; a row with several inputs can return a specific field instead.
     */
    public View getViewWithError() {
        return itemView;
    }

    abstract boolean validate();

    abstract String getValue();

    abstract void setupEditorAction();
}
