/*
 * Test driver that reads a certificate and key from the "Windows-MY" store via DSGEProvider under
 * a fixed alias and registers them with a SocketFactoryDinamico as HttpClient's "https" protocol.
 * It then calls the SCEConsultaRFB consult operation through GenericSOAP, sending a header
 * document and an empty data document. From the parsed reply it prints the retConsDPEC element.
 * The DOM documents, builder, transformer and output buffer are static fields shared by every
 * method. conecta and doitAll are separate fetch helpers that go through java.net.URL rather than
 * HttpClient.
 */
package br.com.zenronor.nfe.teste;

import br.com.zenronor.nfe.service.GenericSOAP;
import br.com.zenronor.nfe.service.util.SocketFactoryDinamico;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.httpclient.protocol.Protocol;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import sun.security.mscapi2.DSGEProvider;

public class Dpec {

    /**
     * OBJETOS DE UTILIZAÇÃO GERAL
     */
    private static Document dadosDoc;
    /**
     * Shared DOM state, rebuilt on each acessoaowebservice call; the same builder parses the
     * header, the data message and the reply.
     */
    private static Document cabecDoc;
    private static Document retDoc;
    private static DocumentBuilder db;
    private static DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    /**
     * Output buffer for the printed result; it is never reset, so each print contains everything
     * transformed before.
     */
    private static ByteArrayOutputStream os = new ByteArrayOutputStream();
    private static TransformerFactory tf = TransformerFactory.newInstance();
    private static Transformer trans;
	
    //Controla o certificado
    static X509Certificate certificate = null;
  	static PrivateKey privateKey = null;
  	
    /**
     * Trust store properties configure the default JSSE context used by java.net.URL;
     * SocketFactoryDinamico is given its own cacerts file separately.
     */
    public static void main(String[] args) throws SOAPException, IOException, SAXException, NoSuchAlgorithmException, CertificateException, KeyStoreException, NoSuchProviderException, UnrecoverableKeyException {
    	
    	NfeMain.logger.info("SetProperties, KeyStore/JsseCaCerts");

        System.clearProperty("javax.net.ssl.keyStorePassword");
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        System.setProperty("javax.net.ssl.trustStore", "jssecacerts");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");

        if (Security.getProvider("DSGEProvider")== null) 
               Security.addProvider(new DSGEProvider());
        
        KeyStore ks = KeyStore.getInstance("Windows-MY", "DSGEProvider");
        ks.load(null, null);
        String alias = "EMPRESA EXEMPLO LTDA:00000000000000";
        
        // Lê o certificado do repositório à partir do ALIAS
        certificate = (X509Certificate)ks.getCertificate(alias);
        // The key is read with a null password, as the store is loaded without one.
        privateKey = (PrivateKey)ks.getKey(alias, null);
        
    	// Registra o Protocol customizado que implementa o SocketFactory e o seu
    	// socket SSL customizado.
    	SocketFactoryDinamico socketFactoryDinamico = new SocketFactoryDinamico(certificate, privateKey);
    	socketFactoryDinamico.setFileCacerts("jssecacerts");
    	Protocol protocol = new Protocol("https", socketFactoryDinamico, 443);
    	// Only code that looks up HttpClient's Protocol registry uses this factory; java.net.URL
    	// connections in conecta and doitAll do not.
    	Protocol.registerProtocol("https", protocol);
    	
        acessoaowebservice();
    }
  
	private static final String ENDERECO_WEB = "https://hom.nfe.fazenda.gov.br/SCEConsultaRFB/SCEConsultaRFB.asmx";

	public static void acessoaowebservice() throws SAXException, IOException, SOAPException{
		URL url = new URL(ENDERECO_WEB);
		
		String cabecXml = ""
		    + "<sceCabecMsg xmlns=\"http://www.portalfiscal.inf.br/nfe/wsdl/SCEConsultaRFB\">"
		    + "<versaoDados>1.01</versaoDados>"
			+ "</sceCabecMsg>";
		
		// Namespace awareness and the feature are set before newDocumentBuilder because a builder
		// copies the factory settings when created.
		factory.setNamespaceAware(true);
		try {
			// Bloqueia DOCTYPE para impedir entidades externas no XML recebido
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			db = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			// Configuration failure is wrapped as SAXException to fit this method's throws clause.
			throw new SAXException(e1);
		}
		
		// getBytes() uses the platform default charset to encode the header XML.
		cabecDoc = db.parse(new ByteArrayInputStream(cabecXml.getBytes()));
		
		String dpecDadosMsg = ""
			+ "<sceDadosMsg xmlns=\"http://www.portalfiscal.inf.br/nfe/wsdl/SCEConsultaRFB\">"
			+ "</sceDadosMsg>";
		
		dadosDoc = db.parse(new ByteArrayInputStream(dpecDadosMsg.getBytes()));
		
		//Operação solicitada
		String soapAction = "http://www.portalfiscal.inf.br/nfe/wsdl/SCEConsultaRFB/sceConsultaDPEC";
				
		GenericSOAP soap = new GenericSOAP();
				
		String retXml = soap.call(url, cabecDoc, dadosDoc, soapAction);
        
		// The reply string is re-encoded as UTF-8 before parsing.
		retDoc = db.parse(new ByteArrayInputStream(retXml.getBytes("UTF-8")));
		
		//Mostra o resultado 
		Node node = retDoc.getElementsByTagName( "retConsDPEC" ).item( 0 );
		
		try {
			trans = tf.newTransformer();
			// newTransformer without a stylesheet is an identity copy, so the node is serialised
			// as-is into os.
			trans.transform(new DOMSource(node), new StreamResult(os));
			
		} catch (TransformerException e) {
			// The TransformerException is rethrown as IOException carrying only its message, not
			// the cause.
			throw new IOException("TransformerException "+e.getMessage());
		}
		
		System.out.println(os.toString("UTF-8"));
		
	}
	
    public static void conecta() throws IOException{
    	
        // This GET uses the default SSL socket factory set up by the system properties, not the
        // HttpClient protocol registered in main.
        URL url = new URL("https://nfe.sefazvirtual.rs.gov.br/ws/nfestatusservico/NfeStatusServico.asmx");
        
        System.out.println("BufferedReader");
        BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
        StringBuffer buffer = new StringBuffer();
        String linha;
        
        try {
        	while ( ( linha = br.readLine() ) != null ){
        		buffer.append( linha );
        	}
        } finally {
        	br.close();
        }
        System.out.println();
        System.out.println(buffer.toString());
        System.out.println("FIM");    
        
    }
    
    private static void doitAll(String urlString, SSLSocketFactory  hsProtocolSocketFactory) throws IOException {  
        URL url = new URL(urlString);  
          
        URLConnection connection = url.openConnection();  
         
       if (connection instanceof HttpsURLConnection) {  
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;  

            // setDefaultSSLSocketFactory is static although called through the instance; it
            // changes the default for HttpsURLConnection objects created from then on across the
            // JVM.
            httpsConnection.setDefaultSSLSocketFactory(hsProtocolSocketFactory);  
        }
        
        int b;  
          
        while ((b = ((InputStream) connection.getContent()).read()) != -1) {  
            // Each byte becomes its own String in the platform charset, so the body is printed one
            // byte at a time.
            System.out.print(new String(new byte[] { (byte) b }));  
        }  
    }

}
