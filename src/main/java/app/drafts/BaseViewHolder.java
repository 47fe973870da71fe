/*
 * Base for list row holders; each subclass draws one ReportOrNativeAd item when bind is called.
 */
package app.drafts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(ReportOrNativeAd reportOrNativeAd);
}
