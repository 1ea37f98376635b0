package utils;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes text files whose encoding is marked by a byte-order mark (BOM).
 */
public interface IUnicodeFileUtils {

  /** UTF-8 byte-order mark: EF BB BF */
  byte[] BOM_UTF8 = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };

  /** UTF-16 big-endian byte-order mark: FE FF */
  byte[] BOM_UTF16BE = { (byte) 0xFE, (byte) 0xFF };

  /** UTF-16 little-endian byte-order mark: FF FE */
  byte[] BOM_UTF16LE = { (byte) 0xFF, (byte) 0xFE };

  /** The encoding named by the file's BOM, or the platform default when it has none. */
  String getEncoding(String fileName);

  /** The file's non-empty lines. */
  List<String> getLines(String fileName);

  /** The whole text of the file, decoded by its BOM, or null when the file cannot be read. */
  String readText(String fileName);

  /** Replace the file with a BOM followed by the text. */
  void writeText(String fileName, String text) throws IOException;

  /** Replace the file with a BOM followed by one line for each word. */
  void writeText(String fileName, List<String> words) throws IOException;

  /** Write the text, replacing the file or appending to it. */
  void writeText(String fileName, String text, boolean append) throws IOException;

  /** Append the text to the file, creating it with a BOM if it is missing. */
  void appendText(String fileName, String text) throws IOException;
}
