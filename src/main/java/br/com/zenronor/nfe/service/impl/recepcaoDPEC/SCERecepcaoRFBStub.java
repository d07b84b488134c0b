/*
 * Calls the SCERecepcaoRFB service through StubBase. The constructor sets the endpoint and the
 * operation URI. sceRecepcaoDPEC wraps the header and data beans in this package's data sources
 * and hands both, with their element names, to the inherited envia. The nested beans use
 * sce-prefixed element names in NS, prefix ns1.
 */
package br.com.zenronor.nfe.service.impl.recepcaoDPEC;

import br.com.zenronor.nfe.service.impl.StubBase;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamReader;

import org.apache.axis2.AxisFault;

/**
 * Stub SOAP 1.2 do SCERecepcaoRFB; cabeçalho e dados são escritos pelos data sources do pacote.
 */
public class SCERecepcaoRFBStub extends StubBase {

	static final String NS = "http://www.portalfiscal.inf.br/nfe/wsdl/SCERecepcaoRFB";

	public SCERecepcaoRFBStub(String url) throws AxisFault {
		// The operation URI is NS followed by "/sceRecepcaoDPEC"; url is the endpoint.
		super(url, NS + "/sceRecepcaoDPEC");
	}

	public SceRecepcaoDPECResult sceRecepcaoDPEC(SceDadosMsg dados, SceCabecMsgE cabec) throws RemoteException {
		// Both data sources receive the bean twice plus the inherited factory; an empty
		// SceRecepcaoDPECResult goes last.
		return envia(new SceCabecMsgEDataSource(cabec, cabec, SceCabecMsgE.MY_QNAME, factory), SceCabecMsgE.MY_QNAME,
				new SceDadosMsgDataSource(dados, dados, SceDadosMsg.MY_QNAME, factory), SceDadosMsg.MY_QNAME, new SceRecepcaoDPECResult());
	}

	public static class SceCabecMsg extends Cabec {
	}

	public static class SceCabecMsgE extends CabecE {
		public static final QName MY_QNAME = new QName(NS, "sceCabecMsg", "ns1");

		public void setSceCabecMsg(SceCabecMsg sceCabecMsg) {
			cabec = sceCabecMsg;
		}
	}

	public static class SceDadosMsg extends Bean {
		public static final QName MY_QNAME = new QName(NS, "sceDadosMsg", "ns1");

		public static class Factory {
			public static SceDadosMsg parse(XMLStreamReader reader) throws Exception {
				return StubBase.parse(new SceDadosMsg(), reader);
			}
		}
	}

	public static class SceRecepcaoDPECResult extends Bean {
		public static final QName MY_QNAME = new QName(NS, "sceRecepcaoDPECResult", "ns1");
	}
}
