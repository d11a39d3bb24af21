// Stand-in for the outside framework's ObjectQuery, written from its callers here.
package au.com.ordermate.oquery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import au.com.ordermate.glazedlists.PropertyComparator;
import au.com.ordermate.persistence.PropertiedObject.Property;

/**
 * A query on one domain class built from conditions. Its text ({@link #toString()}) is what the
 * persistence manager is handed; each rendered query is kept by its text so that it can be run.
 */
public class ObjectQuery {

	private static final Map<String, ObjectQuery> RENDERED = new ConcurrentHashMap<String, ObjectQuery>();

	private final Class<?> type;
	private final List<Predicate<Object>> conditions = new ArrayList<Predicate<Object>>();
	private final StringBuilder text;
	private Property<?> orderBy;
	private boolean ascending;
	private int limit = -1;

	ObjectQuery(Class<?> type) {
		this.type = type;
		text = new StringBuilder("SELECT ").append(type.getName());
	}

	private ObjectQuery where(String rendered, Predicate<Object> condition) {
		text.append(conditions.isEmpty() ? " WHERE " : " AND ").append(rendered);
		conditions.add(condition);
		return this;
	}

	private static String render(Object value) {
		return value instanceof String ? "'" + value + "'"
				: value == null ? "NULL" : value.getClass().getSimpleName() + "@" + System.identityHashCode(value);
	}

	public ObjectQuery equals(final Property<?> property, final Object value) {
		return where(property + " = " + render(value), new Predicate<Object>() {
			public boolean test(Object o) {
				return Objects.equals(property.getValue(o), value);
			}
		});
	}

	public ObjectQuery greaterThanOrEqual(Property<?> property, Date value, SQLDateType dateType) {
		return compare(property, ">=", value, dateType);
	}

	public ObjectQuery lessThanOrEqual(Property<?> property, Date value, SQLDateType dateType) {
		return compare(property, "<=", value, dateType);
	}

	private ObjectQuery compare(final Property<?> property, final String op, Date value, final SQLDateType dateType) {
		final long bound = dateType.part(value);
		return where(dateType + "(" + property + ") " + op + " " + bound, new Predicate<Object>() {
			public boolean test(Object o) {
				Date date = (Date) property.getValue(o);
				return date != null && (op.equals(">=") ? dateType.part(date) >= bound : dateType.part(date) <= bound);
			}
		});
	}

	/** SQL LIKE: % matches any run of characters. */
	public ObjectQuery wherePropertyLike(final Property<?> property, String pattern) {
		StringBuilder regex = new StringBuilder();
		for (String piece : pattern.split("%", -1)) {
			regex.append(regex.length() > 0 ? ".*" : "").append(Pattern.quote(piece));
		}
		final Pattern compiled = Pattern.compile(regex.toString(), Pattern.DOTALL);
		return where(property + " LIKE " + render(pattern), new Predicate<Object>() {
			public boolean test(Object o) {
				Object value = property.getValue(o);
				return value != null && compiled.matcher(value.toString()).matches();
			}
		});
	}

	/** Only objects of the class whose system state is ACTIVE. */
	public ObjectQuery active(final Class<?> stateOf) {
		final Property<Object> state = new Property<Object>("systemState", "State");
		return where(stateOf.getSimpleName() + ".systemState = 'ACTIVE'", new Predicate<Object>() {
			public boolean test(Object o) {
				return !stateOf.isInstance(o) || "ACTIVE".equals(String.valueOf(state.getValue(o)));
			}
		});
	}

	public ObjectQuery orderBy(Property<?> property, boolean ascending) {
		orderBy = property;
		this.ascending = ascending;
		text.append(" ORDER BY ").append(property).append(ascending ? " ASC" : " DESC");
		return this;
	}

	public ObjectQuery limit(int count) {
		limit = count;
		text.append(" LIMIT ").append(count);
		return this;
	}

	/** The query kept under the text, or null when no query rendered it. */
	public static ObjectQuery forText(String queryText) {
		return RENDERED.get(queryText);
	}

	/** The candidates (objects of this query's class) that meet every condition, ordered and limited. */
	public <T> List<T> run(List<T> candidates) {
		List<T> found = new ArrayList<T>();
		for (T candidate : candidates) {
			boolean meets = type.isInstance(candidate);
			for (Predicate<Object> condition : conditions) {
				meets = meets && condition.test(candidate);
			}
			if (meets) {
				found.add(candidate);
			}
		}
		if (orderBy != null) {
			PropertyComparator order = new PropertyComparator(orderBy);
			Collections.sort(found, ascending ? order : order.negate());
		}
		return limit >= 0 && found.size() > limit ? new ArrayList<T>(found.subList(0, limit)) : found;
	}

	@Override
	public String toString() {
		String rendered = text.toString();
		RENDERED.put(rendered, this);
		return rendered;
	}
}
