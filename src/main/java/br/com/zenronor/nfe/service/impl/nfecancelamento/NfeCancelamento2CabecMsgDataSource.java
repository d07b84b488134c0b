/*
 * Lets Axis2 write this header element by handing serialization back to the owning bean, under the
 * name given at construction.
 */
package br.com.zenronor.nfe.service.impl.nfecancelamento;

/**
 * Data source that wraps the bean and serializes it through an MTOM aware writer.
 */
class NfeCancelamento2CabecMsgDataSource extends org.apache.axis2.databinding.ADBDataSource {

	private final org.apache.axiom.om.OMFactory factory;

	private final NfeCancelamento2Stub.NfeCabecMsg owner;

	NfeCancelamento2CabecMsgDataSource(NfeCancelamento2Stub.NfeCabecMsg owner,
			org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name,
			org.apache.axiom.om.OMFactory factory) {
		// super stores name as the inherited parentQName, which serialize passes on to the owner.
		super(bean, name);
		this.owner = owner;
		this.factory = factory;
	}

	public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
			throws javax.xml.stream.XMLStreamException {
		// Any XMLStreamException from the owner propagates unchanged.
		owner.serialize(parentQName, factory, xmlWriter);
	}

}
