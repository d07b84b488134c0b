/*
 * Posts a SOAP 1.2 envelope built from two DOM documents and returns the reply body as text. Each
 * document is serialized without its XML declaration and placed in the header or body of a
 * string-built envelope. The HTTP status then decides between returning the body and throwing.
 */
package br.com.zenronor.nfe.service;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;

import javax.xml.soap.SOAPException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.w3c.dom.Document;

/**
 * Chamada SOAP 1.2 sem stub, pelo commons-httpclient: assim vale o Protocol https registrado com o
 * certificado do cliente.
 */
public class GenericSOAP {

	/**
	 * Devolve o envelope inteiro da resposta; um status HTTP diferente de 200 vira SOAPException.
	 */
	public String call(URL url, Document cabec, Document dados, String soapAction) throws SOAPException, IOException {
		String envelope = "<soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"><soap12:Header>" + texto(cabec)
				+ "</soap12:Header><soap12:Body>" + texto(dados) + "</soap12:Body></soap12:Envelope>";
		PostMethod post = new PostMethod(url.toString());
		try {
			// In SOAP 1.2 the action travels as a parameter of the application/soap+xml content
			// type, so no separate SOAPAction header is set.
			post.setRequestEntity(new StringRequestEntity(envelope, "application/soap+xml; charset=utf-8; action=\"" + soapAction + "\"", "UTF-8"));
			int status = new HttpClient().executeMethod(post);
			// The body is read before the status check, so the failure message carries the
			// server's reply.
			String retorno = post.getResponseBodyAsString();
			if (status != 200)
				throw new SOAPException("HTTP " + status + ": " + retorno);
			return retorno;
		}
		finally {
			// Running in finally releases the connection on success, on the non-200 throw and on
			// I/O errors alike.
			post.releaseConnection();
		}
	}

	private static String texto(Document doc) throws SOAPException {
		try {
			Transformer trans = TransformerFactory.newInstance().newTransformer();
			// An XML declaration may only start a document, so it is dropped before the text goes
			// inside the envelope.
			trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter sw = new StringWriter();
			trans.transform(new DOMSource(doc), new StreamResult(sw));
			return sw.toString();
		}
		catch (TransformerException e) {
			throw new SOAPException(e);
		}
	}
}
