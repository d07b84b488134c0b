/*
 * Sends an NF-e batch to the authorization service over SOAP 1.2, using StubBase for the call and
 * the beans. The caller parses its data into NfeDadosMsg, fills a NfeCabecMsg and sets it on
 * NfeCabecMsgE. nfeAutorizacaoLote then wraps both in data sources and returns a result whose
 * extra element holds the reply.
 */
package br.com.zenronor.nfe.service.impl.nfeautorizacao;

import br.com.zenronor.nfe.service.impl.StubBase;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMDataSource;
import org.apache.axis2.AxisFault;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 * Stub SOAP 1.2 do NfeAutorizacao. Este pacote não tem data sources próprios: fonte() faz o papel
 * deles.
 */
public class NfeAutorizacaoStub extends StubBase {

	static final String NS = "http://www.portalfiscal.inf.br/nfe/wsdl/NfeAutorizacao";

	public NfeAutorizacaoStub(String url) throws AxisFault {
		// The action is the namespace plus /nfeAutorizacaoLote and is fixed for every call on this
		// stub.
		super(url, NS + "/nfeAutorizacaoLote");
	}

	public NfeAutorizacaoLoteResult nfeAutorizacaoLote(NfeDadosMsg dados, NfeCabecMsgE cabec) throws RemoteException {
		return envia(fonte(cabec, NfeCabecMsgE.MY_QNAME), NfeCabecMsgE.MY_QNAME, fonte(dados, NfeDadosMsg.MY_QNAME), NfeDadosMsg.MY_QNAME,
				new NfeAutorizacaoLoteResult());
	}

	/**
	 * The anonymous ADBDataSource writes the bean under parentQName, the name passed to its
	 * constructor, using this stub's factory. For the header, this produces <ns1:nfeCabecMsg>
	 * holding cUF and versaoDados.
	 */
	private OMDataSource fonte(final ADBBean bean, QName qName) {
		return new ADBDataSource(bean, qName) {
			public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
				bean.serialize(parentQName, factory, xmlWriter);
			}
		};
	}

	public static class NfeCabecMsg extends Cabec {
	}

	public static class NfeCabecMsgE extends CabecE {
		public static final QName MY_QNAME = new QName(NS, "nfeCabecMsg", "ns1");

		/**
		 * Must be called before nfeAutorizacaoLote, because CabecE.serialize writes through this
		 * field and fails on null when the header is sent.
		 */
		public void setNfeCabecMsg(NfeCabecMsg nfeCabecMsg) {
			cabec = nfeCabecMsg;
		}
	}

	public static class NfeDadosMsg extends Bean {
		public static final QName MY_QNAME = new QName(NS, "nfeDadosMsg", "ns1");

		public static class Factory {
			/**
			 * Takes the root's single child element as the data. A second child raises
			 * ADBException, and a root with no child element makes the iterator's next throw.
			 */
			public static NfeDadosMsg parse(XMLStreamReader reader) throws Exception {
				return StubBase.parse(new NfeDadosMsg(), reader);
			}
		}
	}

	public static class NfeAutorizacaoLoteResult extends Bean {
		public static final QName MY_QNAME = new QName(NS, "nfeAutorizacaoLoteResult", "ns1");
	}
}
