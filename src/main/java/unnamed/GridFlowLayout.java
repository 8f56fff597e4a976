/*
 * Lays out a container's children as a flow or a grid, and measures children whose size comes from
 * a percentage or an aspect ratio. The measure helpers fill the shared measurer object and hand it
 * to a solver, which is taken from the RootNode parent when none is set yet. In layoutChildren,
 * modes 0, 1 and 3 pass the work to the flow listeners. Mode 2 chains the column heads across the
 * container and the row heads down it, then pins every other cell to its column and row heads.
 * dirty is cleared at the end of each layout pass.
 */
package unnamed;

import java.util.ArrayList;

public final class GridFlowLayout extends WidgetContainer {
    /**
     * Only the first childCount entries are reset in mode 2, but cell lookups there are bounded by
     * the array length.
     */
    public Node[] children;
    public int childCount;
    /**
     * Listeners are called in list order by layout modes 0, 1 and 3.
     */
    public ArrayList flowListeners;
    /**
     * One scratch object that is refilled on every applyMeasure call, so its results are only
     * valid until the next call.
     */
    public Measure measurer;
    public Solver solver;
    public boolean dirty;

    public int orientation;
    public int layoutMode;
    public int wrapHeight;
    public int wrapWidth;
    public float verticalBias;
    public float horizontalBias;
    public float firstVerticalBias;
    public float firstHorizontalBias;
    public int verticalMargin;
    public int horizontalMargin;
    public int verticalSpacing;
    public int horizontalSpacing;
    public int maxVerticalChains;
    public int maxHorizontalChains;
    public int maxElementsPerLine;
    public int paddingStart;
    public int paddingEnd;
    public int leftPadding;
    public int rightPadding;
    public int topPadding;
    public int bottomPadding;
    public int horizontalAlignment;
    public int firstVerticalStyle;
    public int firstHorizontalStyle;

    public int lineCount;
    /**
     * In mode 2, index 0 holds the column count and index 1 the row count; horizontalHeads is
     * indexed by column and verticalHeads by row.
     */
    public int[] chainDimensions;
    public Node[] horizontalHeads;
    public Node[] verticalHeads;
    public float verticalOffset;
    public float horizontalOffset;

    /**
     * Marks every non-null widget among the first widgetCount as needing layout, and skips null
     * slots.
     */
    @Override
    public final void resetFlags() {
        for (int i = 0; i < widgetCount; ++i) {
            Node w = widgets[i];
            if (w != null) {
                w.layoutRequired = true;
            }
        }
    }

    /**
     * Returns 0 for a null child. The current width is returned unless dimensionBehaviors[1] is 3;
     * after that horizontalBehavior decides: 0 gives 0, 1 keeps the width, 2 takes a percentage of
     * parentWidth, and 3 derives the width from the height and ratio.
     */
    public final int measureChildWidth(Node c, int parentWidth) {
        if (c == null) {
            return 0;
        } else if (c.dimensionBehaviors[1] != 3) {
            return c.getWidth();
        } else if (c.horizontalBehavior == 0) {
            return 0;
        } else if (c.horizontalBehavior == 2) {
            // The cast truncates, so a percent of 0.5 with parentWidth 301 gives 150.
            int rVal = (int) (c.horizontalPercent * parentWidth);
            if (rVal != c.getWidth()) {
                c.changed = true;
                // Because of how applyMeasure assigns its arguments, the current height goes to
                // the measurer's height and the new width rVal goes to its width; the child is
                // re-measured only when its width changes.
                this.applyMeasure(c.dimensionBehaviors[0], c.getHeight(), 1, rVal, c);
            }
            return rVal;
        } else if (c.horizontalBehavior == 1) {
            return c.getWidth();
        } else {
            // Rounds half up: a height of 33 with ratio 1.5 gives 49.5 + 0.5 = 50.
            return c.horizontalBehavior == 3 ? (int) (c.getHeight() * c.dimensionRatio + 0.5F) : c.getWidth();
        }
    }

