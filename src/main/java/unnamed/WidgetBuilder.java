/*
 * Collects layout settings in plain fields and pushes them onto a single LayoutWidget.
 * createWidget builds, sizes and grids the widget once, then caches it. apply calls createWidget
 * first and copies each set value only when it differs, rebuilding the cells when a minimum size
 * changes. Zero, null and empty builder values mean the widget is left as is, except for
 * visibility and margins.
 */
package unnamed;

import java.util.HashSet;

public final class WidgetBuilder extends ReferenceHelper {
    public int margin = 0;
    public int leftMargin = 0;
    public int rightMargin = 0;
    public int topMargin = 0;

    public LayoutWidget widget;
    public int minWidth;
    public int minHeight;
    public int horizontalOrientation;
    public float horizontalWeight;
    public float verticalWeight;

    public String leftAnchorId;
    public String rightAnchorId;
    public String topAnchorId;
    public String bottomAnchorId;

    public int visibility;

    public WidgetBuilder(LayoutState parent, int type) {
        super(parent, type);
        // Type 10 starts with minWidth 1 and type 11 with minHeight 1. Other types leave both at
        // 0, which apply treats as unset.
        if (type == 10) {
            minWidth = 1;
        } else if (type == 11) {
            minHeight = 1;
        }
    }

    @Override
    public WidgetHelper createWidget() {
        if (widget == null) {
            LayoutWidget layoutWidget = new LayoutWidget();
            layoutWidget.configured = false;
            layoutWidget.nextCell = 0;
            layoutWidget.usedIds = new HashSet<>();
            layoutWidget.extraFlags = 0;
            // Sizing runs first so that the shape check below compares the cell arrays against the
            // current widgetCount, rows and columns.
            layoutWidget.recomputeSize();
            boolean valid = false;
            // The existing arrays count as valid only if cellIds has widgetCount entries and
            // cellFree is rows by columns; otherwise createCells replaces them.
            if (layoutWidget.cellIds != null &&
                    layoutWidget.cellIds.length == layoutWidget.widgetCount &&
                    layoutWidget.cellFree != null &&
                    layoutWidget.cellFree.length == layoutWidget.rows &&
                    layoutWidget.cellFree[0].length == layoutWidget.columns) {
                valid = true;
            }

            if (!valid) {
                layoutWidget.createCells();
            }

            // Arrays that can be reused are reset instead: every cell is marked free and every id
            // is set to -1. Row 0's length is used as the width of every row.
            if (valid) {
                for (int i = 0; i < layoutWidget.cellFree.length; i++) {
                    for (int j = 0; j < layoutWidget.cellFree[0].length; j++) {
                        layoutWidget.cellFree[i][j] = true;
                    }
                }
                for (int i = 0; i < layoutWidget.cellIds.length; i++) {
                    for (int j = 0; j < layoutWidget.cellIds[0].length; j++) {
                        layoutWidget.cellIds[i][j] = -1;
                    }
                }
            }

            layoutWidget.nextCell = 0;

            // Grid specs are read from the new widget's own fields, not the builder's. A blank
            // spec is skipped, and a spec that parses to null is not applied. The bottom spec is
            // parsed with false and the top spec with true.
            String bottomGridSize = layoutWidget.bottomAnchorId;
            if (bottomGridSize != null && !bottomGridSize.trim().isEmpty()) {
                int[][] size = layoutWidget.parseSpec(layoutWidget.bottomAnchorId, false);
                if (size != null) {
                    layoutWidget.applyBottomSpec(size);
                }
            }

            String sideGridSize = layoutWidget.topAnchorId;
            if (sideGridSize != null && !sideGridSize.trim().isEmpty()) {
                int[][] size = layoutWidget.parseSpec(layoutWidget.topAnchorId, true);
                if (size != null) {
                    layoutWidget.applyTopSpec(size);
                }
            }
            // widget is stored only after setup finishes, so if a step throws, widget stays null
            // and the next call starts over.
            widget = layoutWidget;
        }
        return widget;
    }

    @Override
    public void apply() {
        createWidget();
        // Only orientations 0 and 1 are copied; any other value leaves the widget's orientation
        // unchanged.
        if ((horizontalOrientation == 0 || horizontalOrientation == 1) && widget.orientation != horizontalOrientation) {
            widget.orientation = horizontalOrientation;
        }

        // A value of 0 means unset and values above 50 are ignored: 60 is dropped while 30 is
        // stored. A change re-runs recomputeSize and then createCells.
        if (minWidth != 0) {
            LayoutWidget w = widget;
            if (minWidth <= 50) {
                if (w.minWidth != minWidth) {
                    w.minWidth = minWidth;
                    w.recomputeSize();
                    w.createCells();
                }
            }
        }

        if (minHeight != 0) {
            LayoutWidget w = widget;
            if (minHeight <= 50) {
                if (w.minHeight != minHeight) {
                    w.minHeight = minHeight;
                    w.recomputeSize();
                    w.createCells();
                }
            }
        }

        if (horizontalWeight != 0.0F) {
            LayoutWidget w = widget;
            if (!(horizontalWeight < 0.0F)) {
                if (w.horizontalWeight != horizontalWeight) {
                    w.horizontalWeight = horizontalWeight;
                }
            }
        }

        if (verticalWeight != 0.0F) {
            LayoutWidget w = widget;
            if (!(verticalWeight < 0.0F)) {
                if (w.verticalWeight != verticalWeight) {
                    w.verticalWeight = verticalWeight;
                }
            }
        }

        // Left and right anchors replace the widget's values only when the builder value is
        // non-empty and different.
        if (leftAnchorId != null && !leftAnchorId.isEmpty()) {
            LayoutWidget l = widget;
            String value = leftAnchorId;

            if (l.leftAnchorId == null || !l.leftAnchorId.equals(value)) {
                l.leftAnchorId = value;
            }
        }

        if (rightAnchorId != null && !rightAnchorId.isEmpty()) {
            LayoutWidget l = widget;
            String value = rightAnchorId;

            if (l.rightAnchorId == null || !l.rightAnchorId.equals(value)) {
                l.rightAnchorId = value;
            }
        }

        if (topAnchorId != null && !topAnchorId.isEmpty()) {
            LayoutWidget l = widget;
            String value = topAnchorId;

            // Changing the top or bottom anchor also clears configured, which left and right do
            // not. An unchanged value leaves configured as it is.
            if (l.topAnchorId == null || !l.topAnchorId.equals(value.toString())) {
                l.configured = false;
                l.topAnchorId = value.toString();
            }
        }

        if (bottomAnchorId != null && !bottomAnchorId.isEmpty()) {
            LayoutWidget l = widget;
            String value = bottomAnchorId;

            if (l.bottomAnchorId == null || !l.bottomAnchorId.equals(value)) {
                l.configured = false;
                l.bottomAnchorId = value;
            }
        }

        // Visibility and margins are copied with no checks, so zeros in the builder overwrite
        // widget values. margin also becomes marginStart and marginEnd.
        LayoutWidget l = widget;
        l.visibility = visibility;
        l.margin = margin;
        l.marginStart = margin;
        l.marginEnd = margin;
        l.leftMargin = leftMargin;
        l.rightMargin = rightMargin;
        l.topMargin = topMargin;
        applyReferences();
    }
}
