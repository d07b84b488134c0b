/*
 * Collects name=value pairs grouped by section in memory and writes them to a file. setProperty
 * creates a section's map on first use and otherwise updates it. saveSection overwrites the file
 * with one name=value line per pair and no section headers, so pairs from all sections end up in
 * one flat list. Section and name order follow HashMap iteration, not insertion order.
 */
package br.com.zenronor.nfe.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CFGA3 {
	
	private String filename = null;
	private Map<String, Map<String, String>> sectionMap = null;
	/**
	 * Points at the map most recently created by setProperty; that same object is also stored in
	 * sectionMap.
	 */
	private Map<String, String> newPairMap= null;
    
	public CFGA3(File file) {
        this.filename = file.getAbsolutePath();
        sectionMap = new HashMap<String, Map<String, String>>();
    }	
	
    public CFGA3(String filename) {
        this.filename = filename;
        sectionMap = new HashMap<String, Map<String, String>>();
    }		
    
    // Grava apenas os pares nome=valor, sem cabeçalho de seção
    public void saveSection() throws IOException{
        String outfile = filename;
        BufferedWriter fw = null;
        try {
        	// FileWriter truncates an existing file and writes in the platform default charset.
        	fw = new BufferedWriter(new FileWriter(outfile));

            for (Iterator<String> it = sectionMap.keySet().iterator(); it.hasNext();) {
                String section = it.next();
                
                Map<String, String> map = sectionMap.get(section);
                for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext();) {
                    String name = iter.next();
                    String value = map.get(name);
                    
                    // Null or blank names are skipped, while a null value is written as "null";
                    // sections {A: x=1} and {B: x=2} become the two lines "x=1" and "x=2".
                    if(name == null || name.trim().length() == 0){
                        continue;
                    }
                    fw.write(new StringBuilder(String.valueOf(name)).append("=").append(value)
                          .toString());
                    fw.newLine();
                }
            }
            fw.flush();
        } finally {
            if (fw != null) {
                try {
                    // Failures on close are swallowed, but the explicit flush above has already
                    // surfaced write errors.
                    fw.close();
                } catch (Exception ex) {
                }
            }
        }
    }
    
    
	public void setProperty(String section, String name, String value) {
		Map<String, String> hMap =
			sectionMap.get(section);
		if (hMap == null) {
			newPairMap = new HashMap<String, String>();	
			newPairMap.put(name, value);
			sectionMap.put(section, newPairMap);
		} else {
			hMap.put(name, value);
		}
	}
	

}
