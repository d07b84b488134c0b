/*
 * Sends an NF-e cancellation request over SOAP 1.2 through StubBase. It works like the
 * authorization stub, except that the header and data are written by this package's own data
 * source classes, each given the bean, its QName and the stub's factory.
 */
package br.com.zenronor.nfe.service.impl.nfecancelamento;

import br.com.zenronor.nfe.service.impl.StubBase;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.axis2.AxisFault;

/**
 * Stub SOAP 1.2 do NfeCancelamento2; cabeçalho e dados são escritos pelos data sources do pacote.
 */
public class NfeCancelamento2Stub extends StubBase {

	static final String NS = "http://www.portalfiscal.inf.br/nfe/wsdl/NfeCancelamento2";

	public NfeCancelamento2Stub(String url) throws AxisFault {
		// The action is the namespace plus /nfeCancelamentoNF2 and is fixed for every call on this
		// stub.
		super(url, NS + "/nfeCancelamentoNF2");
	}

	public NfeCancelamentoNF2Result nfeCancelamentoNF2(NfeDadosMsg dados, NfeCabecMsgE cabec) throws RemoteException {
		return envia(new NfeCancelamento2CabecMsgEDataSource(cabec, cabec, NfeCabecMsgE.MY_QNAME, factory), NfeCabecMsgE.MY_QNAME,
				new NfeCancelamento2DadosMsgDataSource(dados, dados, NfeDadosMsg.MY_QNAME, factory), NfeDadosMsg.MY_QNAME, new NfeCancelamentoNF2Result());
	}

	public static class NfeCabecMsg extends Cabec {
	}

	public static class NfeCabecMsgE extends CabecE {
		public static final QName MY_QNAME = new QName(NS, "nfeCabecMsg", "ns1");

		/**
		 * Must be set before nfeCancelamentoNF2, since CabecE.serialize writes the header through
		 * this field.
		 */
		public void setNfeCabecMsg(NfeCabecMsg nfeCabecMsg) {
			cabec = nfeCabecMsg;
		}
	}

	public static class NfeDadosMsg extends Bean {
		public static final QName MY_QNAME = new QName(NS, "nfeDadosMsg", "ns1");

		public static class Factory {
			/**
			 * Same rule as StubBase.parse: exactly one child element under the root becomes the
			 * data.
			 */
			public static NfeDadosMsg parse(XMLStreamReader reader) throws Exception {
				return StubBase.parse(new NfeDadosMsg(), reader);
			}
		}
	}

	public static class NfeCancelamentoNF2Result extends Bean {
		public static final QName MY_QNAME = new QName(NS, "nfeCancelamentoNF2Result", "ns1");
	}
}
