/*
 * Builds Swing menus and menu items from a text, tool tip, action, icon and key stroke, through
 * chains of overloads that pass null for whatever is left out. Most menu overloads end in the
 * four-argument getMenu. Every item is the private MyMenuItem subclass, built by getMenuItem(name,
 * text, ...) or, for action-only calls, by getMenuItem(action, icon). When only a text is given,
 * the component name is derived from it.
 */
package menu;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Utility class that contains methods for creating JMenu or JMenuItem objects.
 * <b>There are no data fields that will be persisted.</b>
 */
public final class MenuUtils {

    public static JMenu getMenu(Icon icon) {
        return getMenu(null, null, icon);
    }

    public static JMenu getMenu(String text, String toolTip) {
        return getMenu(text, toolTip, null, null);
    }

    public static JMenu getMenu(String text, String toolTip, Action action) {
        return getMenu(text, toolTip, action, null);
    }

    public static JMenu getMenu(String text, String toolTip, Icon icon) {
        return getMenu(text, toolTip, null, icon);
    }

    /**
     * The action is applied first, so the explicit text, tool tip and icon set afterwards replace
     * what the action supplied, even when they are null.
     */
    public static JMenu getMenu(String text,
            String toolTip,
            Action action, Icon icon) {
        JMenu menu = new JMenu(action);
        menu.setText(text);
        menu.setToolTipText(toolTip);
        menu.setIcon(icon);
        return menu;
    }

    /**
     * Only the icon is set, so the action's own text and tool tip stay.
     */
    public static JMenu getMenu(Action action, Icon icon) {
        JMenu menu = new JMenu(action);
        menu.setIcon(icon);
        return menu;
    }

    public static JMenuItem getMenuItem(String text,
            String toolTip,
            Action action, Icon icon, KeyStroke keyStroke) {
        // The text must not be null here, since replace is called on it below.
        JMenuItem result = getMenuItem(text, toolTip, action, icon);
        // This name drops spaces but does not trim, replacing the name set through
        // getNameFromText; " Save As" becomes "SaveAs" either way.
        result.setName(text.replace(" ", ""));
        result.setAccelerator(keyStroke);
        return result;
    }

    public static JMenuItem getMenuItem(String aText,
            String toolTip,
            Action action, Icon icon) {
        // For example, " Save As... " gives the name "SaveAs...".
        String name = getNameFromText(aText);
        return getMenuItem(name, aText, toolTip, action, icon);
    }

    private static String getNameFromText(String text) {
        // A null text yields the empty name rather than failing.
        String result = (text == null) ? "" : text.trim();

        // remove whitespace
        result = result.replace(" ", "");

        // let's leave the ellipsis in for now
        return result;
    }

    public static JMenuItem getMenuItem(String name, String text,
            String toolTip,
            Action action, Icon icon) {
        // MyMenuItem is always used, so every item made here offers setAccelerator(stroke, key).
        JMenuItem item = new MyMenuItem(action);
        // Set after the action, so these values replace the action's own, null included.
        item.setName(name);
        item.setText(text);
        item.setToolTipText(toolTip);
        item.setIcon(icon);
        return item;
    }

    public static JMenuItem getMenuItem(String name, String text,
            String toolTip,
            Action action, Icon icon, KeyStroke accelerator) {
        JMenuItem item = getMenuItem(name, text, toolTip, action, icon);
        item.setAccelerator(accelerator);
        return item;
    }

    public static JMenuItem getMenuItem(Action action, Icon icon,
            KeyStroke accelerator) {
        JMenuItem item = getMenuItem(action, icon);
        item.setAccelerator(accelerator);

        return item;
    }

    /**
     * Keeps the action's text and tool tip and sets no name.
     */
    public static JMenuItem getMenuItem(Action action, Icon icon) {
        JMenuItem item = new MyMenuItem(action);
        item.setIcon(icon);
        return item;
    }

    private static class MyMenuItem extends JMenuItem {

        private MyMenuItem() {
        }

        private MyMenuItem(Action action) {
            // setAction copies the action's properties, such as its text and enabled state, onto
            // the item.
            setAction(action);
        }

        /**
         * Same as setAccelerator, but also binds the stroke to the given action key in the
         * window-wide input map.
         */
        public void setAccelerator(KeyStroke keyStroke, String text) {
            super.setAccelerator(keyStroke);
            // The stroke only fires if this item's ActionMap holds an action under the same key.
            this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(keyStroke, text);
        }
    }

    public static JMenuItem getMenuItem(String text, String toolTip, Action action) {
        return getMenuItem(text, toolTip, action, null);
    }

    public static JMenuItem getMenuItem(String text, String toolTip, Icon icon) {
        return getMenuItem(text, toolTip, null, icon);
    }

    public static JMenuItem getMenuItem(String text, String toolTip) {
        return getMenuItem(text, toolTip, null, null);
    }

    // no instance of this class
    private MenuUtils() {
    }
}
