/*
 * Calls the NfeRetAutorizacao service on top of StubBase. The constructor fixes the endpoint and
 * the operation URI. nfeRetAutorizacaoLote wraps the header and the body in this package's data
 * sources and hands them, each followed by its QName, to the inherited envia. The nested beans
 * give every message part a separate type and an element name in NS with prefix ns1.
 */
package br.com.zenronor.nfe.service.impl.nferetautorizacao;

import br.com.zenronor.nfe.service.impl.StubBase;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.axis2.AxisFault;

/**
 * Stub SOAP 1.2 do NfeRetAutorizacao; cabeçalho e dados são escritos pelos data sources do pacote.
 */
public class NfeRetAutorizacaoStub extends StubBase {

	static final String NS = "http://www.portalfiscal.inf.br/nfe/wsdl/NfeRetAutorizacao";

	public NfeRetAutorizacaoStub(String url) throws AxisFault {
		// The operation URI is NS followed by "/nfeRetAutorizacaoLote"; url is the endpoint.
		super(url, NS + "/nfeRetAutorizacaoLote");
	}

	public NfeRetAutorizacaoLoteResult nfeRetAutorizacaoLote(NfeDadosMsg dados, NfeCabecMsgE cabec) throws RemoteException {
		// Each data source receives the bean twice plus the inherited factory; a fresh
		// NfeRetAutorizacaoLoteResult goes last.
		return envia(new NfeCabecMsgEDataSource(cabec, cabec, NfeCabecMsgE.MY_QNAME, factory), NfeCabecMsgE.MY_QNAME,
				new NfeDadosMsgDataSource(dados, dados, NfeDadosMsg.MY_QNAME, factory), NfeDadosMsg.MY_QNAME, new NfeRetAutorizacaoLoteResult());
	}

	public static class NfeCabecMsg extends Cabec {
	}

	public static class NfeCabecMsgE extends CabecE {
		public static final QName MY_QNAME = new QName(NS, "nfeCabecMsg", "ns1");

		public void setNfeCabecMsg(NfeCabecMsg nfeCabecMsg) {
			cabec = nfeCabecMsg;
		}
	}

	public static class NfeDadosMsg extends Bean {
		public static final QName MY_QNAME = new QName(NS, "nfeDadosMsg", "ns1");

		public static class Factory {
			public static NfeDadosMsg parse(XMLStreamReader reader) throws Exception {
				return StubBase.parse(new NfeDadosMsg(), reader);
			}
		}
	}

	public static class NfeRetAutorizacaoLoteResult extends Bean {
		public static final QName MY_QNAME = new QName(NS, "nfeRetAutorizacaoLoteResult", "ns1");
	}
}
