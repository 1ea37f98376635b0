/*
 * A radio button whose selected state is loaded from and saved to PersistentSettings under its
 * component name, which init requires to be non-empty. The constructor runs init, so the stored
 * value or the given default applies at once. reset restores the default without saving.
 */
package ui;

import javax.swing.JRadioButton;

import persistence.PersistentSettings;

public class PersistentRadioButton extends JRadioButton {
	private boolean _default = true;

	public PersistentRadioButton(String aPropertyName, String aText,
			boolean aDefault) {
		init(aPropertyName, aText, aDefault);
	}

	public void init(String aPropertyName, String aText, boolean aDefault) {
		checkName(aPropertyName);
		setText(aText);
		setName(aPropertyName);
		_default = aDefault;
		loadSettings();
	}

	public void saveSettings() {
		PersistentSettings.putBoolean(getName(), isSelected());
	}

	public void loadSettings() {
		setSelected(PersistentSettings.getBoolean(getName(), _default));
	}

	// Throws an IllegalStateException if aName is null or empty
	private void checkName(String aName) {
		if (aName == null || aName.isEmpty()) {
			throw new IllegalStateException("Name is not valid");
		}
	}

	public void reset() {
		setSelected(_default);
	}
}
