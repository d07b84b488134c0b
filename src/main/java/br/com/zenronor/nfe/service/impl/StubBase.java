package br.com.zenronor.nfe.service.impl;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMDataSource;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axiom.soap.SOAP12Constants;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 * O que todos os stubs repetem: a chamada SOAP 1.2 pelo ServiceClient do Axis2 e os beans do
 * cabeçalho, dos dados e do resultado. Cada stub dá os nomes (namespace do seu serviço) e junta
 * os seus data sources, que escrevem cabeçalho e dados.
 */
public abstract class StubBase {

	protected final OMFactory factory = OMAbstractFactory.getOMFactory();
	private ServiceClient client;

	/**
	 * The endpoint, SOAP 1.2 and the action are fixed per instance, and every call on this stub
	 * uses them.
	 */
	protected StubBase(String url, String action) throws AxisFault {
		client = new ServiceClient();
		client.getOptions().setTo(new EndpointReference(url));
		client.getOptions().setSoapVersionURI(SOAP12Constants.SOAP_ENVELOPE_NAMESPACE_URI);
		client.getOptions().setAction(action);
	}

	/**
	 * Envia cabeçalho e dados; o primeiro elemento dentro do <op>Result da resposta vai para o
	 * extraElement do result.
	 */
	protected <T extends Bean> T envia(OMDataSource cabec, QName cabecNome, OMDataSource dados, QName dadosNome, T result) throws RemoteException {
		try {
			// Headers accumulate on the ServiceClient; the removeHeaders in finally keeps a second
			// call from sending two headers.
			client.addHeader(factory.createOMElement(cabec, cabecNome));
			OMElement ret = client.sendReceive(factory.createOMElement(dados, dadosNome));
			// Builds the whole reply before cleanupTransport closes the stream it is read from.
			ret.build();
			result.setExtraElement(ret.getFirstElement());
			return result;
		}
		finally {
			client.removeHeaders();
			client.cleanupTransport();
		}
	}

	/**
	 * Factory.parse dos dados: o primeiro elemento filho da raiz (de qualquer nome) vira o
	 * extraElement; um segundo filho é erro.
	 */
	protected static <T extends Bean> T parse(T bean, XMLStreamReader reader) throws Exception {
		// A root with no child elements fails at next() with NoSuchElementException.
		Iterator<?> filhos = new StAXOMBuilder(reader).getDocumentElement().getChildElements();
		bean.setExtraElement((OMElement) filhos.next());
		if (filhos.hasNext())
			throw new ADBException("Unexpected subelement " + ((OMElement) filhos.next()).getLocalName());
		return bean;
	}

	/**
	 * Elemento <ns1:nome> com o extraElement (any) dentro: dados e resultado.
	 */
	public static class Bean implements ADBBean {
		private OMElement extraElement;

		public OMElement getExtraElement() {
			return extraElement;
		}

		public void setExtraElement(OMElement extraElement) {
			this.extraElement = extraElement;
		}

		public XMLStreamReader getPullParser(QName qName) {
			return null;
		}

		public void serialize(QName qName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter, boolean serializeType) throws XMLStreamException {
			serialize(qName, factory, xmlWriter);
		}

		public void serialize(QName qName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
			// Writes the ns1 prefix and declares it on this element, so the content does not rely
			// on an outer declaration.
			xmlWriter.writeStartElement("ns1", qName.getLocalPart(), qName.getNamespaceURI());
			xmlWriter.writeNamespace("ns1", qName.getNamespaceURI());
			corpo(qName.getNamespaceURI(), xmlWriter);
			xmlWriter.writeEndElement();
		}

		protected void corpo(String ns, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
			// extraElement must already be set; for the data bean, parse sets it.
			extraElement.serialize(xmlWriter);
		}
	}

	/**
	 * Conteúdo do cabeçalho: cUF (quando dado) e versaoDados.
	 */
	public static class Cabec extends Bean {
		private String cUF;
		private String versaoDados;

		public void setCUF(String cUF) {
			this.cUF = cUF;
		}

		public void setVersaoDados(String versaoDados) {
			this.versaoDados = versaoDados;
		}

		protected void corpo(String ns, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
			if (cUF != null) {
				xmlWriter.writeStartElement("ns1", "cUF", ns);
				xmlWriter.writeCharacters(cUF);
				xmlWriter.writeEndElement();
			}
			xmlWriter.writeStartElement("ns1", "versaoDados", ns);
			xmlWriter.writeCharacters(versaoDados);
			xmlWriter.writeEndElement();
		}
	}

	/**
	 * Elemento do cabeçalho: escreve o seu Cabec sob o nome dado.
	 */
	public static class CabecE extends Bean {
		protected Cabec cabec;

		/**
		 * cabec must be set first or this throws NullPointerException. The element gets the QName
		 * passed in, not one of its own.
		 */
		public void serialize(QName qName, OMFactory factory, MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
			cabec.serialize(qName, factory, xmlWriter);
		}
	}
}
