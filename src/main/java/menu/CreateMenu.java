/*
 * Declares one method for anything that supplies a Swing menu.
 */
package menu;

import javax.swing.JMenu;

public interface CreateMenu {

    public JMenu getMenu();

}
