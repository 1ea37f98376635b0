package filepicker;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * File view for the image chooser: names the type of image files and leaves every other file to
 * the chooser's default.
 */
public class ImageFileView extends FileView {

    @Override
    public String getTypeDescription(File file) {
        String extension = ImageFilter.getImageExtension(file);
        // Null leaves folders and other files to the chooser's own description.
        if (extension == null || file.isDirectory()) {
            return null;
        }
        switch (extension) {
            case "gif":
                return "GIF Image";
            case "png":
                return "PNG Image";
            // Only jpg and jpeg get here, because getImageExtension returns null for anything but
            // the four image types.
            default:
                return "JPEG Image";
        }
    }
}
