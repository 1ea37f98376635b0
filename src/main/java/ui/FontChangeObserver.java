/*
 * Receives size and family-name changes announced by a font picker.
 */
package ui;

public interface FontChangeObserver {

	public void fontSizeChanged(int newSize);

	public void fontNameChanged(String newName);
}
