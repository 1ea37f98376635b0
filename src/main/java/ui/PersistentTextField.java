/*
 * A text field whose text is loaded from and saved to PersistentSettings under its component name.
 * init initialises PersistentSettings, rejects a null or empty name and loads the stored text or
 * the default. It also sets narrow margins. reset restores the default text without saving.
 */
package ui;

import java.awt.Insets;

import javax.swing.JTextField;

import persistence.PersistentSettings;

public class PersistentTextField extends JTextField {

	private String _default = "";

	public PersistentTextField(String aPropertyName, String aDefault) {
		init(aPropertyName, aDefault);
	}

	public final void init(String aPropertyName, String aDefault) {
		PersistentSettings.init();
		checkName(aPropertyName);
		setName(aPropertyName);
		_default = aDefault;
		loadSettings();
		setMargin(new Insets(1, 5, 1, 5));
	}

	public void saveSettings() {
		PersistentSettings.put(getName(), getText());
	}

	public void loadSettings() {
		setText(PersistentSettings.get(getName(), _default));
	}

	public void reset() {
		setText(_default);
	}

	// Throws an IllegalStateException if aName is null or empty
	private void checkName(String aName) {
		if (aName == null || aName.isEmpty()) {
			throw new IllegalStateException("Name is not valid");
		}

	}
}
