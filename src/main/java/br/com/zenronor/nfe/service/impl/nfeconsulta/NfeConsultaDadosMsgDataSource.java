/*
 * Lets Axis2 write this element by passing the writer to the owning bean, which emits it under its
 * own MY_QNAME constant.
 */
package br.com.zenronor.nfe.service.impl.nfeconsulta;

/**
 * Data source that wraps the bean and serializes it through an MTOM aware writer.
 */
class NfeConsultaDadosMsgDataSource extends org.apache.axis2.databinding.ADBDataSource {

	private final org.apache.axiom.om.OMFactory factory;

	private final NfeConsulta2Stub.NfeDadosMsg owner;

	NfeConsultaDadosMsgDataSource(NfeConsulta2Stub.NfeDadosMsg owner,
			org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name,
			org.apache.axiom.om.OMFactory factory) {
		// The constructor name becomes parentQName in the superclass; serialize ignores it and
		// passes MY_QNAME.
		super(bean, name);
		this.owner = owner;
		this.factory = factory;
	}

	public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
			throws javax.xml.stream.XMLStreamException {
		// The factory kept at construction reaches the owner with the writer.
		owner.serialize(NfeConsulta2Stub.NfeDadosMsg.MY_QNAME, factory, xmlWriter);
	}

}
