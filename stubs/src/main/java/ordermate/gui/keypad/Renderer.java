// Stand-in for the outside framework's Renderer, written from its callers here.
package ordermate.gui.keypad;

/** Turns a keypad's entered text into the text its label shows. */
public interface Renderer {

	String render(String text);
}
