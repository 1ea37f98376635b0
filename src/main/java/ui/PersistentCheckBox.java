/*
 * A check box whose selected state is stored in PersistentSettings under its component name. init
 * rejects a null or empty name, sets text and name, records the default and loads the stored
 * value. saveSettings writes the current state, and reset returns to the default without saving.
 */
package ui;

import javax.swing.JCheckBox;

import persistence.PersistentSettings;

public class PersistentCheckBox extends JCheckBox {

	private boolean _default = true;
	private String text = "";

	public PersistentCheckBox(String aPropertyName, String aText,
			boolean aDefault) {
		init(aPropertyName, aText, aDefault);
	}

	/**
	 * This constructor sets no name, so init must run before loadSettings or saveSettings, which
	 * key on getName.
	 */
	public PersistentCheckBox(String aText) {
		setText(aText);
		PersistentSettings.init();
	}

	/**
	 * Sets the label
	 */
	public final void setText(String aText) {
		// The text is kept so the two-argument init can reapply it.
		text = aText;
		super.setText(aText);
	}

	public void init(String aPropertyName, boolean aDefault) {
		init(aPropertyName, text, aDefault);
	}

	public final void init(String aPropertyName, String aText, boolean aDefault) {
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
