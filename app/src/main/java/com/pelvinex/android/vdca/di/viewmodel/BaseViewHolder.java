/*
 * Base row holder for a list of question inputs. It keeps an optional listener that subclasses
 * notify when a field is touched or done, and it defines the value, validation and error-view
 * contract each row implements.
 */
package com.pelvinex.android.vdca.di.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * May be null, in which case both notify methods do nothing.
     */
    private OnQuestionEditTextListener listener;

    public BaseViewHolder(View itemView, OnQuestionEditTextListener listener) {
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

    public abstract String getTextValue();

    public abstract void setToDone();

    public abstract boolean validate();

    /**
     * Defaults to the whole row; subclasses with several fields can point at the one that failed.
     */
    public View getViewWithError() {
        return itemView;
    }
}
