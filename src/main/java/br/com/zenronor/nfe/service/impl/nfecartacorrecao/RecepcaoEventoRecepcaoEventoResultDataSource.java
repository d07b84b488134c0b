/*
 * Lets Axis2 write the result element by handing the writer back to the owning result bean, which
 * emits it under MY_QNAME.
 */
package br.com.zenronor.nfe.service.impl.nfecartacorrecao;

/**
 * Data source that wraps the bean and serializes it through an MTOM aware writer.
 */
class RecepcaoEventoRecepcaoEventoResultDataSource extends org.apache.axis2.databinding.ADBDataSource {

	private final org.apache.axiom.om.OMFactory factory;

	private final RecepcaoEventoStub.NfeRecepcaoEventoResult owner;

	RecepcaoEventoRecepcaoEventoResultDataSource(RecepcaoEventoStub.NfeRecepcaoEventoResult owner,
			org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name,
			org.apache.axiom.om.OMFactory factory) {
		// The bean argument is kept only by the base class; the override below writes through the
		// owner instead.
		super(bean, name);
		this.owner = owner;
		this.factory = factory;
	}

	public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
			throws javax.xml.stream.XMLStreamException {
		// The constructor's name argument plays no part in this call.
		owner.serialize(RecepcaoEventoStub.NfeRecepcaoEventoResult.MY_QNAME, factory, xmlWriter);
	}

}
