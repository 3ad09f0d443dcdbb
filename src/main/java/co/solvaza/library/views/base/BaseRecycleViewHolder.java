/*
 * Abstract base for the adapters' view holders; it passes the row view to RecyclerView.ViewHolder
 * and rejects a null view.
 */
package co.solvaza.library.views.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

abstract public class BaseRecycleViewHolder extends RecyclerView.ViewHolder {
    public BaseRecycleViewHolder(@NonNull View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
