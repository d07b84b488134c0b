/*
 * Reads, edits and writes INI-style files held as a HashMap of section name to a HashMap of name
 * to value. loadSection parses the file into sectionMap. getProperty, setProperty and
 * removeProperty work only on the in-memory maps. saveSection rewrites the whole file with
 * [section] headers, and print dumps every entry to standard output. Loading adds to or replaces
 * entries already in memory instead of clearing them first. Comments are never loaded, so a
 * load-then-save loses them.
 */
package br.com.zenronor.nfe.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class INIFile {

    private String filename = null;
    private Map<String, String> newPairMap= null;
    private Map<String, Map<String, String>> sectionMap = null;

    public INIFile(File file) {
        this.filename = file.getAbsolutePath();
        sectionMap = new HashMap<String, Map<String, String>>();
    }

    public INIFile(String filename) {
        this.filename = filename;
        sectionMap = new HashMap<String, Map<String, String>>();
    }

    public String getProperty(String section, String name) {
        return getProperty(section, name, null);
    }

    /**
     * Returns defaultValue when the section or the name is missing; a name stored with a null
     * value also yields the default.
     */
    public String getProperty(String section, String name, String defaultValue) {
        Map<String, String> hMap = sectionMap.get(section);
        if (hMap == null) {
            return defaultValue;
        }
        String value = hMap.get(name);

      if (value==null) value = defaultValue;
        return value;
    }

    public void loadSection() throws IOException{
        BufferedReader fs = null;
        try {
        	String section = null;
            
            String line = null;
            String name = null;
            String value = null;
            Map<String, String> map = null;
            
            // FileReader uses the platform charset and throws FileNotFoundException, an
            // IOException, when the file is absent.
            fs = new BufferedReader(new FileReader(filename));

            while ((line = fs.readLine()) != null) {

               // After trimming, lines starting with ';' and blank lines are ignored.
               if (!line.trim().startsWith(";") && line.trim().length() != 0) {

                     if (!line.trim().startsWith("[")) {

                            name = null;
                            value = null;

                            line = line.trim();

                            // The split is at the first '=', so "url = a=b" gives name "url" and
                            // value "a=b"; a line with no '=' becomes a name with value "".
                            if (line.indexOf("=") > -1) {
                                  name = line.substring(0, line.indexOf("="))
                                               .trim();
                                  value = line.substring(line.indexOf("=") + 1, line.length())
                                               .trim();

                            } else {
                                  name = line;
                                  value = "";
                            }


                            if (map != null) {
                            	map.put(name, value);
                                  continue;
                            }

                            // A pair line before any [section] header makes the whole load fail
                            // here, after earlier sections were already stored.
                            throw new IOException("Arquivo INI com conteúdo inválido.");
                     }

                     if (line.trim().length() > 0) {
                            // The previous section is stored only if it got at least one pair, so
                            // empty sections are dropped; a repeated section name replaces the
                            // earlier map entirely.
                            if (map != null && map.size() != 0) {
                                  sectionMap.put(section, map);
                            }

                            line = line.trim();
                            // The first and last characters are dropped, e.g. "[NFE]" gives "NFE";
                            // a lone "[" throws StringIndexOutOfBoundsException.
                            section = line.substring(1, line.length() - 1);
                            map = new HashMap<String, String>();
                     }
               }
            }

            // The last section has no following header, so it is stored here after end of file.
            if (map != null && map.size() != 0) {
            	sectionMap.put(section, map);
            }
        } finally {
            if (fs != null) {
                try {
                	fs.close();
                } catch (Exception ex) {
                }
            }
        }
    }



    public void print() {
        for (Iterator<String> it = sectionMap.keySet().iterator(); it.hasNext();) {
            String section = it.next();
            Map<String, String> map = sectionMap.get(section);
            for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext();) {
                String name = iter.next();
                String value = map.get(name);
                // Prints one "section : name : value" line per pair, in HashMap order.
                System.out.println(new StringBuilder(String.valueOf(section))
                                            .append(" : ").append(name).append(" : ").append(
                                                        value).toString());
            }
        }
    }


    /**
     * Does nothing if the section is missing; a section emptied this way stays in the map and is
     * saved as a bare header.
     */
    public void removeProperty(String section, String name) {
        Map<String, String> hMap = sectionMap.get(section);
        if (hMap != null) {
            hMap.remove(name);
        }
    }

    public void saveSection() throws IOException{
        String outfile = filename;
        BufferedWriter fw = null;
        try {
        	// The file is truncated and rewritten entirely from sectionMap; close flushes the
        	// buffer.
        	fw = new BufferedWriter(new FileWriter(outfile));

            for (Iterator<String> it = sectionMap.keySet().iterator(); it.hasNext();) {
                String section = it.next();
                fw.write(new StringBuilder("[").append(section).append("]").toString());
                fw.newLine();
                Map<String, String> map = sectionMap.get(section);
                for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext();) {
                    String name = iter.next();
                    String value = map.get(name);
                    // Null or blank names are skipped; a null value is written as "null".
                    if(name == null || name.trim().length() == 0){
                        continue;
                    }
                    fw.write(new StringBuilder(String.valueOf(name)).append("=").append(value)
                                .toString());
                    fw.newLine();
                }
            }
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception ex) {
                }
            }
        }
    }


    /**
     * The first setProperty for a section creates its map; later calls overwrite the value of an
     * existing name.
     */
    public void setProperty(String section, String name, String value) {
        Map<String, String> hMap = sectionMap.get(section);
        if (hMap == null) {
             newPairMap = new HashMap<String, String>();
            newPairMap.put(name, value);
            sectionMap.put(section, newPairMap);
        } else {
            hMap.put(name, value);
        }
    }
}
