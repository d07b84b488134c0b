/*
 * Wraps a NfeRetRecepcao2Result bean as a lazy Axiom data source. Serializing the tree calls back
 * into the owner, which writes its own content to the given stream writer.
 */
package br.com.zenronor.nfe.service.impl.nferetrecepcao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class NfeRetRecepcao2ResultDataSource extends ADBDataSource {
    /**
     * This bean receives the serialize call. It may differ from the bean handed to the superclass.
     */
    final NfeRetRecepcao2Stub.NfeRetRecepcao2Result owner;
    private final OMFactory factory;

    NfeRetRecepcao2ResultDataSource(NfeRetRecepcao2Stub.NfeRetRecepcao2Result owner, ADBBean bean, QName qName,
            OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name comes from the result type's MY_QNAME constant, not from the
        // constructor's qName argument.
        owner.serialize(NfeRetRecepcao2Stub.NfeRetRecepcao2Result.MY_QNAME, this.factory, xmlWriter);
    }

}
