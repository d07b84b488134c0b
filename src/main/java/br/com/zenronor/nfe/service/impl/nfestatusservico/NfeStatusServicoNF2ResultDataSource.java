/*
 * Wraps a NfeStatusServicoNF2Result bean as a lazy Axiom data source. When the tree is serialized,
 * the stream writer is passed back to the owner, which writes the result element.
 */
package br.com.zenronor.nfe.service.impl.nfestatusservico;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class NfeStatusServicoNF2ResultDataSource extends ADBDataSource {
    /**
     * The serialize call goes to this object. It may be distinct from the bean given to the
     * superclass constructor.
     */
    final NfeStatusServico2Stub.NfeStatusServicoNF2Result owner;
    private final OMFactory factory;

    NfeStatusServicoNF2ResultDataSource(NfeStatusServico2Stub.NfeStatusServicoNF2Result owner, ADBBean bean,
            QName qName, OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The result type's MY_QNAME names the element, whatever qName was handed to the
        // constructor.
        owner.serialize(NfeStatusServico2Stub.NfeStatusServicoNF2Result.MY_QNAME, this.factory, xmlWriter);
    }

}
