/*
 * Shows a modal chooser for image files as soon as it is constructed, and keeps the chosen path so
 * callers can read it through getSelectedFileName. The dialog opens in the folder stored under the
 * IMAGE_PATH setting, or in the current directory when none is stored. On a choice, the chosen
 * file's parent folder is stored back under that key, so the next picker starts there. Cancelling
 * leaves the selected name null.
 */
package filepicker;

import file.FileUtils;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

import persistence.PersistentSettings;

public class ImageFilePicker extends JFileChooser {

    private static final long serialVersionUID = 1L;

    private String selectedFileName = null;

    public ImageFilePicker() {
        this (null, null);
    }
    
    public ImageFilePicker(final String selectedFileName) {
        this (null, selectedFileName);
    }    
    
    public ImageFilePicker( final Component component) {
        this (component, null);
    }    
  
    public ImageFilePicker( final Component component, final String fileName) {
        super(PersistentSettings.get("IMAGE_PATH", "."));
        // Only the image filter is offered, with no all-files option. Directories can be selected
        // too.
        this.setAcceptAllFileFilterUsed(false);
        this.addChoosableFileFilter(new ImageFilter());
        this.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        this.setFileView(new ImageFileView());
        this.setAccessory(new ImagePreview(this));
        // Preselect the given file if it exists
        if( FileUtils.exists( fileName ) ) {
            this.setSelectedFile( new File( fileName ) );
        } 
        // When no component is given, the chooser is its own parent.
        int result = this.showDialog(component == null ? this : component, "Select Image"); // Execution suspended until the dialog is closed
        if( result == JFileChooser.APPROVE_OPTION ) {
            if (this.getSelectedFile() != null) {
                this.selectedFileName = this.getSelectedFile().getPath();
                // Not to append the duplicated name at directories:
                String nameOnly = this.getSelectedFile().getName();
                // For example, with / as the separator, a directory chosen as /pics/holiday that
                // comes back as /pics/holiday/holiday is reduced to /pics/holiday. replace acts on
                // every occurrence of the doubled name.
                this.selectedFileName = this.selectedFileName.replace(nameOnly + FileUtils.getFileSeparator() + nameOnly, nameOnly);
            }
        }
        if (this.selectedFileName != null && this.selectedFileName.length() > 0) {
           this.setSelectedFileName(this.selectedFileName);
           File selected = new File( this.selectedFileName);
           // Stores the folder for the next picker to open in.
           PersistentSettings.put( "IMAGE_PATH", selected.getParent() );
        }
        this.setSelectedFile( null ); // Otherwise the selected name will stick in the field
    }

    /**
     * @return the selectedFileName
     */
    public String getSelectedFileName() {
        return this.selectedFileName;
    }

    /**
     * @param selectedFileName the selectedFileName to set
     */
    public final void setSelectedFileName(String selectedFileName) {
        this.selectedFileName = selectedFileName;
    }

}
