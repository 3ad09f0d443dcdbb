/*
 * Shows each system-software option as a row of localized title text and reports taps to a
 * caller-supplied callback. The list starts empty and is filled through the base adapter.
 * onBindView turns each item's Firmware value into a string through titleFromVersion, using the
 * row's own context. onCreateViewHolder attaches one click listener per holder. That listener
 * looks up the item at the holder's position at tap time rather than at bind time, so it still
 * matches the row after the holder is rebound.
 */
package co.solvaza.psremote.ui.selectfirmware;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import co.solvaza.library.views.base.BaseRecycleAdapter;
import co.solvaza.library.views.base.BaseRecycleViewHolder;
import co.solvaza.psremote.R;
import co.solvaza.psremote.databinding.ItemFirmwareBinding;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import unnamed.Firmware;
import unnamed.SystemSoftwareItem;

@StabilityInferred(parameters = 0)
public final class SystemSoftwareAdapter extends BaseRecycleAdapter<SystemSoftwareItem, SystemSoftwareAdapter.ViewHolder> {
    public static final int $stable = 8;
    /**
     * Backs the overridden handleOnItemClick accessors and starts false.
     */
    private boolean handleOnItemClick;

    public SystemSoftwareAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Chooses a title by the enum's ordinal rather than by constant, so the order of the Firmware
     * constants matters: ordinal 0 gives the ps5 string, 1 the higher-than-8 string, 2 the 7-to-8
     * string and 3 the lower-than-7 string. Any further ordinal falls through to
     * NoWhenBranchMatchedException, so adding a constant needs a matching branch here.
     */
    private final String titleFromVersion(Firmware firmwareVersion, Context context) {
        int ordinal = firmwareVersion.ordinal();
        String string;
        if (ordinal == 0) {
            string = context.getString(R.string.ps5);
            return string;
        } else if (ordinal == 1) {
            string = context.getString(R.string.higher_than_version_8);
            return string;
        } else if (ordinal == 2) {
            string = context.getString(R.string.from_version_7_to_8);
            return string;
        } else if (ordinal == 3) {
            string = context.getString(R.string.lower_than_version_7);
            return string;
        }
        throw new NoWhenBranchMatchedException();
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
    public void onBindView(ViewHolder viewHolder, int position, SystemSoftwareItem systemSoftwareItem) {
        // The holder's itemView context is used so the string resolves with the resources of the
        // screen that shows the row.
        viewHolder.getTxtFirmware().setText(titleFromVersion(systemSoftwareItem.version, viewHolder.itemView.getContext()));
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        final ViewHolder viewHolder = new ViewHolder(view);
        final SystemSoftwareAdapter systemSoftwareAdapter = this;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read at tap time, since the holder may have been rebound to
                // another item after it was created.
                Integer adapterPosition = Integer.valueOf(viewHolder.getAdapterPosition());
                // -1 means the holder is no longer bound to an item
                Integer position = !(adapterPosition.intValue() != -1) ? null : adapterPosition;
                if (position != null) {
                    int index = position.intValue();
                    // getOrNull yields null for an index past the end, for example when the list
                    // shrank before the layout caught up, so a stale tap does nothing.
                    SystemSoftwareItem systemSoftwareItem = CollectionsKt.getOrNull(systemSoftwareAdapter.getListItem(), index);
                    if (systemSoftwareItem != null) {
                        Function2<Integer, SystemSoftwareItem, Unit> onItemClick = systemSoftwareAdapter.getOnItemClick();
                        // With no callback registered, taps are ignored.
                        if (onItemClick != null) {
                            onItemClick.invoke(Integer.valueOf(index), systemSoftwareItem);
                        }
                    }
                }
            }
        });
        return viewHolder;
    }

    @Override
    public int getLayoutResourceId() {
        return 2131558578;
    }

    @StabilityInferred(parameters = 0)
    public static final class ViewHolder extends BaseRecycleViewHolder {
        public static final int $stable = 8;
        private final ItemFirmwareBinding binding;
        private final TextView txtFirmware;

        public ViewHolder(View view) {
            super(view);
            ItemFirmwareBinding bind = ItemFirmwareBinding.bind(view);
            this.binding = bind;
            TextView textView = bind.txtTitle;
            this.txtFirmware = textView;
        }

        public final TextView getTxtFirmware() {
            return this.txtFirmware;
        }
    }
}
