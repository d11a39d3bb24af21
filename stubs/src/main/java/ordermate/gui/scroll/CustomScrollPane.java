// Stand-in for the outside framework's CustomScrollPane, written from its callers here.
package ordermate.gui.scroll;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ordermate.gui.DecoratorLocation;
import ordermate.gui.themes.OrderMateTheme;

/**
 * Shows its model's components a page at a time in a grid of columns x rows, with previous and
 * next page buttons (shown only when there is more than one page) on the decoration side.
 */
public class CustomScrollPane extends JPanel implements ActionListener {

	private final DefaultScrollPaneModel model;
	private final JPanel grid = new JPanel();
	private final JPanel pageBar = new JPanel(new GridLayout(1, 0));
	private final JButton previous = pageButton("<", "previousPage");
	private final JButton next = pageButton(">", "nextPage");
	private int columns;
	private int rows;
	private int page;

	public CustomScrollPane(DefaultScrollPaneModel model) {
		super(new BorderLayout());
		this.model = model;
		columns = model.columns;
		rows = model.rows;
		grid.setOpaque(false);
		pageBar.setOpaque(false);
		pageBar.add(previous);
		pageBar.add(next);
		add(grid, BorderLayout.CENTER);
		add(pageBar, BorderLayout.SOUTH);
		model.pane = this;
		displayPage(0);
	}

	private JButton pageButton(String text, String name) {
		JButton button = new JButton(text);
		button.setName(name);
		OrderMateTheme.setupTouchScreenButton(button);
		button.addActionListener(this);
		return button;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == previous) {
			displayPage(page - 1);
		} else if (e.getSource() == next) {
			displayPage(page + 1);
		}
	}

	/** Shows the given page, kept within the pages there are. */
	public void displayPage(int newPage) {
		List<Component> items = model.getComponents();
		int perPage = columns * rows;
		int pages = Math.max(1, (items.size() + perPage - 1) / perPage);
		page = Math.max(0, Math.min(newPage, pages - 1));
		grid.removeAll();
		grid.setLayout(new GridLayout(rows, columns));
		for (int i = page * perPage; i < (page + 1) * perPage; i++) {
			grid.add(i < items.size() ? items.get(i) : new JLabel());
		}
		previous.setEnabled(page > 0);
		next.setEnabled(page < pages - 1);
		pageBar.setVisible(pages > 1);
		revalidate();
		repaint();
	}

	public void setColumns(int columns) {
		this.columns = columns;
		displayPage(page);
	}

	public void setRowsPerPage(int rows) {
		this.rows = rows;
		displayPage(page);
	}

	/** Moves the page buttons, as a column, to the given side. */
	public void setDecorationLocation(DecoratorLocation location) {
		pageBar.setLayout(new GridLayout(0, 1));
		remove(pageBar);
		add(pageBar, location.name());
		revalidate();
	}

	public DefaultScrollPaneModel getModel() {
		return model;
	}
}
