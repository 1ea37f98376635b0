/*
 * Reads and writes Unicode text files that start with a byte order mark, and maps each mark to a
 * Java charset name through ENCODING_SIGNATURES. Reading tries each mark against the file's first
 * bytes and skips the matched mark. It then decodes the rest, or falls back to the platform
 * file.encoding when no mark matches. Writing always goes through createFileWithBOM, which
 * truncates the file and writes a mark. The file is then reopened in append mode and the text is
 * added in that mark's charset. Appending to an existing file instead reuses the encoding found in
 * it.
 */
package file;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import logging.Logger;

import utils.IUnicodeFileUtils;

/**
 * Class to handle unicode files in the encodings recognised by their BOM:
 * 
 * - UTF-8
 * - Unicode Big
 * - Unicode Little
 */
public class UnicodeFileUtils implements IUnicodeFileUtils {

  /**
   * This is the only separator: getLines splits on it and the list writer puts it after each word,
   * so a "\r\n" file keeps its "\r" at each line end.
   */
  private static final String EOL = "\n";

  /**
   * The keys are byte arrays, which hash and compare by reference, so a lookup only succeeds with
   * the same array instances put here. The order in which the keys are iterated is not defined.
   */
  public static final Map<byte[], String> ENCODING_SIGNATURES = new HashMap<>();

  static {
    ENCODING_SIGNATURES.put(BOM_UTF8, "UTF-8");
    ENCODING_SIGNATURES.put(BOM_UTF16BE, "UnicodeBigUnmarked"); // Default
    ENCODING_SIGNATURES.put(BOM_UTF16LE, "UnicodeLittleUnmarked");
  }

  @Override
  public String getEncoding(final String fileName) {
    String result = null;
    // Each mark is tested on a freshly opened stream, so every test reads from the file's first
    // byte. An IOException, such as a missing file, is logged and the next mark is tried, which
    // ends at the default.
    for (byte[] bom : ENCODING_SIGNATURES.keySet()) {
      try {
        byte[] signature = new byte[bom.length];
        InputStream fileIn = new FileInputStream(new File(fileName));
        InputStream bufferedIn = new BufferedInputStream(fileIn);
        bufferedIn.mark(bom.length);
        // A file shorter than the mark returns fewer bytes and so can never match that mark.
        if (bufferedIn.read(signature) == bom.length) {
          if (Arrays.equals(bom, signature)) {
            result = ENCODING_SIGNATURES.get(bom);
            fileIn.close();
            bufferedIn.close();
            break;
          } else {
            fileIn.close();
            bufferedIn.reset();
            bufferedIn.close();
          }
        } else {
          fileIn.close();
          bufferedIn.reset();
          bufferedIn.close();
        }
      } catch (IOException ex) {
        Logger.logMessage( "Problem reading from InputStream " + ex);
      }
    }
    // Reached when no mark matched or the file could not be read at all.
    if (result == null) {
      // default
      result = System.getProperty("file.encoding");
    }
    return result;
  }

  @Override
  public List<String> getLines(final String fileName) {
    List<String> result = new ArrayList<>();
    String text = readText(fileName);
    // StringTokenizer treats consecutive newlines as one delimiter, so empty lines are dropped and
    // a file of only newlines gives an empty list. A file that readText cannot read (null) gives
    // an empty list too.
    StringTokenizer strtok = new StringTokenizer(text == null ? "" : text, EOL);
    while (strtok.hasMoreTokens()) {
      result.add(strtok.nextToken());
    }
    return result;
  }

  @Override
  public void writeText(String fileName, String text) throws IOException {
      // Overwrites the file: a new UTF-16BE mark, then the text.
      this.writeText(fileName, text, false);
  } 
  
  @Override
  public void writeText(String fileName, List<String> words) throws IOException {
      this.writeText(BOM_UTF16BE, fileName, words);
  } 
  
  /**
   * encoding must be one of the array instances held as keys in ENCODING_SIGNATURES. Any other
   * array, even one with equal bytes, maps to a null charset name. An empty list leaves a file
   * that holds only the mark.
   */
  public void writeText(byte[] encoding, String fileName, List<String> words) throws IOException {
      OutputStream out = null;
      Writer writer = null;
      try {
          // The file is always truncated and starts with the given BOM, and the words below are
          // encoded in the charset that this BOM names.
          createFileWithBOM(fileName, encoding);
          assert FileUtils.exists(fileName);
          if (words.size() > 0) {
              // Append mode keeps the mark just written at the start of the file.
              out = new FileOutputStream (fileName, true);
              writer = new OutputStreamWriter (out, ENCODING_SIGNATURES.get(encoding));
              for (String word: words) {
                  writer.write(word + EOL);
              }
          }
      } catch (FileNotFoundException ex) {  
          Logger.logMessage("Error getting file '" + fileName + "' " + ex);
          // The exception is rethrown after logging so the caller sees the failure, and the
          // finally block still closes whatever was opened.
          throw ex;
      } finally {
          try {
              if (writer != null) {
                  // Closing the writer flushes its buffered characters. out is closed separately
                  // for the case where the writer was never created.
                  writer.close();
              }
              if (out != null) {
                out.close();
              }
          } catch (IOException ex) {
              Logger.logMessage("Error closing file '" + fileName + "' " + ex);
              throw ex;
          }
      }        
  }   
  