    /**
     * Mirrors measureChildWidth for heights, testing dimensionBehaviors[0] and verticalBehavior,
     * and deriving the height from the width and ratio when the behavior is 3.
     */
    public final int measureChildHeight(Node c, int parentHeight) {
        if (c == null) {
            return 0;
        } else if (c.dimensionBehaviors[0] != 3) {
            return c.getHeight();
        } else if (c.verticalBehavior == 0) {
            return 0;
        } else if (c.verticalBehavior == 2) {
            int rVal = (int) (c.verticalPercent * parentHeight);
            if (rVal != c.getHeight()) {
                c.changed = true;
                // Here rVal goes to the measurer's height and the current width to its width, with
                // behavior 1 in the horizontal slot.
                this.applyMeasure(1, rVal, c.dimensionBehaviors[1], c.getWidth(), c);
            }
            return rVal;
        } else if (c.verticalBehavior == 1) {
            return c.getHeight();
        } else {
            return c.verticalBehavior == 3 ? (int) (c.getWidth() * c.dimensionRatio + 0.5F) : c.getHeight();
        }
    }

    /**
     * The second argument is written to the measurer's height and the fourth to its width. The
     * measured width, height and baseline then replace the node's values. A solver must already be
     * set, or the parent must be a RootNode with one; otherwise the measure call throws
     * NullPointerException.
     */
    public final void applyMeasure(int horizontalBehavior, int horizontal, int verticalBehavior, int vertical, Node m) {
        Measure mMeasure = this.measurer;

        // take the solver from the parent if none is set yet
        if (this.solver == null && this.parent != null) {
            // The parent is cast to RootNode, so any other parent type fails here.
            this.solver = ((RootNode) this.parent).solver;
        }

        mMeasure.horizontalBehavior = horizontalBehavior;
        mMeasure.verticalBehavior = verticalBehavior;
        mMeasure.height = horizontal;
        mMeasure.width = vertical;
        // The solver fills the measured fields that the following lines copy back onto the node.
        this.solver.measure(m, mMeasure);
        m.setWidth(mMeasure.measuredWidth);
        m.setHeight(mMeasure.measuredHeight);
        m.hasBaseline = mMeasure.hasBaseline;
        m.setBaselineDistance(mMeasure.baselineDistance);
    }

