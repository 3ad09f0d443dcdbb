/*
 * RecyclerView adapter for SettingItem rows whose layout id is chosen by the caller.
 * getLayoutResourceId returns that id, and onCreateViewHolder wraps each row view in a
 * SettingViewHolder that looks up an icon view and a name view by id. onBindView resets both views
 * on every bind: it sets image resource 0 and null text.
 */
package co.solvaza.library.views.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import co.solvaza.psremote.R;
import co.solvaza.library.views.base.BaseRecycleAdapter;
import co.solvaza.library.views.base.BaseRecycleViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.SettingItem;

public final class SettingAdapter extends BaseRecycleAdapter<SettingItem, SettingAdapter.SettingViewHolder> {
    /**
     * Layout used for every row. If it lacks the iconImage or nameTextView id, the matching holder
     * field stays null and onBindView skips that view.
     */
    private final int layoutId;

    public static final class SettingViewHolder extends BaseRecycleViewHolder {
        private final AppCompatImageView iconImage;
        private final AppCompatTextView nameTextView;

        public SettingViewHolder(@NonNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.iconImage = (AppCompatImageView) view.findViewById(R.id.iconImage);
            this.nameTextView = (AppCompatTextView) view.findViewById(R.id.nameTextView);
        }

        public final AppCompatImageView getIconImage() {
            return this.iconImage;
        }

        public final AppCompatTextView getNameTextView() {
            return this.nameTextView;
        }
    }

    public SettingAdapter(List<SettingItem> list, int layoutId) {
        super(list);
        this.layoutId = layoutId;
        Intrinsics.checkNotNullParameter(list, "list");
    }

    @Override // co.solvaza.library.views.base.BaseRecycleAdapter
    public int getLayoutResourceId() {
        return this.layoutId;
    }

    @Override // co.solvaza.library.views.base.BaseRecycleAdapter
    public void onBindView(SettingViewHolder holder, int i, SettingItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        AppCompatImageView iconImage = holder.getIconImage();
        // Image resource 0 removes any drawable left over from a recycled row.
        if (iconImage != null) {
            iconImage.setImageResource(0);
        }
        TextView nameTextView = holder.getNameTextView();
        if (nameTextView != null) {
            nameTextView.setText((CharSequence) null);
        }
    }

    @Override // co.solvaza.library.views.base.BaseRecycleAdapter
    public SettingViewHolder onCreateViewHolder(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new SettingViewHolder(view);
    }
}
