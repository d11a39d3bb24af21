// Stand-in for the outside framework's SalesOption, written from its callers here.
package ordermate.database.sales;

/** A choice made on a component; the extras added or taken off also have a size. */
public class SalesOption {

	private final String label;
	private final Size modificationSize;

	public SalesOption(String label) {
		this(label, null);
	}

	protected SalesOption(String label, Size modificationSize) {
		this.label = label;
		this.modificationSize = modificationSize;
	}

	public String getLabel() {
		return label;
	}

	/** How much is added or taken off; null when not said. */
	public Size getModificationSize() {
		return modificationSize;
	}

	/** A size of modification, such as "Extra" shortened to "Ex". */
	public static final class Size {

		private final String abbreviatedName;

		public Size(String abbreviatedName) {
			this.abbreviatedName = abbreviatedName;
		}

		public String getAbbreviatedName() {
			return abbreviatedName;
		}
	}
}
