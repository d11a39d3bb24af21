// Stand-in for the outside framework's GraphPaperLayout, written from its callers here.
package au.com.ordermate.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays components out on a grid of equal cells. Each component's constraint is a Rectangle in cells
 * (x, y, width, height); the cells share the parent's size evenly, less the gaps between them.
 */
public class GraphPaperLayout implements LayoutManager2 {

	private final Dimension gridSize;
	private final int hgap;
	private final int vgap;
	private final Map<Component, Rectangle> constraints = new HashMap<Component, Rectangle>();

	public GraphPaperLayout(int columns, int rows) {
		this(new Dimension(columns, rows));
	}

	public GraphPaperLayout(Dimension gridSize) {
		this(gridSize, 0, 0);
	}

	public GraphPaperLayout(Dimension gridSize, int hgap, int vgap) {
		this.gridSize = new Dimension(gridSize);
		this.hgap = hgap;
		this.vgap = vgap;
	}

	@Override
	public void addLayoutComponent(Component comp, Object constraint) {
		if (!(constraint instanceof Rectangle)) {
			throw new IllegalArgumentException("GraphPaperLayout needs a Rectangle constraint, not " + constraint);
		}
		constraints.put(comp, new Rectangle((Rectangle) constraint));
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
		throw new IllegalArgumentException("GraphPaperLayout needs a Rectangle constraint");
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right - hgap * (gridSize.width + 1);
			int height = parent.getHeight() - insets.top - insets.bottom - vgap * (gridSize.height + 1);
			for (Component comp : parent.getComponents()) {
				Rectangle cell = constraints.get(comp);
				if (cell == null) {
					continue;
				}
				int x = insets.left + hgap + cell.x * width / gridSize.width + cell.x * hgap;
				int y = insets.top + vgap + cell.y * height / gridSize.height + cell.y * vgap;
				int right = insets.left + hgap + (cell.x + cell.width) * width / gridSize.width
						+ (cell.x + cell.width - 1) * hgap;
				int bottom = insets.top + vgap + (cell.y + cell.height) * height / gridSize.height
						+ (cell.y + cell.height - 1) * vgap;
				comp.setBounds(x, y, right - x, bottom - y);
			}
		}
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, false);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/** The largest cell any component asks for, times the grid, plus gaps and insets. */
	private Dimension layoutSize(Container parent, boolean preferred) {
		int cellWidth = 0;
		int cellHeight = 0;
		for (Component comp : parent.getComponents()) {
			Rectangle cell = constraints.get(comp);
			if (cell == null) {
				continue;
			}
			Dimension size = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
			cellWidth = Math.max(cellWidth, (size.width + cell.width - 1) / cell.width);
			cellHeight = Math.max(cellHeight, (size.height + cell.height - 1) / cell.height);
		}
		Insets insets = parent.getInsets();
		return new Dimension(insets.left + insets.right + cellWidth * gridSize.width + hgap * (gridSize.width + 1),
				insets.top + insets.bottom + cellHeight * gridSize.height + vgap * (gridSize.height + 1));
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}
}
