/*
 * Manual test that sets the JVM's default JSSE trust store (JKS file) and client key store (PKCS12
 * file) through system properties, then fetches a status service page with a plain GET and shows
 * the result in Swing dialogs. Control runs main → setProperties → conecta. The properties are
 * read when the default SSL context is first built, so they must be set before the first HTTPS
 * connection in the JVM.
 */
package br.com.zenronor.nfe.teste;

import br.com.zenronor.nfe.view.NfeMain;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JOptionPane;

public class ConexaoCertA3 {

	/**
	 * setProperties catches the IOException from conecta itself, so this catch only sees runtime
	 * exceptions.
	 */
	public static void main(String[] args) {
		try {
			JOptionPane.showMessageDialog(null, "Inicio");
			setProperties("SENHA_CERTIFICADO");

		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, e);
		}
	}
	
	//SCAN
	private static final String ENDERECO_WEB = "https://hom.nfe.fazenda.gov.br/SCAN/NfeStatusServico/NfeStatusServico.asmx";
	    
    public static void setProperties(String certPass) {

        System.clearProperty("javax.net.ssl.keyStorePassword");
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        System.setProperty("javax.net.ssl.trustStore", "jssecacerts");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.keyStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.keyStore", "E:/clientes/exemplo/certificado.pfx");
        
        // Senha
        System.setProperty("javax.net.ssl.keyStorePassword", certPass);
        NfeMain.logger.info("Depois - SetProperties, A3");
        
        System.out.println(System.getProperties());
        System.out.println(System.getProperty("javax.net.ssl.keyStore"));
        
        try{
        	conecta();	
        }catch (IOException e){
			JOptionPane.showMessageDialog(null, e);
		}
    }
   
    public static void conecta() throws IOException{
    	
        URL url = new URL(ENDERECO_WEB);
        
        System.out.println("BufferedReader");
        // openStream issues a GET over the default SSL socket factory, which is configured by the
        // system properties set above.
        BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
        StringBuffer buffer = new StringBuffer();
        String linha;
        
        try {
        	// readLine strips line terminators, so lines are joined with no separator between
        	// them.
        	while ( ( linha = br.readLine() ) != null ){
        		buffer.append( linha );
        	}
        } finally {
        	br.close();
        }
        System.out.println();
        System.out.println(buffer.toString());
        
        String resultado = buffer.toString();
        
        // Whitespace between tags is squeezed, e.g. "<a> <b>" becomes "<a><b>"; replaceAll on two
        // spaces halves each run rather than collapsing it, so four spaces become two.
        resultado = resultado.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("  ", " ").replaceAll("> <", "><").replaceAll("> ", ">").replaceAll(" <", "<").trim();
        
        // At most the first 150 characters are shown; Math.min keeps substring in range, so an
        // 80-character result is shown whole.
        JOptionPane.showMessageDialog(null, "Resultado:"+resultado.substring(0, Math.min(150, resultado.length())) + "...");

        JOptionPane.showMessageDialog(null, "FIM");
        System.out.println("FIM");    
        
    }

}
