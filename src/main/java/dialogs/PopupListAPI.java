package dialogs;

import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.event.ListSelectionListener;

public interface PopupListAPI {

	/**
	 * Set the list of items for the list box.
	 * The caller should call this method prior to
	 * setting up any listeners.
	 */
	public void setList (final List<String> items);
	
	/**
	 * Add a selection listener to the list box, most likely
	 * to be notified of a user selecting an item.
	 * This method should only be called after a system
	 * has been set using <code>setList</code>.
	 */
	public void addListSelectionListener (final ListSelectionListener listener);
	
	/**
	 * Add a listener to listen to user events with the list box.
	 */
	public void addMouseListener (MouseListener listener);
}
