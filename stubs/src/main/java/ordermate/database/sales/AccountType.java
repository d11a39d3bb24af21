// Stand-in for the outside framework's AccountType, written from its callers here.
package ordermate.database.sales;

/** The kinds of account the kit tells apart. */
public enum AccountType {
	onlineDeliveryType, onlinePickupType
}