    @Override
    public final void layoutChildren(LinearSystem system, boolean lastRun) {
        ArrayList flowListeners = this.flowListeners;
        super.layoutChildren(system, lastRun);
        // Without a parent the layout is treated as left to right.
        boolean rtl = this.parent != null && ((RootNode) this.parent).rtl;

        switch (this.layoutMode) {
            // Only the first listener is called, with index 0 and the last flag set to true; with
            // no listeners nothing happens.
            case 0: {
                int count = flowListeners.size();
                if (count > 0) {
                    FlowListener listener = (FlowListener) flowListeners.get(0);
                    listener.onLayout(0, rtl, true);
                }
                break;
            }
            // Each listener gets its index and whether it is the last one, so three listeners are
            // called as (0,false), (1,false) and (2,true).
            case 1: {
                int mFlowListenersSize = flowListeners.size();

                for (int i = 0; i < mFlowListenersSize; ++i) {
                    FlowListener module = (FlowListener) flowListeners.get(i);
                    module.onLayout(i, rtl, i == mFlowListenersSize - 1);
                }
                break;
            }
            case 2: {
                // The grid is built only when all three arrays exist; otherwise this mode connects
                // nothing.
                if (this.chainDimensions != null && this.horizontalHeads != null && this.verticalHeads != null) {
                    // Each of the first childCount children is reset before any of the new
                    // connections below are made.
                    for (int i = 0; i < this.childCount; ++i) {
                        Node child = this.children[i];
                        child.reset();
                    }

                    int numLines = this.chainDimensions[0];
                    int numRows = this.chainDimensions[1];
                    float firstHorizontalBias = this.firstHorizontalBias;
                    Node prev = null;

                    for (int column = 0; column < numLines; ++column) {
                        int baseIndex;
                        // In right-to-left layouts the columns are walked from the last head to
                        // the first, and the first column's bias is mirrored, so 0.2 becomes 0.8.
                        if (rtl) {
                            baseIndex = numLines - column - 1;
                            firstHorizontalBias = 1.0F - this.firstHorizontalBias;
                        } else {
                            baseIndex = column;
                        }

                        Node baseNode = this.horizontalHeads[baseIndex];
                        if (baseNode != null) {
                            Anchor startAnchor = baseNode.leftAnchor;
                            // Heads with visibility 8 are skipped and never become prev, so the
                            // next visible head links to the last visible one.
                            if (baseNode.visibility != 8) {
                                // The first column is tied to the container's left edge with
                                // leftPadding and takes the first chain style and bias; when
                                // numLines is 1 the same head is also tied to the right edge
                                // below.
                                if (column == 0) {
                                    baseNode.connect(startAnchor, this.leftAnchor, this.leftPadding);
                                    baseNode.horizontalChainStyle = this.firstHorizontalStyle;
                                    baseNode.horizontalBiasPercent = firstHorizontalBias;
                                }

                                if (column == numLines - 1) {
                                    baseNode.connect(baseNode.rightAnchor, this.rightAnchor, this.rightPadding);
                                }

                                // Links each visible head to the previous one in both directions,
                                // with horizontalMargin on the forward connection and 0 on the
                                // backward one, forming a chain.
                                if (column > 0 && prev != null) {
                                    Anchor endAnchor = prev.rightAnchor;
                                    baseNode.connect(startAnchor, endAnchor, this.horizontalMargin);
                                    prev.connect(endAnchor, startAnchor, 0);
                                }

                                prev = baseNode;
                            }
                        }
                    }

                    // Cleared so that the first row head does not link to the last column head.
                    prev = null;
                    for (int row = 0; row < numRows; ++row) {
                        Node baseNode = this.verticalHeads[row];
                        if (baseNode != null) {
                            Anchor startAnchor = baseNode.topAnchor;
                            if (baseNode.visibility != 8) {
                                if (row == 0) {
                                    baseNode.connect(startAnchor, this.topAnchor, this.topPadding);
                                    baseNode.verticalChainStyle = this.firstVerticalStyle;
                                    baseNode.verticalBiasPercent = this.firstVerticalBias;
                                }

                                if (row == numRows - 1) {
                                    baseNode.connect(baseNode.bottomAnchor, this.bottomAnchor, this.bottomPadding);
                                }

                                if (row > 0 && prev != null) {
                                    Anchor endAnchor = prev.bottomAnchor;
                                    baseNode.connect(startAnchor, endAnchor, this.verticalMargin);
                                    prev.connect(endAnchor, startAnchor, 0);
                                }

                                prev = baseNode;
                            }
                        }
                    }

                    for (int column = 0; column < numLines; ++column) {
                        for (int row = 0; row < numRows; ++row) {
                            // Cells are numbered row by row unless orientation is 1, which numbers
                            // them column by column. With 3 columns and 2 rows, column 1 row 1 is
                            // index 4, or index 3 when orientation is 1.
                            int chainIndex = row * numLines + column;
                            if (this.orientation == 1) {
                                chainIndex = column * numRows + row;
                            }

                            // Indexes past the children array are skipped, which covers a last
                            // line that is only partly filled.
                            if (chainIndex < this.children.length) {
                                Node baseNode = this.children[chainIndex];
                                if (baseNode != null && baseNode.visibility != 8) {
                                    Node head = this.horizontalHeads[column];
                                    Node verticalHead = this.verticalHeads[row];
                                    // A non-head cell is tied with zero margin to both sides of
                                    // its column head and to the top and bottom of its row head; a
                                    // cell that is itself the head is not tied to itself.
                                    if (baseNode != head) {
                                        baseNode.connect(baseNode.leftAnchor, head.leftAnchor, 0);
                                        baseNode.connect(baseNode.rightAnchor, head.rightAnchor, 0);
                                    }

                                    if (baseNode != verticalHead) {
                                        baseNode.connect(baseNode.topAnchor, verticalHead.topAnchor, 0);
                                        baseNode.connect(baseNode.bottomAnchor, verticalHead.bottomAnchor, 0);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Handled the same way as mode 1.
            case 3: {
                int mFlowListenersSize = flowListeners.size();

                for (int i = 0; i < mFlowListenersSize; ++i) {
                    FlowListener module = (FlowListener) flowListeners.get(i);
                    module.onLayout(i, rtl, i == mFlowListenersSize - 1);
                }
                break;
            }
            default:
        }

        // Cleared after every mode, including unknown modes that connect nothing.
        this.dirty = false;
    }
}
