/*
 * Shows settings rows, each an icon and a title, and runs the tapped item's own onClick action.
 * Items arrive in the constructor and go straight to the base adapter without copying. Each holder
 * gets one listener at creation. On a tap, onItemViewClick fetches the item at the holder's
 * current adapter position, so the action matches the item the row currently shows.
 */
package co.solvaza.psremote.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import co.solvaza.library.views.base.BaseRecycleAdapter;
import co.solvaza.library.views.base.BaseRecycleViewHolder;
import co.solvaza.psremote.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.SettingItem;

@StabilityInferred(parameters = 0)
public final class SettingAdapter extends BaseRecycleAdapter<SettingItem, SettingAdapter.SettingVH> {
    public static final int $stable = 8;
    private boolean handleOnItemClick;

    public SettingAdapter(List<SettingItem> listItem) {
        super(listItem);
    }

    /**
     * A position of -1, given when the holder is no longer bound, and any index past the list end
     * both make getOrNull return null, so the tap is dropped instead of throwing.
     */
    private static final void onItemViewClick(SettingAdapter settingAdapter, SettingVH settingVH, View view) {
        SettingItem settingItem = (SettingItem) CollectionsKt.getOrNull(settingAdapter.getListItem(), settingVH.getAdapterPosition());
        if (settingItem != null) {
            settingItem.onClick.invoke();
        }
    }

    @Override
    public boolean getHandleOnItemClick() {
        return this.handleOnItemClick;
    }

    @Override
    public void setHandleOnItemClick(boolean handleOnItemClick) {
        this.handleOnItemClick = handleOnItemClick;
    }

    @Override
    public void onBindView(SettingVH settingVH, int position, SettingItem settingItem) {
        // iconRes is applied as an image resource id and title as text. Both are set on every bind
        // because holders are reused across items.
        settingVH.getImgIcon().setImageResource(settingItem.iconRes);
        settingVH.getTxtContent().setText(settingItem.title);
    }

    @Override
    public SettingVH onCreateViewHolder(View view) {
        final SettingVH settingVH = new SettingVH(view);
        settingVH.itemView.setOnClickListener(clickedView -> onItemViewClick(this, settingVH, clickedView));
        return settingVH;
    }

    @Override
    public int getLayoutResourceId() {
        return 2131558581;
    }

    @StabilityInferred(parameters = 0)
    public static final class SettingVH extends BaseRecycleViewHolder {
        public static final int $stable = 8;
        private final ImageView imgIcon;
        private final TextView txtContent;

        public SettingVH(View view) {
            super(view);
            // The casts expect imgIcon to be an ImageView and txtContent a TextView in the row
            // layout; a mismatch throws ClassCastException here, when the holder is created.
            View iconView = view.findViewById(R.id.imgIcon);
            this.imgIcon = (ImageView) iconView;
            View contentView = view.findViewById(R.id.txtContent);
            this.txtContent = (TextView) contentView;
        }

        public final ImageView getImgIcon() {
            return this.imgIcon;
        }

        public final TextView getTxtContent() {
            return this.txtContent;
        }
    }
}
