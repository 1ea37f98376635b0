/*
 * Declares a section-based store of most recently used entries with a maximum size and calls to
 * load and save it.
 */
package mru;

import java.util.List;

/**
 * Interface to use for saving MRUs.
 */
public interface MruInterface {

    public void init(String section);

    public void addEntry(String entry);

    /**
     * Entries come back as Object and a raw List, so callers must cast.
     */
    public Object getEntry(int index);

    public void removeEntry(String entry);

    public void removeEntry(int index);

    public void getFromStorage();

    public void putIntoStorage();

    public List getEntries();

    public void clearAll();

    public void setMaxEntries(int maxEntries);

}
