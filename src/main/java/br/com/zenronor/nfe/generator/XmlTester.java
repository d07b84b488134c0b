package br.com.zenronor.nfe.generator;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * Valida um XML contra os XSD da pasta schema/ do diretório de trabalho. O primeiro erro sai
 * como SAXParseException, com a linha.
 */
public class XmlTester {

	/**
	 * These paths are relative, so they resolve only when the working directory holds schema/.
	 */
	public static String enviNFe = "schema/enviNFe_v3.10.xsd";
	public static String inutNFe = "schema/inutNFe_v3.10.xsd";
	public static String envDPEC = "schema/envDPEC_v1.01.xsd";

	public static void test(String xml, String xsd) throws ParserConfigurationException, SAXException, IOException {
		// The schema is compiled again from its file on every call.
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File(xsd)).newValidator()
				.validate(new StreamSource(new StringReader(xml)));
	}
}