  @Override
  public void appendText(String fileName, String text) throws IOException {
      this.writeText(fileName, text, true);
  }    
  
  @Override
  public void writeText (String fileName, String text, boolean append) throws IOException {
      OutputStream out = null;
      Writer writer = null;
      try {
          // A new file or an overwrite gets a fresh UTF-16BE BOM; appending to an existing file
          // must not insert a second BOM in the middle, and writes in that file's own encoding.
          String encoding = "UnicodeBigUnmarked";
          if (! append || ! FileUtils.exists(fileName)) {
              createFileWithBOM(fileName, BOM_UTF16BE);
          } else {
              // getEncoding returns the platform default when the file has no known mark, so the
              // text is then appended in that charset.
              encoding = getEncoding(fileName);
          }
          // createFileWithBOM only logs a failure to open the file, so this check is what turns
          // that failure into an exception for the caller.
          if (! FileUtils.exists(fileName)) {
              throw new IllegalArgumentException("Cannot create file '" + fileName + "'");
          }
          // Null or empty text leaves only the mark, or the unchanged content when appending.
          if (text != null && text.length() > 0) {
              out = new FileOutputStream (fileName, true); // append
              writer = new OutputStreamWriter (out, encoding);
              writer.write(text);
          }
      } catch (FileNotFoundException ex) {  
          Logger.logMessage("Error getting file '" + fileName + "' " + ex);
          throw ex;
      } finally {
          try {
              if (writer != null) {
                writer.close();
              }
              if (out != null) {
                out.close();
              }
          } catch (IOException ex) {
              Logger.logMessage("Error closing file '" + fileName + "' " + ex);
              throw ex;
          }
      }
  } 
  
  private void createFileWithBOM(final String fileName, final byte[] bom) throws IOException {
      OutputStream out = null;
      try {
          // Without the append flag this truncates an existing file and discards its content.
          out = new FileOutputStream (fileName);
          for (int i = 0; i < bom.length; i++) {
              out.write(bom[i]);
          }
      } catch (FileNotFoundException ex) {  
          // Not rethrown here, because callers detect the failure by checking that the file
          // exists.
          Logger.logMessage("Error getting file '" + fileName + "' " + ex);
      } finally {
          try {
              if (out!= null) {
                  out.close();
              }
          } catch (IOException ex) {
              Logger.logMessage("Error closing file '" + fileName + "' " + ex);
          }
      }
  }    

  @Override
  public String readText (String fileName) {
    String result = null;
    InputStream in = null;
    try {
      in = new FileInputStream( new File(fileName));
      InputStream bufferedIn = new BufferedInputStream(in);
      // BufferedInputStream supplies the mark/reset support that encoding detection needs.
      result = readTextGuessEncoding(bufferedIn);
    } catch (FileNotFoundException ex) {
      // A missing file is logged and null is returned.
      Logger.logMessage("Cannot find file '" + fileName + "' " + ex);
    } finally {
      try {
       if (in != null) {
         in.close();
       }
      } catch (IOException ex) {
         Logger.logMessage("Problem reading from file '" + fileName + "' " + ex);
      }
    }
    return result;
  }

  private String readTextGuessEncoding(InputStream stream) {
    String result = null;
    Reader reader = null;
    try {
      String encoding = null; 
        for (byte[] bom : ENCODING_SIGNATURES.keySet()) {
          try {
            byte[] signature = new byte[bom.length]; 
            // The mark keeps enough bytes to rewind after a failed comparison, so the next
            // candidate also reads from the start. After a match the mark bytes stay consumed and
            // do not appear in the text.
            stream.mark(bom.length);
            if (stream.read(signature) == bom.length) {
              if (Arrays.equals(bom, signature)) {
                encoding = ENCODING_SIGNATURES.get(bom);
                break;
              } else {
                stream.reset();
              }
            } else {
              stream.reset();
            }
          } catch (IOException ex) {
            Logger.logMessage( "Problem reading from InputStream " + ex);
          }
        }
      if (encoding == null) {
        // default
        encoding = System.getProperty("file.encoding");
      }
      StringBuilder data = new StringBuilder(1024);
      char cbuf[] = new char[1024];
      // An unknown charset name throws UnsupportedEncodingException, which is caught by the outer
      // handler and leaves the result null.
      reader = new InputStreamReader(stream, encoding);
      try {
        while (true) {
          // Reads up to 1024 chars per call until the end of the stream (-1). For example, 2500
          // chars take three reads of 1024, 1024 and 452.
          int n = reader.read(cbuf);
          if (n < 0) {
            break;
          } else {
            data.append(cbuf, 0, n);
          }
        }
      } catch (IOException ex) {
          Logger.logMessage( "Problem reading from InputStreamReader " + ex);
          // Text cut short is not returned: the caller gets null, as for a missing file.
          return null;
      } finally {
        try {
          reader.close();
        } catch (IOException ex) { 
            Logger.logMessage( "IO Problem reading from InputStreamReader " + ex);
        }
      }
      result = data.toString();
    } catch (UnsupportedEncodingException ex) {
        Logger.logMessage( "Unsupported Encoding Exception reading from InputStreamReader " + ex);
    } finally {
      try {
        assert (reader != null);
        reader.close();
      } catch (IOException ex) {
          Logger.logMessage( "Exception reading closing InputStreamReader " + ex);
      }
    }
    return result;
  }
}
