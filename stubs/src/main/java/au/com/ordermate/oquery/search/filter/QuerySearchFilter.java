// Stand-in for the outside framework's QuerySearchFilter, written from its callers here.
package au.com.ordermate.oquery.search.filter;

/** A search filter that a search field hands to the query it refines. */
public interface QuerySearchFilter {
}
