/*
 * Lets Axis2 write this header element by delegating serialization to the owning bean, which
 * writes it under its fixed MY_QNAME.
 */
package br.com.zenronor.nfe.service.impl.nfecartacorrecao;

/**
 * Data source that wraps the bean and serializes it through an MTOM aware writer.
 */
class RecepcaoEventoCabecMsgEDataSource extends org.apache.axis2.databinding.ADBDataSource {

	private final org.apache.axiom.om.OMFactory factory;

	private final RecepcaoEventoStub.NfeCabecMsgE owner;

	RecepcaoEventoCabecMsgEDataSource(RecepcaoEventoStub.NfeCabecMsgE owner,
			org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name,
			org.apache.axiom.om.OMFactory factory) {
		// The name given here is stored as parentQName by the superclass, yet serialize below does
		// not use it.
		super(bean, name);
		this.owner = owner;
		this.factory = factory;
	}

	public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
			throws javax.xml.stream.XMLStreamException {
		// MY_QNAME replaces parentQName; owner errors propagate to the caller.
		owner.serialize(RecepcaoEventoStub.NfeCabecMsgE.MY_QNAME, factory, xmlWriter);
	}

}
