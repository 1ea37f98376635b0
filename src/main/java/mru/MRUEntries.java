package mru;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import persistence.PersistentSettings;

/**
 * Class that contains the Most Recently Used entries of one section, used to
 * recall previously used texts.
 *
 * <p>
 * This will create storage locations as follows:<br>
 * <code>{section}_1, {section}_2, ....</code>
 *
 */
public class MRUEntries {

    /**
     * Default limit of 10, used by the single-argument constructor.
     */
    private int iMaxEntries = 10;
    private final String iSection;
    private List<String> entryList = new ArrayList<>();

    /**
     * @param aSection The name of the section
     * @param aMaxEntries Number of entries to keep at any one time
     */
    public MRUEntries(String aSection, int aMaxEntries) {
        // asserting that the section prefix is very important
        if (aSection == null || aSection.length() <= 0) {
            throw new IllegalArgumentException("Need to specify a section");
        }
        if (aMaxEntries <= 0) {
            throw new IllegalArgumentException("Need to allow for at least one entry");
        }
        iSection = aSection;
        iMaxEntries = aMaxEntries;

        loadEntries();
    }

    /**
     * Will use the default maximum of 10 entries
     *
     * @param aSection
     * @see #MRUEntries(java.lang.String, int)
     */
    public MRUEntries(String aSection) {
        // This constructor does not check for a null or empty section, unlike the two-argument
        // one.
        iSection = aSection;

        loadEntries();
    }

    /**
     * Adds a new entry to the MRU list, while avoiding duplicates.
     *
     * @param aEntry the entry to add
     */
    public void addEntry(String aEntry) {

        // don't allow empty Strings to be recorded, or null references
        String entry = aEntry;
        // Entries are stored trimmed, so " a " and "a" count as the same entry.
        if (entry == null || entry.trim().isEmpty()) {
            return;
        }
        entry = entry.trim();
        // remove if it already exists
        entryList.remove(entry);

        // make sure we don't keep more than iMaxEntries MRU items
        if (entryList.size() >= iMaxEntries) {
            entryList.remove(iMaxEntries - 1);
        }

        // add our new item at the top of the list
        entryList.add(0, entry);

        // Put the list of entries back into the persistent settings
        saveEntries();
    }

    /**
     * Removes the persisted settings named {section}_1 up to {section}_{max}, then reloads the
     * list from the settings.
     *
     * @param section
     */
    public void removeEntries(String section) {
        // The same section_i keys that saveEntries writes.
        for (int i = 1; i <= iMaxEntries; i++) {
            PersistentSettings.remove(section + "_" + i);
        }
        loadEntries();
    }

    public final void loadEntries() {
        entryList = new ArrayList<>();

        // now load all entries
        for (int i = 0; i < iMaxEntries; i++) {
            // Keys are 1-based, for example "files_1" to "files_10". Loading stops at the first
            // empty value.
            String value = PersistentSettings.get(iSection + "_" + (i + 1), "");

            // if this entry is blank then break out of the loop - we have all
            // MRUs, as entries are stored without gaps
            if (value.length() <= 0) {
                break;
            }
            entryList.add(value);
        }
    }

    public void saveEntries() {
        // now put in all entries back to where they came from
        for (int i = 0; (i < entryList.size()) && (i < iMaxEntries); i++) {
            String entry = entryList.get(i);
            if (entry.length() <= 0) {
                break;
            }
            PersistentSettings.put(iSection + "_" + (i + 1), entry);
        }
    }

    public List<String> getEntries() {
        // Reloads from storage on every call, which discards any unsaved in-memory state. The
        // returned view is read-only.
        loadEntries();
        return Collections.unmodifiableList(entryList);
    }

}
