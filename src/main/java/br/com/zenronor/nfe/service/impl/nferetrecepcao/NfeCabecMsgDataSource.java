/*
 * Lets Axiom write a NfeCabecMsg element only when needed. The data source keeps the owning bean
 * and a factory, and on serialization it hands the stream writer back to the owner.
 */
package br.com.zenronor.nfe.service.impl.nferetrecepcao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class NfeCabecMsgDataSource extends ADBDataSource {
    final NfeRetRecepcao2Stub.NfeCabecMsg owner;
    private final OMFactory factory;

    NfeCabecMsgDataSource(NfeRetRecepcao2Stub.NfeCabecMsg owner, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name is the qName given to the constructor, which the superclass keeps as
        // parentQName, so each caller decides what this header is called.
        owner.serialize(this.parentQName, this.factory, xmlWriter);
    }

}
