/*
 * Lets Axis2 write this header element by handing serialization back to the owning bean, which
 * writes it under its fixed MY_QNAME.
 */
package br.com.zenronor.nfe.service.impl.nfecancelamento;

/**
 * Data source that wraps the bean and serializes it through an MTOM aware writer.
 */
class NfeCancelamento2CabecMsgEDataSource extends org.apache.axis2.databinding.ADBDataSource {

	private final org.apache.axiom.om.OMFactory factory;

	private final NfeCancelamento2Stub.NfeCabecMsgE owner;

	NfeCancelamento2CabecMsgEDataSource(
			NfeCancelamento2Stub.NfeCabecMsgE owner, org.apache.axis2.databinding.ADBBean bean,
			javax.xml.namespace.QName name, org.apache.axiom.om.OMFactory factory) {
		// The name given here reaches the superclass as parentQName, but the serialize override
		// below does not pass it on.
		super(bean, name);
		this.owner = owner;
		this.factory = factory;
	}

	public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
			throws javax.xml.stream.XMLStreamException {
		// MY_QNAME is used in place of parentQName; errors from the owner propagate.
		owner.serialize(NfeCancelamento2Stub.NfeCabecMsgE.MY_QNAME, factory, xmlWriter);
	}

}
