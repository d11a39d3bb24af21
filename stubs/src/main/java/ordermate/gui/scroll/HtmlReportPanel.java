// Stand-in for the outside framework's HtmlReportPanel, written from its callers here.
package ordermate.gui.scroll;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ordermate.gui.themes.OrderMateTheme;

/** A read-only, scrollable HTML view under a title. */
public class HtmlReportPanel extends JPanel {

	private final JEditorPane view = new JEditorPane("text/html", "");

	public HtmlReportPanel(String title) {
		super(new BorderLayout());
		view.setEditable(false);
		JLabel heading = new JLabel(title);
		heading.setFont(OrderMateTheme.getMediumFont());
		add(heading, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(view);
		OrderMateTheme.setupScrollPane(scroll);
		add(scroll, BorderLayout.CENTER);
	}

	/** Shows the lines (HTML text allowed), one line each. */
	public void setListData(List<String> lines) {
		StringBuilder html = new StringBuilder("<html>");
		for (String line : lines) {
			html.append(line).append("<br>");
		}
		setData(html.append("</html>").toString());
	}

	public void setData(String html) {
		view.setText(html);
		view.setCaretPosition(0);
	}
}
