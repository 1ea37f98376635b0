/*
 * A spinner whose value is kept as a string in PersistentSettings under its component name.
 * loadSettings parses the stored text as a double and truncates it, so 12.7 loads as 12.
 * saveSettings needs the current value to be an Integer.
 */
package ui;

import javax.swing.JSpinner;

import persistence.PersistentSettings;

public class PersistentSpinner extends JSpinner {

	private String _default = "";

	/**
	 * No constructor calls init, so it must run before loadSettings or saveSettings.
	 */
	public void init(String aPropertyName, String aDefault) {
		checkName(aPropertyName);
		setName(aPropertyName);
		_default = aDefault;
		loadSettings();
	}

	public void init(String aProperty, int aDefault) {
		init(aProperty, Integer.toString(aDefault));
	}

	public void saveSettings() {
		PersistentSettings.put(getName(), Integer.toString((Integer) getValue()));
	}

	public void loadSettings() {
		setValue(Double.valueOf(PersistentSettings.get(getName(), _default)).intValue());
	}

	public void reset() {
		// Unlike loadSettings, this parses the default as an integer, so a default such as 12.5
		// throws NumberFormatException here.
		setValue(Integer.valueOf(_default));
	}

	// Throws an IllegalStateException if s is null or empty
	private void checkName(String s) {
		if (s == null || s.isEmpty()) {
			throw new IllegalStateException("Name is not valid");
		}
	}

}
