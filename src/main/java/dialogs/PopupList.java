package dialogs;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

/**
 * A panel showing a list surrounded
 * by a 1 pixel line.
 */
public class PopupList extends JPanel implements PopupListAPI {
	/**
	 * A list panel with a title label and a scrollable list, meant to sit inside popup menus.
	 */
	private JList  list;
	private int    visibleCount;
	private JLabel title;
	private JScrollPane scrollPane;
	
	/**
	 * Create the panel.
	 */
	public PopupList () {
		// The default shows at most 8 rows before the list scrolls.
		this (8);
	}
	
	/**
	 * Create a new instance with a specified number of
	 * visible rows in the list box.
	 */
	public PopupList (final int visibleCount) {
		init (visibleCount);
		setLayout ();
	}
	
	/**
	 * Set the list of items for the list box.
	 * The caller should call this method prior to
	 * setting up any listeners.
	 */
	@Override
	public void setList (final List<String> items) {
		final DefaultComboBoxModel<String> model = new DefaultComboBoxModel<>();
		for (String item : items) {
			model.addElement (item);
		}
		getList ().setModel (model);
		getList ().setSelectionMode (javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Shorter lists shrink the box, so 3 items with a limit of 8 show 3 rows. An empty list
		// asks for 0 rows.
		getList ().setVisibleRowCount (Math.min (items.size (), visibleCount));
	}
	
	private void init (final int visibleCount) {
		this.visibleCount = visibleCount;
		// The list must exist before the scroll pane wraps it, and the title before setLayout adds
		// it.
		setList (new JList ());
		scrollPane = new JScrollPane ();
		scrollPane.setViewportView (getList ());
		setTitle (new JLabel ("List"));
		setBorder (new LineBorder (Color.LIGHT_GRAY, 1));
	}
	
	/**
	 * Add a selection listener to the list box, most likely
	 * to be notified of a user selecting an item.
	 * This method should only be called after a system
	 * has been set using <code>setList</code>.
	 */
	@Override
	public void addListSelectionListener (final ListSelectionListener listener) {
		getList ().addListSelectionListener (listener);
	}
	
	/**
	 * Add a listener to listen to user events with the list box.
	 */
	@Override
	public void addMouseListener (MouseListener listener) {
		getList ().addMouseListener (listener);
	}
	
	private void setLayout () {
		// create the main panel
		this.setLayout (new MigLayout ("", "1px[grow,fill]1px", "2px[]2px[grow,fill][grow,fill]2px[]2px"));
		// Each component wraps, so the title and the list take separate rows.
		add (getTitle (), "span 2, wrap");
		add (scrollPane, "span 2,wrap");
	}
	
	public void setTitle (final String text) {
		getTitle ().setText (text);
	}
	
	public int getSelectedIndex () {
		return getList ().getSelectedIndex ();
	}
	
	/* Hide the enclosing popup menu and any parent menus it was opened from */
	public void hideMenu () {
		Container parent = getParent ();
		// Walks up cascaded submenus, hiding each popup and then the popup that holds the JMenu
		// which opened it. It stops at the first popup that was not opened from a JMenu.
		while (parent instanceof JPopupMenu) {
			final JPopupMenu menu = (JPopupMenu) parent;
			menu.setVisible (false);
			if (menu.getInvoker () instanceof JMenu) {
				final JMenu topMenu = (JMenu) menu.getInvoker ();
				parent = topMenu.getParent ();
			} else {
				break;
			}
		} 
	}

	public JList getList () {
		return list;
	}

	public void setList (JList list) {
		this.list = list;
	}

	public JLabel getTitle () {
		return title;
	}

	public void setTitle (JLabel title) {
		this.title = title;
	}
}
