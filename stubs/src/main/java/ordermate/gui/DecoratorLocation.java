// Stand-in for the outside framework's DecoratorLocation, written from its callers here.
package ordermate.gui;

/** The side of a component on which its decorations sit. */
public enum DecoratorLocation {
	East
}
