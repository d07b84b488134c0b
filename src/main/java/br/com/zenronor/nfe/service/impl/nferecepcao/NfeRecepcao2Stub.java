/*
 * Holds only the NfeRecepcao2 message beans with their element names in NS. There is no endpoint
 * and no operation method, and the class does not extend StubBase, so the nested types name
 * StubBase.Cabec, CabecE and Bean in full.
 */
package br.com.zenronor.nfe.service.impl.nferecepcao;

import br.com.zenronor.nfe.service.impl.StubBase;

import javax.xml.namespace.QName;

/**
 * Beans do NfeRecepcao2 usados pelos data sources do pacote; o serviço não tem chamador.
 */
public class NfeRecepcao2Stub {

	static final String NS = "http://www.portalfiscal.inf.br/nfe/wsdl/NfeRecepcao2";

	public static class NfeCabecMsg extends StubBase.Cabec {
	}

	/**
	 * Unlike the other services' wrappers, this one has no setter for the header bean.
	 */
	public static class NfeCabecMsgE extends StubBase.CabecE {
		public static final QName MY_QNAME = new QName(NS, "nfeCabecMsg", "ns1");
	}

	public static class NfeDadosMsg extends StubBase.Bean {
		public static final QName MY_QNAME = new QName(NS, "nfeDadosMsg", "ns1");
	}

	public static class NfeRecepcaoLote2Result extends StubBase.Bean {
		public static final QName MY_QNAME = new QName(NS, "nfeRecepcaoLote2Result", "ns1");
	}
}
