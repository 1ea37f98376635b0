/*
 * A panel for picking a font family, size, bold, italic and underline, with a sample label. Its
 * choices persist in PersistentSettings under keys made from the component name plus a suffix. The
 * fields hold the current choice; each widget listener writes one field and calls updateGUI, which
 * pushes all fields back into the widgets and the sample. init must run before loadSettings or
 * saveSettings because it sets the name those keys use. Nothing is stored until saveSettings is
 * called.
 */
package ui;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

import persistence.PersistentSettings;

public class PersistentFontPicker extends JPanel {

	private JComboBox jComboBoxFonts;
	private UnderlineLabel sampleLabel;
	private PersistentCheckBox winCheckBoxBold;
	private PersistentCheckBox checkBoxItalic;
	private PersistentCheckBox checkBoxUnderline;
	private PersistentSpinner spinnerFontSize;
	private String _fontName = "Dialog";
	/**
	 * The _default fields are used by reset and as fallbacks when a key has no stored value.
	 */
	private String _defaultFontName = "Dialog";
	private int _fontSize = 12;
	private int _defaultFontSize = 12;

	private boolean bold = false;
	private boolean _defaultBold = false;

	private boolean italic = false;
	private boolean _defaultItalic = false;

	private boolean underline = false;
	private boolean _defaultUnderline = false;
	/**
	 * Kept so selectFont can detach it while it selects an item programmatically.
	 */
	private ItemListener _itemListener;
	private JLabel _titleLabel = null;

	public PersistentFontPicker() {
		super();
		initComponents();
		// Runs after initComponents because it needs the spinner to exist. Because its listener
		// comes after setModel, building the model fires nothing.
		buildSizePicker();
		handleLayout();
	}

