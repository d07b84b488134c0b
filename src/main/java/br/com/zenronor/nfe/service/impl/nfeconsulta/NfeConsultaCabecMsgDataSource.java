/*
 * Lets Axis2 write this header element by delegating serialization to the owning bean, under the
 * element name chosen at construction.
 */
package br.com.zenronor.nfe.service.impl.nfeconsulta;

/**
 * Data source that wraps the bean and serializes it through an MTOM aware writer.
 */
class NfeConsultaCabecMsgDataSource extends org.apache.axis2.databinding.ADBDataSource {

	private final org.apache.axiom.om.OMFactory factory;

	private final NfeConsulta2Stub.NfeCabecMsg owner;

	NfeConsultaCabecMsgDataSource(NfeConsulta2Stub.NfeCabecMsg owner,
			org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name,
			org.apache.axiom.om.OMFactory factory) {
		// super stores name as parentQName, which serialize passes on to the owner.
		super(bean, name);
		this.owner = owner;
		this.factory = factory;
	}

	public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
			throws javax.xml.stream.XMLStreamException {
		// Writer and factory go through unchanged; XMLStreamException propagates.
		owner.serialize(parentQName, factory, xmlWriter);
	}

}
