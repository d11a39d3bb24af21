/*
 * Tests the multi-select search field. The field is a button that opens a selection popup, writes
 * the chosen items into a MultiOptionSearchFilter, relabels itself with their labels and fires its
 * added actions. The test also covers whether an empty choice counts as all, reset, and disabling
 * the field.
 */
package zennerex.guikit.search.searchfield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zennerex.guikit.GuiTestSupport.async;
import static zennerex.guikit.GuiTestSupport.button;
import static zennerex.guikit.GuiTestSupport.click;
import static zennerex.guikit.GuiTestSupport.dialog;
import static zennerex.guikit.GuiTestSupport.frame;
import static zennerex.guikit.GuiTestSupport.result;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import org.junit.Test;

import au.com.ordermate.oquery.search.filter.implementation.MultiOptionSearchFilter;
import au.com.ordermate.persistence.PropertiedObject;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import zennerex.guikit.dialogs.SelectionPopupsTest;
import zennerex.guikit.dialogs.SelectionPopupsTest.Item;

public class ZennerexMultiSelectToggleButtonDialogSearchFieldTest {

	/**
	 * Holds every event that the added action receives, one for each confirmed choice.
	 */
	private final List<ActionEvent> events = new ArrayList<ActionEvent>();

	/**
	 * The click runs through async so the test can press the popup's buttons while the field's
	 * click is still waiting on the popup. result then waits until the click has finished.
	 */
	private void choose(JButton field, String... presses) throws Exception {
		Future<Object> done = async(() -> {
			click(field);
			return null;
		});
		for (String text : presses) {
			click(button(dialog(), text));
		}
		result(done);
	}

	@Test
	public void popupSetsTheFilterOptions() throws Exception {
		frame();
		EventList<Item> data = GlazedLists.eventList(SelectionPopupsTest.items(3));
		MultiOptionSearchFilter filter = new MultiOptionSearchFilter(new PropertiedObject.Property<String>("label", "Colour"));
		ZennerexMultiSelectToggleButtonDialogSearchField field = new ZennerexMultiSelectToggleButtonDialogSearchField("Colour", filter, data, null);
		field.addAction(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				events.add(e);
			}
		});
		JButton button = (JButton) field.getGuiComponent();
		// With no choice made yet, the button reads ALL.
		assertEquals("ALL", button.getText());

		choose(button, "Item 2", "OK");
		assertEquals(data.subList(1, 2), filter.getSelectedOptions());
		assertEquals("<html>Item 2</html>", button.getText());
		// The field fires its action with the command refresh.
		assertEquals("refresh", events.get(0).getActionCommand());

		// none equals all: an empty choice selects the whole list
		choose(button, "Clear", "OK");
		assertEquals(data, filter.getSelectedOptions());
		assertEquals("<html>Item 1, Item 2, Item 3</html>", button.getText());
		// The second choice adds one more event, two in all.
		assertEquals(2, events.size());

		field.setNoneEqualsAll(false);
		field.reset();
		// When an empty choice does not count as all, reset leaves nothing chosen and the button
		// shows ALL.
		assertEquals("ALL", button.getText());
		field.setNoneEqualsAll(true);
		field.reset();
		// When an empty choice counts as all, reset selects every row of data.
		assertEquals(data, filter.getSelectedOptions());

		// a disabled field drops its choice when asked for its filter
		filter.setSearchOptions(data.subList(0, 1));
		field.setNoneEqualsAll(false);
		field.setEnabled(false);
		// Although Item 1 was set in the filter, the disabled field's filter has no options.
		assertTrue(((MultiOptionSearchFilter) field.getSearchProperty()).getSelectedOptions().isEmpty());
	}
}