	private void initComponents() {
		jComboBoxFonts = getComboBox();
		jComboBoxFonts.setToolTipText("Fonts");

		spinnerFontSize = new PersistentSpinner();

		sampleLabel = new UnderlineLabel("Abc 123");

		winCheckBoxBold = getCheckBox("B", "Set bold");
		winCheckBoxBold.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				boldActionPerformed((JCheckBox) evt.getSource());
			}
		});

		checkBoxItalic = getCheckBox("I", "Set italic");
		checkBoxItalic.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				italicActionPerformed((JCheckBox) evt.getSource());
			}
		});

		checkBoxUnderline = getCheckBox("U", "Set underline");
		checkBoxUnderline.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				underlineActionPerformed((JCheckBox) evt.getSource());
			}
		});
		spinnerFontSize.setModel(new SpinnerNumberModel(12, 1, 200, 1));
		spinnerFontSize.setToolTipText("Set font size");

		_titleLabel = new JLabel();

	}

	private PersistentCheckBox getCheckBox(String text, String tooltip) {
		PersistentCheckBox result = new PersistentCheckBox(text);
		result.setToolTipText(tooltip);
		return result;
	}

	private void handleLayout() {
		setLayout(new MigLayout("", "[][][][][][][grow][grow][grow,fill]",
				"[]"));

		// The title and a separator share the first row through span and split 2; the controls
		// follow on the next row.
		add(_titleLabel, "gapbottom 1, span, split 2, aligny center");
		add(new JSeparator(), "gapleft rel, growx");

		add(jComboBoxFonts);
		add(new JLabel("Size"), "alignx right");
		add(spinnerFontSize, "alignx left");
		add(winCheckBoxBold, "alignx center");
		add(checkBoxItalic, "alignx center");
		add(checkBoxUnderline, "alignx center");

		add(sampleLabel, "wrap");
	}

	/**
	 * Validates the name, stores the defaults, loads stored values over the fields, and then
	 * pushes them into the widgets. The title is set last.
	 */
	public void init(String aTitle, String aPropertyName,
			String aDefaultFontName, int aFontSize, boolean aBold,
			boolean aItalic, boolean aUnderline) {
		checkName(aPropertyName);
		setName(aPropertyName);
		_defaultFontName = aDefaultFontName;
		_defaultFontSize = aFontSize;
		_defaultBold = aBold;
		_defaultItalic = aItalic;
		_defaultUnderline = aUnderline;

		setBorder(null);

		loadSettings();
		spinnerFontSize.setValue(_fontSize);

		updateGUI();

		_titleLabel.setText(aTitle);
	}

	/**
	 * With name EDITOR this reads EDITOR_NAME, EDITOR_SIZE, EDITOR_BOLD, EDITOR_ITALIC and
	 * EDITOR_UNDERLINE. It fills only the fields; the widgets stay stale until updateGUI, which
	 * init and reset call but a direct call does not.
	 */
	public void loadSettings() {
		_fontName = PersistentSettings.get(getName() + "_NAME",
				_defaultFontName);
		_fontSize = PersistentSettings
				.getInt(getName() + "_SIZE", _defaultFontSize);

		bold = PersistentSettings.getBoolean(getName() + "_BOLD", _defaultBold);

		italic = PersistentSettings.getBoolean(getName() + "_ITALIC",
				_defaultItalic);

		underline = PersistentSettings.getBoolean(getName() + "_UNDERLINE",
				_defaultUnderline);
	}

	public void saveSettings() {
		PersistentSettings.put(getName() + "_NAME", _fontName);
		PersistentSettings.putInt(getName() + "_SIZE", _fontSize);

		PersistentSettings.putBoolean(getName() + "_BOLD", bold);
		PersistentSettings.putBoolean(getName() + "_ITALIC", italic);
		PersistentSettings.putBoolean(getName() + "_UNDERLINE", underline);
	}

	/**
	 * Returns to the defaults in memory only; the stored values change only on a later
	 * saveSettings.
	 */
	public void reset() {
		_fontName = _defaultFontName;
		_fontSize = _defaultFontSize;
		bold = _defaultBold;
		italic = _defaultItalic;
		underline = _defaultUnderline;

		updateGUI();
	}

	// Throws an IllegalStateException if name is null or blank
	private void checkName(String name) {
		// Unlike the single-widget classes, this also rejects a name made only of spaces.
		if (name == null || name.trim().isEmpty()) {
			throw new IllegalStateException("Name is not valid");
		}

	}

	private JComboBox getComboBox() {

		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

		String[] fonts = ge.getAvailableFontFamilyNames();
		JComboBox result = new JComboBox<>(fonts);
		_itemListener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// A combo change sends one item event for the deselected entry and one for the
				// selected entry, so this runs for each.
				_fontName = (String) result.getSelectedItem();
				updateGUI();
			}
		};

		result.addItemListener(_itemListener);
		return result;
	}

	private void selectFontSize() {
		// Setting the value the spinner already holds fires no change event. The updateGUI call
		// nested in the spinner listener therefore stops here instead of looping.
		spinnerFontSize.setValue(_fontSize);
	}

	private void selectFont() {
		// Without detaching, setSelectedIndex would fire itemStateChanged, which calls updateGUI
		// and selectFont again.
		jComboBoxFonts.removeItemListener(_itemListener);

		boolean selected = false;
		// Exact match on trimmed names first, then the first name starting with _fontName. With no
		// match in either pass, the selection is left unchanged.
		for (int i = 0; i < jComboBoxFonts.getItemCount(); i++) {
			String fontName = (String) jComboBoxFonts.getItemAt(i);
			fontName = fontName.trim();

			if (_fontName.equals(fontName)) {
				jComboBoxFonts.setSelectedIndex(i);
				selected = true;
				break;
			}
		}
		if (!selected) {
			// second pass... select by beginning of name
			for (int i = 0; i < jComboBoxFonts.getItemCount(); i++) {
				String fontName = (String) jComboBoxFonts.getItemAt(i);
				fontName = fontName.trim();

				if (fontName.startsWith(_fontName)) {
					jComboBoxFonts.setSelectedIndex(i);
					break;
				}
			}
		}
		jComboBoxFonts.addItemListener(_itemListener);
	}

	private void updateGUI() {
		selectFontSize();
		selectFont();

		// setSelected fires item and change events but no action event, so the check box action
		// listeners are not re-entered.
		winCheckBoxBold.setSelected(bold);
		checkBoxItalic.setSelected(italic);
		checkBoxUnderline.setSelected(underline);

		sampleLabel.setFont(getCurrentFont());
		// Underline is passed separately because the Font built by getCurrentFont carries only
		// bold and italic.
		sampleLabel.setUnderline(underline);

	}

	public Font getCurrentFont() {
		int options = Font.PLAIN;
		// Font.PLAIN is 0 and Font.BOLD is 1, so the increment adds bold. Bold plus italic gives 0
		// + 1 + 2 = 3, the BOLD | ITALIC style.
		if (bold)
			options++;

		if (italic)
			options = options + Font.ITALIC;

		return new Font(_fontName, options, _fontSize);
	}

	private void buildSizePicker() {
		spinnerFontSize.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// The cast holds because the model set in initComponents holds Integer values.
				_fontSize = (Integer) spinnerFontSize.getValue();
				updateGUI();
			}
		});
	}

	// ============= Buttons
	private void underlineActionPerformed(JCheckBox checkBox) {
		underline = checkBox.isSelected();
		updateGUI();
	}

	private void italicActionPerformed(JCheckBox checkBox) {
		italic = checkBox.isSelected();
		updateGUI();
	}

	private void boldActionPerformed(JCheckBox checkBox) {
		bold = checkBox.isSelected();
		updateGUI();
	}

}
