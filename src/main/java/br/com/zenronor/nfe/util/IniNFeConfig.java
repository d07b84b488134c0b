package br.com.zenronor.nfe.util;

import br.com.zenronor.nfe.view.NfeMain;

import java.io.IOException;

/**
 * Settings read by load(): the XML folder and, from nfe.cfg section [Email], the mail server
 * (keys Host, Port, SSL, Auth, User, Pass, From).
 */
public class IniNFeConfig {

	/**
	 * These fields stay null or zero until load() runs.
	 */
	public static String PASTA_ARQUIVOS_XML;
	public static String EMAIL_HOST;
	public static Integer EMAIL_PORT;
	/** 0 plain, 1 SSL, 2 STARTTLS. */
	public static int EMAIL_SSL;
	/** "true" or "false", as mail.smtp.auth takes it. */
	public static String EMAIL_AUTH;
	public static String EMAIL_AUTH_USER;
	public static String EMAIL_AUTH_PASS;
	public static String EMAIL_FROMADDRESS;
	public static String EMAIL_TOADDRESS;

	/**
	 * Reads nfe.cfg in the working directory. The XML folder is the company's Geral/PastaArquivoXML,
	 * where ConfigGui saves it, else nfe.cfg [Geral] PastaArquivoXML. Missing e-mail keys give an
	 * empty host, port 25, no SSL and no authentication.
	 */
	public static void load() throws IOException {
		INIFile ini = new INIFile("nfe.cfg");
		// The whole file is loaded before any getProperty call reads from it.
		ini.loadSection();
		// The company setting from NFeConfig comes first. Only a null or empty value falls back to
		// nfe.cfg.
		PASTA_ARQUIVOS_XML = new NFeConfig(false).Le(NfeMain.ID_EMPRESA, "Geral", "PastaArquivoXML", "");
		if (PASTA_ARQUIVOS_XML == null || PASTA_ARQUIVOS_XML.equals(""))
			PASTA_ARQUIVOS_XML = ini.getProperty("Geral", "PastaArquivoXML", "");
		EMAIL_HOST = ini.getProperty("Email", "Host", "");
		// A Port or SSL value that is not a number throws NumberFormatException out of load().
		EMAIL_PORT = Integer.valueOf(ini.getProperty("Email", "Port", "25"));
		EMAIL_SSL = Integer.parseInt(ini.getProperty("Email", "SSL", "0"));
		EMAIL_AUTH = ini.getProperty("Email", "Auth", "false");
		EMAIL_AUTH_USER = ini.getProperty("Email", "User", "");
		EMAIL_AUTH_PASS = ini.getProperty("Email", "Pass", "");
		EMAIL_FROMADDRESS = ini.getProperty("Email", "From", "");
	}
}
