/*
 * Wraps a SceRecepcaoDPECResult bean as a lazy Axiom data source. When the tree is serialized, the
 * stream writer is handed back to the owner, which writes the result element.
 */
package br.com.zenronor.nfe.service.impl.recepcaoDPEC;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class SceRecepcaoDPECResultDataSource extends ADBDataSource {
    /**
     * This object receives the serialize call. It may differ from the bean stored by the
     * superclass.
     */
    final SCERecepcaoRFBStub.SceRecepcaoDPECResult owner;
    private final OMFactory factory;

    SceRecepcaoDPECResultDataSource(SCERecepcaoRFBStub.SceRecepcaoDPECResult owner, ADBBean bean, QName qName,
            OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name is the result type's MY_QNAME, regardless of the qName given to the
        // constructor.
        owner.serialize(SCERecepcaoRFBStub.SceRecepcaoDPECResult.MY_QNAME, this.factory, xmlWriter);
    }

}
