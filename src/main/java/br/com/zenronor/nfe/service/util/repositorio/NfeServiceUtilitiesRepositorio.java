/*
 * Loads a client certificate and its private key from a "Windows-MY" key store served by
 * DSGEProvider, using the alias in NfeMain.ALIAS, and installs them for HTTPS. setProperties first
 * adjusts the JVM SSL password properties and registers the provider. It then reads the pair into
 * the static fields and wraps them in a SocketFactoryDinamico that uses the "jssecacerts" file.
 * Finally it registers that factory as the Commons HttpClient "https" protocol on port 443.
 */
package br.com.zenronor.nfe.service.util.repositorio;

import br.com.zenronor.nfe.service.util.SocketFactoryDinamico;
import br.com.zenronor.nfe.view.NfeMain;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;

import org.apache.commons.httpclient.protocol.Protocol;

import sun.security.mscapi2.DSGEProvider;

public class NfeServiceUtilitiesRepositorio {
	
	/**
	 * Hold the pair read by the last setProperties call; getCertificate and getKey return null
	 * when the alias is absent, so both can stay null.
	 */
	static X509Certificate certificate = null;
	static PrivateKey privateKey = null;

    public static void setProperties(String certPass) throws Exception{

    	NfeMain.logger.info("SetPropertiesRepositorio, KeyStore/JsseCaCerts");
        
        System.clearProperty("javax.net.ssl.keyStorePassword");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        
        // The provider is added only when none named DSGEProvider is installed, so repeated calls
        // don't stack instances.
        if (Security.getProvider("DSGEProvider")== null) 
               Security.addProvider(new DSGEProvider());
               
        
        KeyStore ks = KeyStore.getInstance("Windows-MY", "DSGEProvider");
        // A Windows-MY store is loaded with no stream and no password; the key is then read with a
        // null password too.
        ks.load(null, null);
        String alias = NfeMain.ALIAS;
        
        // Lê o certificado do repositório à partir do ALIAS
        certificate = (X509Certificate)ks.getCertificate(alias);
        privateKey = (PrivateKey)ks.getKey(alias, null);
        
        SocketFactoryDinamico socketFactoryDinamico = new SocketFactoryDinamico(certificate, privateKey);
        socketFactoryDinamico.setFileCacerts("jssecacerts");
        
        // Registra o protocolo com o socketFactoryDinamico
        Protocol protocol = new Protocol("https", socketFactoryDinamico, 443); 
        // This replaces the JVM-wide HttpClient handler for the "https" scheme, so later
        // HttpClient requests on any thread use this certificate until another registration.
        Protocol.registerProtocol("https", protocol);
        
    }

}
